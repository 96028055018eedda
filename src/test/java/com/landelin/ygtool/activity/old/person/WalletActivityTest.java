/*
 * Tests the wallet flow end to end: balance and fund history, recharge by Alipay or WeChat, and
 * withdrawal to an added Alipay account. Balances, pay passwords and history rows are seeded on
 * app.server before a screen opens, and results are read back both from the screen and from the
 * user record. The helpers at the end seed records, walk from Home to the wallet, read history
 * rows, and hand a finished screen's result to its caller, which the driver does not do by itself.
 * A recharge raises the balance only after a separate payment notice reaches the server's notify
 * endpoint, while a withdrawal lowers it as soon as it is submitted.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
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
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import server.RecordStore;

/** The wallet from the me tab: balance and fund history, recharge, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
	/**
	 * One driver per test, stopped in tearDown.
	 */
	private AppDriver app;
	/**
	 * The owner signed in by setUp; every seeded record and balance read is keyed by its userid.
	 */
	private UserModel user;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
		user = app.signIn("13900000007", BaseActivity.USER_TYPE_OWNER);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void theWalletShowsTheHeldBalanceAndTheFundHistory() throws Exception {
		holds("120.50", null);
		// A paid payment and a withdrawal in state "2"; the history tabs show them as the success
		// and withdrawn labels checked below.
		put("payment", "userid", user.getUserid(), "amount", "20.00", "paid", "1", "create_time", "1500000000");
		put("withdraw", "userid", user.getUserid(), "amount", "30.00", "status", "2", "create_time", "1500000000");

		openWallet();
		// The balance is shown with the currency suffix appended to the stored string.
		assertEquals("120.50元", text(R.id.tv_balance_number));
		app.current.findViewById(R.id.ll_money_info).performClick();
		assertTrue(app.next(1000) instanceof CapitalInfoActivity);
		assertEquals("20.00 成功", history(0));
		assertEquals("30.00 已提现", history(1));
	}

	@Test
	public void aRechargeThroughAlipayOrWechatEndsUnpaidAndLeavesTheBalance() throws Exception {
		holds("80.00", null);
		openWallet();
		app.current.findViewById(R.id.ll_pay).performClick();
		assertTrue(app.next(1000) instanceof MyRechargeActivity);
		((TextView) app.current.findViewById(R.id.et_money)).setText("100");
		app.current.findViewById(R.id.tv_next).performClick();
		assertTrue(app.next(1000) instanceof AffirmRechargeActivity);
		assertEquals("确认支付¥100元", text(R.id.tv_affirm_pay));

		// Alipay is the default method; with no paid answer queued the pay call reports failure.
		app.current.findViewById(R.id.tv_affirm_pay).performClick();
		app.run(2000);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// Choosing WeChat fails locally because no WeChat app is installed, and the screen stays
		// open.
		app.current.findViewById(R.id.rbtn_select_wechat).performClick();
		app.current.findViewById(R.id.tv_affirm_pay).performClick();
		app.run(2000);
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(app.current.isFinishing());

		// Each attempt still created its own payment record, left unpaid, so there are two.
		assertEquals(2, app.server.store().count("payment", RecordStore.fieldIs("paid", "0")));
		assertEquals("80.00", balance());
	}

	@Test
	public void aWithdrawalToAnAddedAlipayAccountLowersTheBalanceAndListsInTheHistory() throws Exception {
		// A pay password is needed later to confirm the withdrawal.
		holds("200.00", "654321");
		openWallet();
		Activity wallet = app.current;
		app.current.findViewById(R.id.ll_deposit).performClick();
		Activity deposit = app.next(1000);
		// The deposit screen shows the balance it was handed, 200.00.
		assertEquals("200.00", text(R.id.tv_current_money));
		((TextView) app.current.findViewById(R.id.et_money)).setText("50");
		app.current.findViewById(R.id.tv_next).performClick();
		Activity select = app.next(1000);
		assertTrue(select instanceof AccountSelectActivity);
		app.run(1000);

		// tv_right on the account list opens the screen that adds an Alipay account.
		app.current.findViewById(R.id.tv_right).performClick();
		assertTrue(app.next(1000) instanceof AddAlipayActivity);
		((TextView) app.current.findViewById(R.id.et_account_alipay)).setText("pay@example.com");
		((TextView) app.current.findViewById(R.id.et_account_name)).setText("张三");
		app.current.findViewById(R.id.tv_get_verific_code).performClick();
		app.run(1000);
		((TextView) app.current.findViewById(R.id.et_verific_code)).setText(app.server.codeFor(user.getUsername()));
		app.current.findViewById(R.id.tv_next).performClick();
		app.run(1000);
		// The add screen finished; its result makes the account list reload and show the new
		// account.
		back(select);
		app.run(1000);

		RecyclerView accounts = (RecyclerView) select.findViewById(R.id.rv_account);
		View account = accounts.findViewHolderForAdapterPosition(0).itemView;
		assertEquals("pay@example.com", ((TextView) account.findViewById(R.id.tv_account_number)).getText().toString());
		// The row reacts to a touch-down, not a click, so an ACTION_DOWN event is dispatched to
		// open the pay-password dialog.
		account.findViewById(R.id.ll_account).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Dialog password = ShadowDialog.getLatestDialog();
		((TextView) password.findViewById(R.id.et_password)).setText("654321");
		password.findViewById(R.id.tv_commit).performClick();
		app.run(1000);
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
		back(deposit);
		back(wallet);
		assertTrue(wallet.isFinishing());

		// The withdrawal lowered the stored balance at once: 200.00 minus 50 is 150.00.
		assertEquals("150.00", balance());
		openWallet();
		assertEquals("150.00元", text(R.id.tv_balance_number));
		app.current.findViewById(R.id.ll_money_info).performClick();
		app.next(1000);
		// The new withdrawal is the first row of the withdrawal tab, shown as not yet handled.
		assertEquals("50.00 未处理", history(1));
	}

	@Test
	public void aRechargePaidThroughAlipayCountsOnceAlipayConfirmsIt() throws Exception {
		holds("80.00", null);
		// The returned Home is kept so the final back can land on its me tab.
		Activity home = openWallet();
		Activity wallet = app.current;
		app.current.findViewById(R.id.ll_pay).performClick();
		Activity recharge = app.next(1000);
		((TextView) app.current.findViewById(R.id.et_money)).setText("100");
		app.current.findViewById(R.id.tv_next).performClick();
		app.next(1000);

		// Queues the next PayTask answer so the app treats this payment as paid.
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		app.current.findViewById(R.id.tv_affirm_pay).performClick();
		app.run(2000);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// A paid answer in the app alone does not change the balance.
		assertEquals("80.00", balance());
		// The notice names the only payment record by its order_sn, which is what credits the 100.
		alipayConfirms((String) app.server.records("payment").get(0).get("order_sn"));
		back(recharge);
		back(wallet);
		back(home);
		app.run(1000);
		// Home's me fragment reloads on return and shows 80.00 plus 100, 180.00.
		assertEquals("180.00", ((TextView) app.visibleFragment().getView().findViewById(R.id.tv_money)).getText().toString());
	}

	@Test
	public void amountsAreKeptToMoneyAndCheckedAgainstTheLimits() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), MyRechargeActivity.class));
		TextView money = (TextView) app.current.findViewById(R.id.et_money);
		// The field's filter cuts input to two decimals, so "12.345" becomes "12.34".
		money.setText("12.345");
		assertEquals("12.34", money.getText().toString());
		// A leading zero before a digit is dropped to "0", and a lone "." becomes "0.".
		money.setText("05");
		assertEquals("0", money.getText().toString());
		money.setText(".");
		assertEquals("0.", money.getText().toString());
		// "0." counts as zero and is refused.
		app.current.findViewById(R.id.tv_next).performClick();
		assertEquals("充值金额必须大于0", ShadowToast.getTextOfLatestToast());
		// The recharge limit is 50000: one cent over is refused, 50000 itself moves on to the
		// confirm screen.
		money.setText("50000.01");
		app.current.findViewById(R.id.tv_next).performClick();
		assertEquals("充值金额已超过最大金额", ShadowToast.getTextOfLatestToast());
		money.setText("50000");
		app.current.findViewById(R.id.tv_next).performClick();
		assertTrue(app.next(500) instanceof AffirmRechargeActivity);

		// The deposit screen takes its upper limit from the data extra, here 200.00, so 200.01 is
		// refused.
		app.start(new Intent(RuntimeEnvironment.getApplication(), MyDepositActivity.class).putExtra("data", "200.00"));
		money = (TextView) app.current.findViewById(R.id.et_money);
		money.setText("200.01");
		app.current.findViewById(R.id.tv_next).performClick();
		assertEquals("提现金额已超过最大金额", ShadowToast.getTextOfLatestToast());
		// Zero is refused even when written with decimals.
		money.setText("0.00");
		app.current.findViewById(R.id.tv_next).performClick();
		assertEquals("提现金额要大于0", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongCodeBindsNoAccountAndAWrongPayPasswordWithdrawsNothing() throws Exception {
		holds("200.00", "654321");
		// An account already on file gives the list a row 0 to pick from.
		put("deposit_account", "userid", user.getUserid(), "type_id", "1", "account", "old@example.com", "name", "张三");
		// Started directly with an amount of 50, skipping the wallet and deposit screens.
		Activity select = app.start(new Intent(RuntimeEnvironment.getApplication(), AccountSelectActivity.class).putExtra("data", "50"));
		app.run(1000);

		app.current.findViewById(R.id.tv_right).performClick();
		app.next(1000);
		((TextView) app.current.findViewById(R.id.et_account_alipay)).setText("new@example.com");
		((TextView) app.current.findViewById(R.id.et_account_name)).setText("张三");
		((TextView) app.current.findViewById(R.id.et_verific_code)).setText("000000");
		app.current.findViewById(R.id.tv_next).performClick();
		app.run(1000);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(app.current.isFinishing());
		// The refused add leaves only the seeded account.
		assertEquals(1, app.server.records("deposit_account").size());

		// The add screen stayed open, so the list is made current again by hand.
		app.current = select;
		View account = ((RecyclerView) select.findViewById(R.id.rv_account)).findViewHolderForAdapterPosition(0).itemView;
		account.findViewById(R.id.ll_account).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Dialog password = ShadowDialog.getLatestDialog();
		((TextView) password.findViewById(R.id.et_password)).setText("111111");
		password.findViewById(R.id.tv_commit).performClick();
		app.run(1000);
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(select.isFinishing());
		// A wrong pay password leaves the balance and the withdrawal table untouched.
		assertEquals("200.00", balance());
		assertTrue(app.server.records("withdraw").isEmpty());
	}

	// ------------------------------------------------------------------ helpers

	/** The stand-in holds this balance (and pay password, unless null) for the user. */
	private void holds(String balance, String payPassword) {
		// Only the balance, and the pay password when one is given, change on the user's record.
		Map<String, Object> change = new HashMap<>();
		change.put("balance", balance);
		if (payPassword != null) {
			change.put("pay_password", payPassword);
		}
		app.server.store().update("user", RecordStore.fieldIs("userid", user.getUserid()), change);
	}

	/** Home → me tab → the wallet row; returns Home once the wallet shows its balance. */
	private Activity openWallet() throws Exception {
		// Home is started fresh, so each call pushes a new Home.
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		// ll_me_menu3 lives in the visible me fragment, not on Home's own layout.
		app.visibleFragment().getView().findViewById(R.id.ll_me_menu3).performClick();
		assertTrue(app.next(1000) instanceof WalletActivity);
		// Waits for the wallet to load its balance before returning.
		app.run(1500);
		return home;
	}

	/** Alipay's notice to the server that a payment was made, as Alipay sends it after a paid answer. */
	private void alipayConfirms(String orderSn) throws Exception {
		// setDoOutput turns the request into a POST whose form body names the order and a
		// successful trade state.
		HttpURLConnection notice = (HttpURLConnection) new URL(app.server.url() + "/Alipay/notify").openConnection();
		notice.setDoOutput(true);
		notice.getOutputStream().write(("out_trade_no=" + orderSn + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
		// Reading the response code sends the body and waits for the server to handle it.
		assertEquals(200, notice.getResponseCode());
	}

	private String text(int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}

	private String balance() {
		// Read straight from the user record, as the string the server stores, e.g. "150.00".
		return (String) app.server.store().first("user", "userid", user.getUserid()).get("balance");
	}

	/** A record the stand-in holds: table, then field, value, field, value… */
	private void put(String table, String... fieldsAndValues) {
		Map<String, Object> record = new HashMap<>();
		// Takes arguments in pairs, so the count must be even; an odd count throws on the last
		// key.
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			record.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
		}
		app.server.put(table, record);
	}

	/** The fund history's tab (0 recharges, 1 withdrawals): the money and state its first row shows. */
	private String history(int tab) throws InterruptedException {
		((ViewPager) app.current.findViewById(R.id.inner_view_pager)).setCurrentItem(tab);
		// Waits for the tab's list to load before reading its first row.
		app.run(1500);
		// Tab 0 reads the recharge list, any other tab the withdrawal list.
		RecyclerView list = (RecyclerView) app.current.findViewById(tab == 0 ? R.id.rv_recharge_info : R.id.rv_deposit_info);
		View item = list.findViewHolderForAdapterPosition(0).itemView;
		// Joins the money and state with a space, e.g. "20.00 成功".
		return ((TextView) item.findViewById(R.id.tv_money)).getText() + " "
				+ ((TextView) item.findViewById(R.id.tv_statue)).getText();
	}

	/** The current activity finishes: its result goes to the one that started it, which shows again. */
	private Activity back(Activity caller) {
		// The screen being left must already have finished itself; otherwise the assertion fails.
		Activity done = app.current;
		assertTrue(done.isFinishing());
		// Hands over the finished screen's result code and data, which the driver does not deliver
		// on its own.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		// app.current is moved so later finds and runs act on the caller.
		app.current = caller;
		return caller;
	}
}
