/*
 * Checks the notices screen of the app's own account, where bind requests arrive as IM messages
 * from account 1. The test signs several users in, sends notices to the last one through
 * MessageFragmentTest's helpers, opens the notices from the message tab and taps accept or decline
 * on a row. It then checks the rows app.server keeps: a bind row when a foreman accepts a company,
 * nothing on a decline, and a contacts row when an owner accepts a designer. The user signed in
 * last is the one whose screens open.
 */
package com.landelin.ygtool.activity.old.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The notices of the app's own account ("易工具通知"): bind requests accepted or declined. */
@RunWith(RobolectricTestRunner.class)
public class BindListActivityTest {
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
	public void acceptingABindRequestBindsByTheRoleOfTheSenderAndDecliningDropsIt() throws Exception {
		UserModel company = app.signIn("13900000011", BaseActivity.USER_TYPE_COMPANY);
		UserModel designer = app.signIn("13900000012", BaseActivity.USER_TYPE_DESIGNER);
		UserModel foreman = app.signIn("13900000013", BaseActivity.USER_TYPE_FOREMAN);
		// The usertype field marks the sender's role: 6 for the company and 3 for the designer,
		// and acceptance acts on that role.
		MessageFragmentTest.send("1", foreman.getUserid(), notice(company, "6"));
		MessageFragmentTest.send("1", foreman.getUserid(), notice(designer, "3"));

		// a foreman accepts a company: the company takes the foreman on
		ListView list = openNotices();
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 holds the company's notice, the first one sent; accepting it binds the foreman to
		// the company with bind type 1.
		tap(list, 1, R.id.tv_ok);
		app.run(1000);
		List<Map<String, Object>> bind = app.server.records("bind");
		assertEquals(1, bind.size());
		assertEquals(company.getUserid(), bind.get(0).get("company_id"));
		assertEquals(foreman.getUserid(), bind.get(0).get("userid"));
		assertEquals("1", bind.get(0).get("bind_type"));
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// An accepted notice leaves the list.
		assertEquals(1, list.getAdapter().getCount());

		// declining keeps nothing
		tap(list, 0, R.id.tv_cancel);
		// Declining the designer's notice removes the row and creates no contact.
		app.run(500);
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(app.server.records("contacts").isEmpty());

		// an owner accepts a designer: they become contacts
		ApplicationEx.imKit = null;
		UserModel owner = app.signIn("13900000014", BaseActivity.USER_TYPE_OWNER);
		MessageFragmentTest.send("1", owner.getUserid(), notice(designer, "3"));
		tap(openNotices(), 0, R.id.tv_ok);
		app.run(1000);
		Map<String, Object> contact = app.server.records("contacts").get(0);
		assertEquals(owner.getUserid(), contact.get("userid"));
		assertEquals(designer.getUserid(), contact.get("bind_user_id"));
	}

	private ListView openNotices() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(2000);
		// The conversation list sits in the visible fragment of the ll_menu4 tab; the row named
		// 易工具 opens the notices screen.
		ListView rows = (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
		MessageFragmentTest.click(rows, MessageFragmentTest.row(rows, "易工具"));
		assertTrue(app.next(1000) instanceof BindListActivity);
		app.run(500);
		return (ListView) app.current.findViewById(R.id.lv_message);
	}

	private static void tap(ListView list, int row, int id) {
		// A fresh row view is built from the adapter and its button clicked, so no layout pass is
		// needed; the adapter binds the click to that row's notice.
		list.getAdapter().getView(row, null, list).findViewById(id).performClick();
	}

	private static String notice(UserModel from, String type) {
		// Fills receive_id with the sender's id, then swaps the escaped usertype 6 in the nested
		// JSON for the given role; with type 3 the field becomes usertype 3.
		return String.format(MessageFragmentTest.BIND_NOTICE, from.getUserid()).replace("\\\"6\\\"", "\\\"" + type + "\\\"");
	}
}
