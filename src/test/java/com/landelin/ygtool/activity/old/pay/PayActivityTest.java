/*
 * Drives the material-order payment screen under Robolectric against the server object that
 * AppDriver exposes. Each test first writes the signed-in owner's balance and pay password into
 * the store. It then stores an order with one goods line and opens PayActivity with the extras map
 * the order screen would pass. Finally it clicks through the payment methods and checks toasts,
 * dialogs, the stored records and whether the activity finished. setUp clears the static
 * ApplicationEx.imKit before building a new AppDriver, and tearDown stops the driver.
 */
package com.landelin.ygtool.activity.old.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.business.wxapi.WXPayEntryActivity;
import com.landelin.ygtool.model.UserModel;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.RecordStore;

/**
 * Paying a material order from the balance, opened with the extras the order screen
 * (OwnerOrderInfoActivity's pay button) gives it: the deposit of an order awaiting it, else the
 * order amount.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
	private AppDriver app;
	private UserModel user;

	@Before
	public void setUp() throws Exception {
		// imKit is static, so it is reset before each driver is built; otherwise a value set
		// during an earlier test would carry into this one.
		ApplicationEx.imKit = null;
		app = new AppDriver();
		user = app.signIn("13900000020", BaseActivity.USER_TYPE_OWNER);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aShortBalanceOffersARechargeAndAWrongPayPasswordIsRefused() throws Exception {
		holds("50.00", "112233");
		String order = order("1");
		openPay(order, "2");
		// firstPayType "2" makes the screen pay the deposit, so the label shows the stored deposit
		// 100 with its unit.
		assertEquals("100元", ((TextView) app.current.findViewById(R.id.tv_deposit)).getText().toString());

		payByBalance("000000");
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

		payByBalance("112233");
		// The password is right now, but the balance of 50.00 is below the 100 deposit, so a
		// recharge dialog comes up instead of a payment.
		assertEquals("余额不足，请充值或选择其他支付方式!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(app.current.isFinishing());
		// The type stays "1" and the balance stays 50.00, which shows the refused attempt charged
		// nothing.
		assertEquals("1", app.server.store().first("material_order", "id", order).get("type"));
		assertEquals("50.00", balance());
	}

	@Test
	public void anUnpaidAnswerAsksTheServerAndAPaidWechatAnswerClosesThePayment() throws Exception {
		holds("0.00", "112233");
		String order = order("2");
		openPay(order, "1");
		// Kept before WXPayEntryActivity is started, so the assertions at the end still reach the
		// payment screen.
		Activity pay = app.current;

		// Confirms without picking a method. The failed answer makes the screen call
		// Alipay/check_cancel with the order number; order("2") builds it as "SN" + "2" + "0001" =
		// SN20001.
		app.current.findViewById(R.id.btn_ok).performClick();
		app.run(2000);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("SN20001", app.server.lastRequest("Alipay/check_cancel").get("order_sn"));
		assertEquals("2", app.server.store().first("material_order", "id", order).get("type"));

		app.current.findViewById(R.id.ll_pay2).performClick();
		app.current.findViewById(R.id.btn_ok).performClick();
		app.run(1500);
		assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
		// A success response is queued with deliverOnNextIntent, so the next WXPayEntryActivity
		// start handles it as a paid WeChat answer.
		BaseResp paid = new BaseResp();
		paid.errCode = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.deliverOnNextIntent(paid);
		app.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		// The entry activity's success closes the payment screen with RESULT_OK, which the order
		// screen can read.
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
	}

	// ------------------------------------------------------------------ helpers

	/** The stand-in holds this balance and pay password for the user. */
	private void holds(String balance, String payPassword) {
		// Both values are stored as strings. balance() reads the same field back unchanged, so
		// "50.00" round-trips as "50.00".
		Map<String, Object> change = new HashMap<>();
		change.put("balance", balance);
		change.put("pay_password", payPassword);
		app.server.store().update("user", RecordStore.fieldIs("userid", user.getUserid()), change);
	}

	/**
	 * Reads the server's record rather than the screen, so the assertions see what was actually
	 * charged.
	 */
	private String balance() {
		return (String) app.server.store().first("user", "userid", user.getUserid()).get("balance");
	}

	/**
	 * A material order of the user for goods of 600 with an address, in state type (1 awaiting the
	 * deposit of 100, 2 the rest: 500); returns its id.
	 */
	private String order(String type) {
		Map<String, Object> o = new HashMap<>();
		// The order number follows the type: "1" gives SN10001 and "2" gives SN20001.
		o.put("order_sn", "SN" + type + "0001");
		o.put("buyer_user_id", user.getUserid());
		o.put("company_id", "20001");
		o.put("address", "建国路1号");
		o.put("deposit", "100");
		// Type 2 means the deposit is already settled, so paid equals the deposit of 100;
		// otherwise nothing is paid yet.
		o.put("paid", "2".equals(type) ? "100" : "0");
		o.put("type", type);
		// put returns the stored record, whose generated id links the goods line below to this
		// order.
		String id = (String) app.server.put("material_order", o).get("id");
		Map<String, Object> line = new HashMap<>();
		line.put("order_id", id);
		// One line at price 600 and amount 1 makes the order total 600, the figure openPay uses.
		line.put("price", "600");
		line.put("amount", "1");
		app.server.put("order_goods", line);
		return id;
	}

	/** PayActivity as the order screen opens it: firstPayType "2" pays the deposit, "1" the order amount. */
	private void openPay(String orderId, String firstPayType) throws Exception {
		Map<String, Object> o = app.server.store().first("material_order", "id", orderId);
		HashMap<String, Object> map = new HashMap<>();
		map.put("firstPayType", firstPayType);
		map.put("secondPayType", "1");
		map.put("deposit", o.get("deposit"));
		map.put("order_id", orderId);
		map.put("order_sn", o.get("order_sn"));
		map.put("businessid", o.get("company_id"));
		// The amount due is 600 minus paid: 600 for type 1 and 500 for type 2. parseInt needs paid
		// to be a whole-number string.
		map.put("money", String.valueOf(600 - Integer.parseInt((String) o.get("paid"))));
		// The HashMap travels as a Serializable extra under "data".
		app.start(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("data", map));
		app.run(500);
	}

	/** Picks the balance, confirms, and answers the pay-password prompt. */
	private void payByBalance(String password) throws InterruptedException {
		// ll_pay0 selects the balance method. The confirm then opens a prompt whose view is cast
		// to the EditText that takes the password.
		app.current.findViewById(R.id.ll_pay0).performClick();
		app.current.findViewById(R.id.btn_ok).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(prompt).getView()).setText(password);
		// The positive button submits the entered password; the run that follows lets the reply
		// arrive before the caller reads the toast.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.run(1500);
	}
}
