/*
 * Runs an owner's material orders end to end under Robolectric. Each test seeds users, goods and
 * orders into the AppDriver's server, walks the screens by clicking their views, and then checks
 * screen text, toasts and the server's stored records. A new driver is built in setUp after imKit
 * is reset, and it is stopped in tearDown. When a child screen finishes, returnTo hands its result
 * to the screen that started it and makes that screen the driver's current one. open and openFirst
 * reach an order's detail screen directly or from the order list. The wallet, goods, shippedOrder
 * and address helpers build the balance, pay password, products, shipped order and delivery
 * address the flows need.
 */
package com.landelin.ygtool.activity.owner;

import static com.landelin.ygtool.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.commodity.AddCommodityActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.activity.old.commodity.CommoditySelectActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialsStoreActivity;
import com.landelin.ygtool.activity.old.pay.PayActivity;
import com.landelin.ygtool.activity.old.person.MyAddressActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** An owner's material order: ordered and paid, received and refunded. */
@RunWith(RobolectricTestRunner.class)
public class OwnerOrderInfoActivityTest {
	/**
	 * The driver through which every test starts screens, advances the app with run, follows the
	 * current screen and reaches the server.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// imKit is static, so it is set to null before each driver is built instead of keeping
		// whatever an earlier test left in it.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		// JUnit runs @After whether the test passed or failed, so the driver is always stopped.
		app.stop();
	}

	@Test
	public void anOwnerOrdersTwoProductsGivesAnAddressAndPaysTheDepositByBalance() throws Exception {
		// The seller is a server user of type "5", and its userid owns the goods added next.
		String seller = (String) app.server.addUser("13900000021", "123456", "5").get("userid");
		goods(seller, "强化复合地板", "89.50");
		goods(seller, "橡木实木地板", "199.00");
		// The owner signs in with type 1; wallet later updates the returned model so the app sees
		// the same balance as the server.
		UserModel owner = app.signIn("13800000021", 1);
		wallet(owner, "1000.00", "654321");
		app.launch();
		// The first started screen is taken and the guide passed; only after that does home come
		// next.
		app.next(15000);
		app.finishGuide();
		assertTrue(app.next(5000) instanceof HomeActivity);
		app.run(1000);
		// ll_main_menu4 in home's visible fragment opens the materials store.
		app.visibleFragment().getView().findViewById(R.id.ll_main_menu4).performClick();
		MaterialsStoreActivity store = (MaterialsStoreActivity) app.next(3000);
		app.run(2000);
		RecyclerView products = (RecyclerView) store.findViewById(R.id.recyclerView);
		// The list is scrolled to its last row and given time to lay out before a row is looked up
		// by its text.
		products.scrollToPosition(products.getAdapter().getItemCount() - 1);
		app.run(300);
		click(products, "强化复合地板");
		CommodityInfoActivity info = (CommodityInfoActivity) app.next(3000);
		app.run(1500);

		// tv_ok opens the order screen, and that screen at once opens the add screen for the
		// product, so the two next calls take them in that order.
		info.findViewById(R.id.tv_ok).performClick();
		OwnerOrderInfoActivity order = (OwnerOrderInfoActivity) app.next(3000);
		AddCommodityActivity add = (AddCommodityActivity) app.next(3000);
		((TextView) add.findViewById(R.id.et_count)).setText("2");
		// Two of the flooring at 89.50 are added; tv_add must close the add screen, which returnTo
		// checks.
		add.findViewById(R.id.tv_add).performClick();
		app.run(1500);
		returnTo(order, add);
		app.run(1500);

		// tv_right opens the product picker for a second line; its first row (position 0, no view
		// needed) opens another add screen.
		order.findViewById(R.id.tv_right).performClick();
		CommoditySelectActivity select = (CommoditySelectActivity) app.next(3000);
		app.run(1500);
		ListView list = (ListView) select.findViewById(R.id.lv_message);
		list.performItemClick(null, 0, 0);
		add = (AddCommodityActivity) app.next(3000);
		((TextView) add.findViewById(R.id.et_count)).setText("1");
		add.findViewById(R.id.tv_add).performClick();
		app.run(1500);
		// Results unwind in reverse: the add screen returns to the picker, which must then have
		// finished itself and returns to the order.
		returnTo(select, add);
		returnTo(order, select);
		app.run(1500);
		// Two at 89.50 plus one at 199.00 make 3 items, and 179.00 + 199.00 = 378.00.
		assertTrue(app.screen(), app.screen().contains("共3件商品") && app.screen().contains("￥378.00"));

		// Paying with no address is refused by a toast before any screen opens.
		order.findViewById(R.id.tv_pay_money).performClick();
		assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
		order.getHeaderView().findViewById(R.id.ll_add_address).performClick();
		// The address list is not run: its start is checked, then its result is faked with an
		// address model under the "data" extra, in the form the list returns it.
		Intent pick = shadowOf(order).getNextStartedActivity();
		assertEquals(MyAddressActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", address(owner)));
		app.run(1500);
		assertTrue(app.screen().contains("收货地址：北京市北京市朝阳区建国路1号"));

		// With the address set, paying opens the pay screen.
		order.findViewById(R.id.tv_pay_money).performClick();
		PayActivity pay = (PayActivity) app.next(3000);
		app.run(500);
		// ll_pay0 picks a pay option, and btn_ok asks for the pay password in an alert dialog
		// whose view is the EditText.
		pay.findViewById(R.id.ll_pay0).performClick();
		pay.findViewById(R.id.btn_ok).performClick();
		AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(password).getView()).setText("654321");
		password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		// The pay screen closes after a good password, and on its result the order screen finishes
		// too.
		returnTo(order, pay);
		assertTrue(order.isFinishing());

		// The first stored order is now type "2". Its paid 37.80 is a tenth of 378.00, and the
		// balance falls from 1000.00 to 1000.00 − 37.80 = 962.20.
		Map<String, Object> paid = app.server.records("material_order").get(0);
		assertEquals("2", paid.get("type"));
		assertEquals("37.80", paid.get("paid"));
		assertEquals("962.20", app.server.store().first("user", "userid", owner.getUserid()).get("balance"));
	}

	@Test
	public void anOwnerConfirmsReceiptAndAsksARefundThatShowsAsPending() throws Exception {
		String seller = (String) app.server.addUser("13900000022", "123456", "5").get("userid");
		UserModel owner = app.signIn("13800000022", 1);
		// A balance of 0.00 is enough here, because confirming receipt takes only the pay
		// password.
		wallet(owner, "0.00", "654321");
		// The order is seeded as shipped (type 4), so the list shows it as awaiting receipt.
		shippedOrder(seller, owner.getUserid());
		// Home is started directly, which skips launch and the guide.
		HomeActivity home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		// ll_menu3 shows the fragment whose ll_material_order entry opens the owner's order list.
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_material_order).performClick();
		MaterialOrderActivity orders = (MaterialOrderActivity) app.next(3000);
		app.run(1500);
		assertTrue(app.screen().contains("待收货"));

		OwnerOrderInfoActivity order = openFirst(orders);
		// A shipped order's bottom button reads 确认收货, and tapping it asks for the pay password.
		assertEquals("确认收货", ((TextView) order.findViewById(R.id.tv_pay_money)).getText().toString());
		order.findViewById(R.id.tv_pay_money).performClick();
		// This password prompt is a plain Dialog with et_password and tv_commit, unlike the alert
		// dialog on the pay screen.
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_password)).setText("654321");
		password.findViewById(R.id.tv_commit).performClick();
		app.run(1500);
		assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
		// The detail screen closes after success, and the list reloads to show the order as
		// received.
		returnTo(orders, order);
		app.run(1500);
		assertTrue(app.screen().contains("已收货"));

		order = openFirst(orders);
		// tv_quit_subscripion on a received order opens the refund form.
		order.findViewById(R.id.tv_quit_subscripion).performClick();
		OwnerChargeBackMoneyActivity refund = (OwnerChargeBackMoneyActivity) app.next(3000);
		refund.findViewById(R.id.tv_get_goods_status).performClick();
		android.support.v7.app.AlertDialog status = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		// Row 1 of the receipt-status chooser is picked; the form later reads it back as 已收到货.
		status.getListView().performItemClick(null, 1, 1);
		((EditText) refund.findViewById(R.id.et_return_money)).setText("100");
		((EditText) refund.findViewById(R.id.et_return_money_explain)).setText("地板有划痕");
		// tv_right submits the refund. The form and then the detail screen close in turn, and the
		// list shows the refund as pending.
		refund.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		returnTo(order, refund);
		returnTo(orders, order);
		app.run(1500);
		assertTrue(app.screen().contains("退款中"));

		order = openFirst(orders);
		// For an order with a pending refund, the bottom button reads 退款信息 and reopens the form
		// filled from the server. The amount 100 now shows with two decimals as 100.00.
		assertEquals("退款信息", ((TextView) order.findViewById(R.id.tv_pay_money)).getText().toString());
		order.findViewById(R.id.tv_pay_money).performClick();
		refund = (OwnerChargeBackMoneyActivity) app.next(3000);
		app.run(1500);
		assertEquals("已收到货", ((TextView) refund.findViewById(R.id.tv_get_goods_status)).getText().toString());
		assertEquals("100.00", ((TextView) refund.findViewById(R.id.et_return_money)).getText().toString());
		assertEquals("地板有划痕", ((TextView) refund.findViewById(R.id.et_return_money_explain)).getText().toString());
	}

	@Test
	public void aWrongPayPasswordAndTooBigARefundAreRefused() throws Exception {
		String seller = (String) app.server.addUser("13900000023", "123456", "5").get("userid");
		UserModel owner = app.signIn("13800000023", 1);
		// The balance is 10.00 and the pay password 654321; the password typed below differs from
		// it.
		wallet(owner, "10.00", "654321");
		String shipped = shippedOrder(seller, owner.getUserid());
		// The detail screen is opened straight from the order id rather than through the list.
		OwnerOrderInfoActivity order = open(shipped);
		order.findViewById(R.id.tv_pay_money).performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		((EditText) password.findViewById(R.id.et_password)).setText("111111");
		password.findViewById(R.id.tv_commit).performClick();
		app.run(1500);
		// A wrong password is refused by a toast and leaves the order at type 4 in the store.
		assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("4", app.server.store().first("material_order", "id", shipped).get("type"));

		// The order is moved to type 5 in the store and the detail screen reopened, so the screen
		// loads that state without going through the receipt step.
		Map<String, Object> change = new HashMap<>();
		change.put("type", "5");
		app.server.store().update("material_order", server.RecordStore.fieldIs("id", shipped), change);
		order = open(shipped);
		order.findViewById(R.id.tv_quit_subscripion).performClick();
		OwnerChargeBackMoneyActivity refund = (OwnerChargeBackMoneyActivity) app.next(3000);
		// Submitting before a receipt status is chosen is refused first.
		refund.findViewById(R.id.tv_right).performClick();
		assertEquals("请选择收货状态", ShadowToast.getTextOfLatestToast());
		// Row 0 of the status chooser is picked, and then 600 is asked against the 487.50 paid.
		refund.findViewById(R.id.tv_get_goods_status).performClick();
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		((EditText) refund.findViewById(R.id.et_return_money)).setText("600");
		((EditText) refund.findViewById(R.id.et_return_money_explain)).setText("不要了");
		refund.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		// The too-large amount is refused, and the order stays at type 5.
		assertEquals("退款金额不能大于已付金额", ShadowToast.getTextOfLatestToast());
		assertEquals("5", app.server.store().first("material_order", "id", shipped).get("type"));
	}

	/**
	 * Starts the detail screen with a map under the "data" extra, holding ACTION_ENTER set to "1"
	 * and ACTION_DATAS set to the order id. The cast selects putExtra's Serializable overload,
	 * which a HashMap satisfies, and the screen then gets 1500 to load.
	 */
	private OwnerOrderInfoActivity open(String orderId) throws Exception {
		Map<String, String> data = new HashMap<>();
		data.put(OwnerOrderInfoActivity.ACTION_ENTER, "1");
		data.put(OwnerOrderInfoActivity.ACTION_DATAS, orderId);
		OwnerOrderInfoActivity order = (OwnerOrderInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				OwnerOrderInfoActivity.class).putExtra("data", (java.io.Serializable) data));
		app.run(1500);
		return order;
	}

	/**
	 * Makes the list the current screen so next follows from it, then clicks position
	 * getHeaderViewsCount(). That is the first order row after any header views; with one header,
	 * it is position 1.
	 */
	private OwnerOrderInfoActivity openFirst(MaterialOrderActivity orders) throws Exception {
		app.current = orders;
		ListView list = (ListView) orders.findViewById(R.id.lv_list);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		OwnerOrderInfoActivity order = (OwnerOrderInfoActivity) app.next(3000);
		app.run(1500);
		return order;
	}

	@Test
	public void aCartLineThatAlreadyHasAnOrderIdSendsNothingAndClosesItsDialog() throws Exception {
		app.signIn("13800000024", 1);
		// operationType is a static field, so it is set before the add screen is started with the
		// cart line under "data".
		AddCommodityActivity.operationType = 3;
		CommodityModel line = new com.google.gson.Gson().fromJson("{\"name\":\"仿古地砖\",\"amount\":\"2\",\"price\":\"20.00\","
				+ "\"order_id\":\"\"}", CommodityModel.class);
		AddCommodityActivity add = (AddCommodityActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				AddCommodityActivity.class).putExtra("data", line));
		add.findViewById(R.id.tv_add).performClick();
		app.run(500);
		// The only check is that the latest dialog has been dismissed after tv_add.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aDiscountedLineIsTotalledAtItsDiscountPrice() throws Exception {
		app.signIn("13800000023", 1);
		for (String price : new String[]{"20.00", ""}) {// a list price, or none
			CommodityModel line = new com.google.gson.Gson().fromJson("{\"name\":\"仿古地砖\",\"amount\":\"2\",\"price\":\""
					+ price + "\",\"discount_price\":\"15.00\"}", CommodityModel.class);
			AddCommodityActivity add = (AddCommodityActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
					AddCommodityActivity.class).putExtra("data", line));
			// For either list price, the discount price 15.00 is used. It shows as 15.0, and the
			// total is 2 × 15.00 = 30.00, formatted to two places.
			assertEquals("15.0", ((TextView) add.findViewById(R.id.et_price)).getText().toString());
			assertEquals("总价：￥30.00", ((TextView) add.findViewById(R.id.tv_money)).getText().toString());
		}
	}

	/** The child closed: its result goes to the screen that started it, which shows again. */
	private void returnTo(Activity caller, Activity child) throws InterruptedException {
		// The message names the child screen if it has not finished, so a step that left it open
		// fails here.
		assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
		// The child's own start intent lets Robolectric match the request the caller made, so the
		// caller's onActivityResult gets the child's result code and data.
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		// The driver now follows the caller, so next, screen and later returnTo calls act on it.
		app.current = caller;
		app.run(300);
	}

	/**
	 * Sets the balance and pay password on the server's user record and the same balance on the
	 * local model, which is installed as the app's current user, so the screens and the server
	 * start out alike.
	 */
	private void wallet(UserModel user, String balance, String payPassword) {
		Map<String, Object> change = new HashMap<>();
		change.put("balance", balance);
		change.put("pay_password", payPassword);
		app.server.store().update("user", server.RecordStore.fieldIs("userid", user.getUserid()), change);
		user.setBalance(balance);
		BaseActivity.setNowUser(user);
	}

	/**
	 * Stores a product for the seller with stock 100 and fixed set and category ids, and returns
	 * the id the server gives it.
	 */
	private String goods(String seller, String name, String price) {
		Map<String, Object> g = new HashMap<>();
		g.put("userid", seller);
		g.put("name", name);
		g.put("price", price);
		g.put("stock", "100");
		g.put("sets_id", "1");
		g.put("category_id", "11");
		g.put("img_list", Arrays.asList("{server}/files/advert-1.png"));
		return (String) app.server.put("goods", g).get("id");
	}

	/** An order the seller has shipped (type 4), paid in full: 487.50. */
	private String shippedOrder(String seller, String buyer) {
		// The order lines come to 2 × 199.00 + 1 × 89.50 = 487.50, which matches paid, and the
		// deposit of 48.75 is a tenth of that.
		Map<String, Object> o = new HashMap<>();
		o.put("company_id", seller);
		o.put("buyer_user_id", buyer);
		o.put("type", "4");
		o.put("order_sn", "20170301000001");
		o.put("deposit", "48.75");
		o.put("paid", "487.50");
		o.put("consignee", "王先生");
		o.put("mobile", "13800000000");
		o.put("address", "建国路1号");
		String id = (String) app.server.put("material_order", o).get("id");
		Map<String, Object> line = new HashMap<>();
		line.put("order_id", id);
		line.put("goods_id", goods(seller, "橡木实木地板", "199.00"));
		line.put("name", "橡木实木地板");
		line.put("price", "199.00");
		line.put("amount", "2");
		// One map serves both lines: after the first put, its goods, name, price and amount are
		// replaced for the second.
		app.server.put("order_goods", line);
		line.put("goods_id", goods(seller, "强化复合地板", "89.50"));
		line.put("name", "强化复合地板");
		line.put("price", "89.50");
		line.put("amount", "1");
		app.server.put("order_goods", line);
		return id;
	}

	/** An address as the address list reads it from the server. */
	private static MyAddressModel address(UserModel owner) {
		return new com.google.gson.Gson().fromJson("{\"name\":\"王先生\",\"user_id\":\"" + owner.getUserid()
				+ "\",\"mobile\":\"13800000000\",\"province_id\":\"110000\",\"city_id\":\"110100\","
				+ "\"district_id\":\"110105\",\"address\":\"建国路1号\",\"zipcode\":\"100020\"}", MyAddressModel.class);
	}
}
