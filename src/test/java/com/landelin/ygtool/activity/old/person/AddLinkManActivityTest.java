/*
 * Tests adding a contact end to end with several users who share one AppDriver server. The owner
 * opens AddLinkManActivity from Home's add button after picking an identity in a dialog. The owner
 * finds the other user by phone or by a scanned MyCode bitmap from ScannerCamera, and sends a
 * request. signInAs then swaps the static current user and reopens Home, and the test drives the
 * message tab's ListView to accept the request and later delete the contact. The row helpers build
 * each adapter view afresh by position, so they also read rows that are not laid out on screen.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.message.FriendsRequestActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.code.util.ScannerCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contacts: add one found by phone or by the code of MyCode, the other accepts, delete it. */
@RunWith(RobolectricTestRunner.class)
public class AddLinkManActivityTest {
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
	public void aContactFoundByPhoneListsOnceAcceptedAndCanBeDeleted() throws Exception {
		// Each signIn makes its user current, so after the second call the owner is the one
		// searching; the second test confirms this by being refused its own phone.
		UserModel designer = app.signIn("13900000021", BaseActivity.USER_TYPE_DESIGNER);
		UserModel owner = app.signIn("13900000022", BaseActivity.USER_TYPE_OWNER);
		// The designer identity is picked, so only a designer may be found; the dialog's identity
		// label confirms the match.
		openAddLinkMan(R.id.ll_designer);
		((EditText) app.current.findViewById(R.id.et_phone)).setText("13900000021");
		app.current.findViewById(R.id.btn_search).performClick();
		app.run(1000);
		Dialog found = ShadowDialog.getLatestDialog();
		assertEquals("设计师", ((TextView) found.findViewById(R.id.tv_identity)).getText().toString());
		found.findViewById(R.id.btn_bind).performClick();
		app.run(500);
		assertEquals("请求发送成功", ShadowToast.getTextOfLatestToast());
		// Sending the request closes the add screen.
		assertTrue(app.current.isFinishing());

		// the designer sees the request under 系统消息 and accepts it
		signInAs(designer);
		ListView rows = messageRows();
		// Row 0 is the system-message entry summarising the owner's request.
		assertEquals("有个业主请求添加好友", text(rows, 0, R.id.item_ll_link_man_tv_content));
		click(rows, 0);
		assertTrue(app.next(1000) instanceof FriendsRequestActivity);
		app.run(500);
		// getChildAt(0) is the first laid-out row, which is the only pending request.
		View request = ((RecyclerView) app.current.findViewById(R.id.rv_link_man)).getChildAt(0);
		TextView agree = (TextView) request.findViewById(R.id.tv_agreement);
		assertEquals("同意", agree.getText().toString());
		agree.performClick();
		app.run(1000);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The row is fetched again after accepting, because the list re-renders and the accepted
		// marker is read from the new child.
		assertEquals(View.VISIBLE, ((RecyclerView) app.current.findViewById(R.id.rv_link_man)).getChildAt(0)
				.findViewById(R.id.tv_agreemented).getVisibility());

		// the owner's message tab lists the designer; a long press deletes the contact
		signInAs(owner);
		rows = messageRows();
		// Finds the designer's row by the text in its name field, which here shows the phone
		// number.
		int row = row(rows, "13900000021");
		// A long press on the row's root opens a confirmation, and its positive button deletes the
		// contact.
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.item_ll_link_man).performLongClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.run(1000);
		// No contacts record is left after the delete.
		assertTrue(app.server.records("contacts").isEmpty());
		// Reads the list again without clicking the tab, so it checks the refreshed adapter in
		// place.
		assertFalse(names(messageRowsNow()).contains("13900000021"));
	}

	@Test
	public void aScannedCodeAddsItsUserButNeverOneselfOrAnotherRole() throws Exception {
		UserModel designer = app.signIn("13900000031", BaseActivity.USER_TYPE_DESIGNER);
		// myCode renders the code of whoever is current, so each code is made straight after that
		// user signs in.
		Bitmap designerCode = ScannerCamera.myCode(app);
		app.signIn("13900000032", BaseActivity.USER_TYPE_OWNER);
		Bitmap ownCode = ScannerCamera.myCode(app);
		openAddLinkMan(R.id.ll_designer);
		Activity addLinkMan = app.current;

		// A null image decodes to nothing, so the scanner stays open until back is pressed.
		Activity scanner = ScannerCamera.scan(app, addLinkMan, (Bitmap) null);
		assertFalse(scanner.isFinishing());
		scanner.onBackPressed();
		ScannerCamera.scan(app, addLinkMan, ownCode);
		assertEquals("您不能添加自己为好友", ShadowToast.getTextOfLatestToast());

		// a search by phone finds only a user of the chosen role, and never oneself
		((EditText) addLinkMan.findViewById(R.id.et_phone)).setText("13900000032");
		addLinkMan.findViewById(R.id.btn_search).performClick();
		// Asserted without running the driver, so this self-check happens before any request is
		// sent.
		assertEquals("您不能添加自己为好友", ShadowToast.getTextOfLatestToast());
		// A user of type "4" exists but is not a designer, so the search finds them and refuses
		// them by role.
		app.server.addUser("13900000033", "123456", "4");
		((EditText) addLinkMan.findViewById(R.id.et_phone)).setText("13900000033");
		addLinkMan.findViewById(R.id.btn_search).performClick();
		app.run(1000);
		assertEquals("该用户不是设计师", ShadowToast.getTextOfLatestToast());

		ScannerCamera.scan(app, addLinkMan, designerCode);
		Dialog found = ShadowDialog.getLatestDialog();
		// The found dialog shows the scanned user's name in its phone field.
		assertEquals(designer.getName(), ((TextView) found.findViewById(R.id.tv_phone)).getText().toString());
		found.findViewById(R.id.btn_bind).performClick();
		app.run(500);
		assertEquals("请求发送成功", ShadowToast.getTextOfLatestToast());
	}

	/** Home's "+" and the identity the contact has, as a person picks them. */
	private void openAddLinkMan(int identity) throws Exception {
		// Goes through Home's "+" button and its identity dialog. The identity view id passed in
		// decides which role the add screen searches for.
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.iv_add_contact).performClick();
		ShadowDialog.getLatestDialog().findViewById(identity).performClick();
		assertTrue(app.next(1000) instanceof AddLinkManActivity);
	}

	/**
	 * Switches the user without a server sign-in by setting the static user and type, then
	 * restarts Home. The type comes from parseInt, so it must be numeric.
	 */
	private void signInAs(UserModel user) throws Exception {
		ApplicationEx.imKit = null;
		BaseActivity.setNowUser(user);
		BaseActivity.setNowType(Integer.parseInt(user.getType()));
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
	}

	private ListView messageRows() throws Exception {
		// ll_menu4 is the message tab; the run gives its list time to load.
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);
		return messageRowsNow();
	}

	private ListView messageRowsNow() {
		return (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
	}

	/**
	 * Appends ';' after every name, so an empty list gives "" and a match never runs across two
	 * rows.
	 */
	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			s.append(text(list, i, R.id.item_ll_link_man_tv_name)).append(';');
		}
		return s.toString();
	}

	/**
	 * Returns the first row whose name matches exactly. If none matches, it fails with every name
	 * listed to show what was there.
	 */
	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(text(list, i, R.id.item_ll_link_man_tv_name))) {
				return i;
			}
		}
		throw new AssertionError("no row " + name + " in " + names(list));
	}

	/**
	 * getView with a null convertView inflates a new row, so any position can be read whether or
	 * not it is on screen.
	 */
	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	private static void click(ListView list, int row) {
		// Clicks the row's root view on a freshly built view, in the same way text() reads one.
		list.getAdapter().getView(row, null, list).findViewById(R.id.item_ll_link_man).performClick();
	}
}
