/*
 * Checks the me tab of Home under Robolectric for an owner and for a company account. The counts
 * shown come from records seeded on the server for the signed-in user. The certification label
 * follows the user's professionalStatus, which is read again when the tab is left and reopened.
 * With no current user, the tab shows the sign-in prompt and a tapped row opens LoginActivity.
 * meTab opens the tab, and text reads a TextView on the current screen.
 */
package com.landelin.ygtool.activity.old.person;

import static com.landelin.ygtool.AppDriver.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.RecordStore;

/** The me tab shows who is signed in and the counts of their records, and shares the app. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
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
	public void anOwnerSeesNameCountsAndSharesTheApp() throws Exception {
		UserModel owner = app.signIn("13800000011", BaseActivity.USER_TYPE_OWNER);
		// One room_record and two collection records for this user become the counts 1 and 2
		// beside 量房记录 and 我的收藏.
		app.server.put("room_record", record("userid", owner.getUserid()));
		app.server.put("collection", record("userid", owner.getUserid()));
		app.server.put("collection", record("userid", owner.getUserid()));
		meTab();

		// Both the name and the ID line show the phone the account was made with.
		assertEquals("13800000011", text(R.id.tv_name));
		assertEquals("ID:13800000011", text(R.id.tv_mobile));
		assertEquals("量房记录", text(R.id.tv_me_menu1));
		assertEquals("1", text(R.id.tv_me_menu1_count));
		assertEquals("我的收藏", text(R.id.tv_me_menu2));
		assertEquals("2", text(R.id.tv_me_menu2_count));
		assertEquals("0.00", text(R.id.tv_money));

		app.current.findViewById(R.id.ll_share).performClick();
		// The share tap starts a chooser; the send intent sits inside it as EXTRA_INTENT, and its
		// text must carry the download link.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://app.example/download"));
	}

	@Test
	public void rowsAndCertificationFollowTheRoleAndAVisitorIsSentToSignIn() throws Exception {
		UserModel company = app.signIn("13800000012", BaseActivity.USER_TYPE_COMPANY);
		Map<String, Object> certified = new HashMap<>();
		certified.put("professionalStatus", "1");
		// professionalStatus "1" is written straight into the stored user, and the tab shows it as
		// 已认证.
		app.server.store().update("user", RecordStore.fieldIs("userid", company.getUserid()), certified);
		meTab();
		assertEquals("人员管理", text(R.id.tv_me_menu1));
		assertEquals("公司认证", text(R.id.tv_title_auth));
		assertEquals("已认证", text(R.id.tv_my_auth));
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.ll_company_case).getVisibility());
		// A company sees the case row and not the address row.
		assertEquals(View.GONE, app.current.findViewById(R.id.ll_my_address).getVisibility());

		certified.put("professionalStatus", "2");
		app.server.store().update("user", RecordStore.fieldIs("userid", company.getUserid()), certified);
		// Leaving the tab and coming back makes it read professionalStatus again, now "2", which
		// shows as 未通过.
		app.current.findViewById(R.id.ll_menu1).performClick();
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(1500);
		assertEquals("未通过", text(R.id.tv_my_auth));

		// With no current user the tab turns into the visitor view; a tapped row, here the red
		// envelope, must open LoginActivity.
		BaseActivity.setNowUser(null);
		app.current.findViewById(R.id.ll_menu1).performClick();
		app.current.findViewById(R.id.ll_menu3).performClick();
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.tv_login).getVisibility());
		app.current.findViewById(R.id.ll_red_envelope).performClick();
		assertTrue(app.next(1000) instanceof LoginActivity);
	}

	private void meTab() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(1500);
	}

	private String text(int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}
}
