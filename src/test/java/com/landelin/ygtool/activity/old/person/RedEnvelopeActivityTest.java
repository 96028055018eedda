/*
 * Checks the me tab's red-envelope list against "red_packet" records put straight into the test
 * server. Each record has a userid, a status, an amount, an order number, content and an expiry
 * day. setUp signs in a foreman once; each test seeds records and then opens the list through
 * redEnvelopes. Status "1" is listed as unopened and opens through a dialog that sets status "2"
 * and credits the user's balance. Statuses "2" and "3" show the amount or 已过期 and open nothing,
 * and records of another userid are not listed.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The red envelopes of the me tab: the list, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeActivityTest {
	private AppDriver app;
	private UserModel user;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
		// Signing in first gives the tests the user's id to seed envelopes with before any screen
		// opens.
		user = app.signIn("13800000061", BaseActivity.USER_TYPE_FOREMAN);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void anUnopenedEnvelopeListedAndOpenedGoesToTheBalance() throws Exception {
		app.server.put("red_packet", envelope(user.getUserid(), "1", "8.88", "SN001"));
		Activity envelopes = redEnvelopes();
		// An unopened envelope is the last thing on screen and shows its expiry and 未打开, but not
		// its amount.
		assertTrue(app.screen(), app.screen().endsWith("我的红包 | 示例公司的红包 | 下单返现 | 2027.1.31到期 | 未打开"));

		shadowOf((ListView) envelopes.findViewById(R.id.lv_red_envelope)).performItemClick(0);
		Dialog open = ShadowDialog.getLatestDialog();
		assertTrue(open.isShowing());
		open.findViewById(R.id.btn_red_packets_ok).performClick();
		app.run(1500);
		assertFalse(open.isShowing());
		// Opening sends the envelope's order_sn to material/open_red. The record's status becomes
		// "2" and the user's balance gets the full 8.88.
		assertEquals("2", app.server.records("red_packet").get(0).get("status"));
		assertEquals("8.88", app.server.records("user").get(0).get("balance"));
		assertEquals("SN001", app.server.lastRequest("material/open_red").get("order_sn"));
	}

	@Test
	public void openedAndExpiredEnvelopesDoNotOpenAndOthersEnvelopesAreNotListed() throws Exception {
		app.server.put("red_packet", envelope(user.getUserid(), "2", "5.00", "SN002"));
		app.server.put("red_packet", envelope(user.getUserid(), "3", "6.00", "SN003"));
		// This envelope belongs to a userid no test signs in with, so only two rows are listed.
		app.server.put("red_packet", envelope("99999", "1", "7.00", "SN004"));
		Activity envelopes = redEnvelopes();
		ListView list = (ListView) envelopes.findViewById(R.id.lv_red_envelope);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(app.screen(), app.screen().contains("2027.1.31到期 | 5.00 | 元"));
		assertTrue(app.screen(), app.screen().contains("2027.1.31到期 | 已过期"));

		// assertSame on the latest dialog before and after the clicks proves that neither row
		// showed a new dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		assertSame(before, ShadowDialog.getLatestDialog());

		// A second foreman with no envelopes gets an empty list, so the empty view is shown.
		app.signIn("13800000062", BaseActivity.USER_TYPE_FOREMAN);
		redEnvelopes();
		assertEquals(View.VISIBLE, app.current.findViewById(R.id.empty_view).getVisibility());
	}

	/** Home's me tab, then 红包. */
	private Activity redEnvelopes() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.current.findViewById(R.id.ll_red_envelope).performClick();
		Activity envelopes = app.next(1000);
		app.run(1500);
		return envelopes;
	}

	/**
	 * Every envelope shares the same content and expiry, so the tests differ only in owner,
	 * status, amount and order number.
	 */
	private static Map<String, Object> envelope(String userId, String status, String money, String orderSn) {
		Map<String, Object> e = new HashMap<>();
		e.put("userid", userId);
		e.put("status", status);
		e.put("money", money);
		e.put("order_sn", orderSn);
		e.put("content", "下单返现");
		e.put("year", "2027");
		e.put("month", "1");
		e.put("day", "31");
		return e;
	}
}
