/*
 * Tests building an IM group from contacts, and the star rows of the member picker. Contacts are
 * seeded with AppDriver.contact. AddManActivity is opened new or with isTribe and conversationId,
 * and boxes are ticked in its RecyclerView. The confirm button's count and result are then
 * checked, along with the started chat intent and the member list fetched through
 * ApplicationEx.imKit's tribe service. box() scrolls and runs the driver so that a view holder
 * exists before it is read.
 */
package com.landelin.ygtool.activity.old.person;

import static com.landelin.ygtool.AppDriver.contact;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.adapter.UserSelectAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group chat made of contacts. AddMan is opened by the IM's chat screen (the host's), new
 * (no extras) or for its tribe ("isTribe", "conversationId").
 */
@RunWith(RobolectricTestRunner.class)
public class AddManActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aGroupMadeOfTwoContactsListsItsMembersAndTakesAThird() throws Exception {
		UserModel designer = app.signIn("13900000041", BaseActivity.USER_TYPE_DESIGNER);
		UserModel foreman = app.signIn("13900000042", BaseActivity.USER_TYPE_FOREMAN);
		UserModel worker = app.signIn("13900000043", BaseActivity.USER_TYPE_WORKERS);
		UserModel owner = app.signIn("13900000044", BaseActivity.USER_TYPE_OWNER);
		for (UserModel other : new UserModel[]{designer, foreman, worker}) {
			// Contacts go from the owner, who signed in last and is current, to each of the other
			// three.
			app.server.put("contacts", contact(owner, other));
		}
		app.start(new Intent(RuntimeEnvironment.getApplication(), AddManActivity.class));
		app.run(1000);
		box(0).performClick();
		box(1).performClick();
		// The confirm label counts the ticked boxes: two rows give 确定(2).
		assertEquals("确定(2)", right().getText().toString());
		right().performClick();
		app.run(500);
		Intent chat = shadowOf(app.current).getNextStartedActivity();
		assertEquals("com.alibaba.mobileim.CHATTING", chat.getAction());
		// The group id comes from the started chat intent; 0 would mean the extra was missing.
		long tribeId = chat.getLongExtra("tribeId", 0);
		// Members are the owner first, then the ticked users in row order, which is designer then
		// foreman.
		assertEquals(ids(owner, designer, foreman), members(tribeId));

		// the group lists in the message tab, once
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);
		ListView rows = (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
		// The tab lists two system rows, the three contacts, and then the new group once. The
		// group is named by joining its members' names with a comma.
		assertEquals("系统消息;群系统消息;13900000041;13900000042;13900000043;13900000041,13900000042;", names(rows));

		// opened for the group, its members are ticked and can't be unticked; the third joins
		Intent forTribe = new Intent(RuntimeEnvironment.getApplication(), AddManActivity.class)
				.putExtra("isTribe", true).putExtra("conversationId", "" + tribeId);
		app.start(forTribe);
		app.run(1000);
		assertTrue(box(0).isChecked() && box(1).isChecked());
		assertFalse(box(2).isChecked());
		// Clicking an existing member's box leaves it ticked, so members of an open group can't be
		// dropped here.
		box(0).performClick();
		assertTrue(box(0).isChecked());
		box(2).performClick();
		// Only the newly ticked box counts, giving 1.
		assertEquals("确定(1)", right().getText().toString());
		right().performClick();
		app.run(500);
		// For an existing group, confirming adds the member and closes the screen instead of
		// opening a chat.
		assertTrue(app.current.isFinishing());
		// The worker is appended after the existing members.
		assertEquals(ids(owner, designer, foreman, worker), members(tribeId));
	}

	@Test
	public void aRowBoundAgainToALowerScoreShowsOnlyItsOwnStars() throws Exception {
		UserModel designer = app.signIn("13900000051", BaseActivity.USER_TYPE_DESIGNER);
		UserModel foreman = app.signIn("13900000052", BaseActivity.USER_TYPE_FOREMAN);
		UserModel owner = app.signIn("13900000054", BaseActivity.USER_TYPE_OWNER);
		for (UserModel other : new UserModel[]{designer, foreman}) {
			Map<String, Object> score = new HashMap<>();
			// The designer gets score 5 and the foreman 1, so only one row should show an active
			// third star.
			score.put("score", other == designer ? "5" : "1");
			app.server.store().update("user", server.RecordStore.fieldIs("userid", other.getUserid()), score);
			app.server.put("contacts", contact(owner, other));
		}
		app.start(new Intent(RuntimeEnvironment.getApplication(), AddManActivity.class));
		app.run(1000);
		RecyclerView list = (RecyclerView) app.current.findViewById(R.id.rv_add_man);
		// Row order is not fixed, so the five-star row is found by its third star: row 0 if that
		// star is active, otherwise row 1.
		int five = thirdStar(list, 0) == R.drawable.active ? 0 : 1;
		assertEquals(R.drawable.active, thirdStar(list, five));
		RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(five);
		((UserSelectAdapter) list.getAdapter()).bindUser((UserSelectAdapter.UserViewHolder) row, 1 - five);
		ImageView third = (ImageView) row.itemView.findViewById(R.id.item_add_man_star_third);
		// A score of 1 leaves the third star as ph_icon, so the active drawable from the earlier
		// binding must be cleared.
		assertEquals(R.drawable.ph_icon, shadowOf(third.getDrawable()).getCreatedFromResId());
	}

	private static int thirdStar(RecyclerView list, int row) {
		ImageView star = (ImageView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_add_man_star_third);
		// The Robolectric shadow reports the resource id the drawable was created from, which
		// identifies the star image.
		return shadowOf(star.getDrawable()).getCreatedFromResId();
	}

	private CheckBox box(int row) throws Exception {
		RecyclerView list = (RecyclerView) app.current.findViewById(R.id.rv_add_man);
		// findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
		// scrolls and runs first.
		list.scrollToPosition(row);
		app.run(100);
		return (CheckBox) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_add_man_choose);
	}

	private TextView right() {
		return (TextView) app.current.findViewById(R.id.tv_right);
	}

	private List<String> members(long tribeId) throws Exception {
		final List<String> ids = new ArrayList<>();
		// Fills ids from the callback with each IYWContact's user id. onError leaves the list
		// empty, so a failure shows up as a mismatch in assertEquals.
		ApplicationEx.imKit.getTribeService().getMembersFromServer(new IWxCallback() {
			@Override
			public void onSuccess(Object... result) {
				for (Object member : (List<?>) result[0]) {
					ids.add(((IYWContact) member).getUserId());
				}
			}

			@Override
			public void onError(int code, String info) {
			}

			@Override
			public void onProgress(int progress) {
			}
		}, tribeId);
		// Gives the callback time to arrive before the list is returned.
		app.run(200);
		return ids;
	}

	private static List<String> ids(UserModel... users) {
		// Keeps argument order, matching the order members() is asserted in.
		List<String> ids = new ArrayList<>();
		for (UserModel u : users) {
			ids.add(u.getUserid());
		}
		return ids;
	}

	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Appends ';' after every name, so the full expected string in the test also pins the
			// row order.
			s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.item_ll_link_man_tv_name))
					.getText()).append(';');
		}
		return s.toString();
	}
}
