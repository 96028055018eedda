/*
 * Covers a supplier's order detail screen and the refund review screen against orders seeded
 * straight into the fake server. order() writes a material_order with a fixed deposit and two
 * goods lines and gives it an order_sn built from its id; refund() attaches a refund request to an
 * order; detail() builds the map the order screens take as their "data" extra. The first test
 * walks from the seller's order list through shipping info, a custom goods line and an agreed
 * refund, then views the order as the buyer; the second refuses a refund and reminds an unpaid
 * buyer. returnTo() must follow each child screen's close so its result reaches the caller.
 */
package com.landelin.ygtool.activity.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.commodity.AddCommodityActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.commodity.SendGoodsInfoEditActivity;
import com.landelin.ygtool.activity.owner.OwnerOrderInfoActivity;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A seller fulfils an order: shipping info the buyer sees, a refund request answered. */
@RunWith(RobolectricTestRunner.class)
public class MaterialOrderInfoActivityTest {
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
	public void aSupplierSavesShippingInfoTheBuyerSeesAndAgreesToARefund() throws Exception {
		Map<String, Object> buyer = app.server.addUser("13800000051", "123456", "1");
		UserModel seller = app.signIn("13900000051", 5);
		// Type "1" with nothing paid yet, and type "6" with refund pending; the refund review
		// later moves the second order to "7" on agreement and to "5" on refusal.
		String placed = order(seller.getUserid(), (String) buyer.get("userid"), "1", "0.00");
		String refunding = order(seller.getUserid(), (String) buyer.get("userid"), "6", "378.00");
		refund(refunding, seller.getUserid(), (String) buyer.get("userid"), "100.00");
		MaterialOrderActivity orders = sellerOrders();
		assertEquals(2, ((ListView) orders.findViewById(R.id.lv_list)).getAdapter().getCount());

		// Row 1 holds the order created first, which getOrderId confirms, so the list puts the
		// later order on top.
		MaterialOrderInfoActivity info = openRow(orders, 1);
		assertEquals(placed, info.getOrderId());
		// An order in type "1" offers the remind-to-pay action on this button.
		assertEquals("提醒付款", ((TextView) info.findViewById(R.id.tv_pay_money)).getText().toString());
		info.getHeaderView().findViewById(R.id.tv_send_goods_info_edit).performClick();
		SendGoodsInfoEditActivity shipping = (SendGoodsInfoEditActivity) app.next(3000);
		((TextView) shipping.findViewById(R.id.tv_send_goods_name)).setText("李师傅");
		((TextView) shipping.findViewById(R.id.tv_send_number)).setText("13700000000");
		shipping.findViewById(R.id.tv_send_goods_time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2030, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(200);
		shipping.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		returnTo(info, shipping);
		app.run(1500);
		assertEquals("李师傅", ((TextView) info.getHeaderView().findViewById(R.id.tv_send_name)).getText().toString());

		info.findViewById(R.id.tv_right).performClick();
		// The right button opens a popup menu, and its custom item opens the form for a goods line
		// not taken from the catalogue.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_custom).performClick();
		AddCommodityActivity custom = (AddCommodityActivity) app.next(3000);
		((TextView) custom.findViewById(R.id.et_name)).setText("12\"瓷砖");
		((TextView) custom.findViewById(R.id.et_model)).setText("A\\B");
		((TextView) custom.findViewById(R.id.et_count)).setText("1");
		((TextView) custom.findViewById(R.id.et_price)).setText("30");
		custom.findViewById(R.id.tv_add).performClick();
		app.run(1500);
		returnTo(info, custom);
		assertEquals("A\\B", app.server.store().first("order_goods", "name", "12\"瓷砖").get("model"));

		app.current = orders;
		info = openRow(orders, 0);
		assertEquals("退款中", ((TextView) info.findViewById(R.id.tv_pay_money)).getText().toString());
		info.findViewById(R.id.tv_pay_money).performClick();
		MaterialChargeBackMoneyActivity review = (MaterialChargeBackMoneyActivity) app.next(3000);
		app.run(1500);
		// The review screen shows the amount and receiving status seeded by refund().
		assertEquals("100.00", ((TextView) review.findViewById(R.id.et_return_money)).getText().toString());
		assertEquals("已收到货", ((TextView) review.findViewById(R.id.tv_get_goods_status)).getText().toString());
		review.findViewById(R.id.tv_agree_return_money).performClick();
		app.run(1500);
		assertEquals("已同意退款", ShadowToast.getTextOfLatestToast());
		returnTo(info, review);
		assertEquals("7", app.server.store().first("material_order", "id", refunding).get("type"));
		// Agreeing credits the refund amount to the buyer's balance.
		assertEquals("100.00", app.server.store().first("user", "userid", buyer.get("userid")).get("balance"));

		// The buyer's server record is turned into a UserModel through a JSON round trip, so the
		// buyer becomes current without a sign-in request.
		UserModel owner = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(buyer), UserModel.class);
		BaseActivity.setNowUser(owner);
		BaseActivity.setNowType(1);
		OwnerOrderInfoActivity seen = (OwnerOrderInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				OwnerOrderInfoActivity.class).putExtra("data", detail(placed)));
		app.run(1500);
		// The shipping name and phone saved by the seller appear on the buyer's view of the same
		// order.
		assertEquals("李师傅", ((TextView) seen.getHeaderView().findViewById(R.id.tv_send_name)).getText().toString());
		assertEquals("13700000000", ((TextView) seen.getHeaderView().findViewById(R.id.tv_phone_number)).getText().toString());
	}

	@Test
	public void aRefusalNeedsAReasonAndPutsTheOrderBackAndAnUnpaidOrderOnlyRemindsTheBuyer() throws Exception {
		Map<String, Object> buyer = app.server.addUser("13800000052", "123456", "1");
		UserModel seller = app.signIn("13900000052", 5);
		String refunding = order(seller.getUserid(), (String) buyer.get("userid"), "6", "378.00");
		refund(refunding, seller.getUserid(), (String) buyer.get("userid"), "100.00");
		Map<String, String> data = new HashMap<>();
		data.put(MaterialChargeBackMoneyActivity.KEY_ORDER_ID, refunding);
		data.put(MaterialChargeBackMoneyActivity.KEY_COMPANY_ID, seller.getUserid());
		MaterialChargeBackMoneyActivity review = (MaterialChargeBackMoneyActivity) app.start(new Intent(
				RuntimeEnvironment.getApplication(), MaterialChargeBackMoneyActivity.class).putExtra("data", (java.io.Serializable) data));
		app.run(1500);
		review.findViewById(R.id.tv_refuse_return_money).performClick();
		// Refusing with an empty reason stops at a toast before any request.
		assertEquals("请输入拒绝理由", ShadowToast.getTextOfLatestToast());
		((TextView) review.findViewById(R.id.tv_refuse_reason)).setText("地板完好，不同意退款");
		review.findViewById(R.id.tv_refuse_return_money).performClick();
		app.run(1500);
		assertEquals("已拒绝退款", ShadowToast.getTextOfLatestToast());
		assertEquals("5", app.server.store().first("material_order", "id", refunding).get("type"));
		assertEquals("地板完好，不同意退款", app.server.store().first("material_order", "id", refunding).get("refuse_reason"));
		// A refusal stores its reason on the order and removes the refund request.
		assertEquals(0, app.server.records("refund").size());

		String unpaid = order(seller.getUserid(), (String) buyer.get("userid"), "2", "37.80");
		MaterialOrderInfoActivity info = (MaterialOrderInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				MaterialOrderInfoActivity.class).putExtra("data", detail(unpaid)));
		app.run(1500);
		info.findViewById(R.id.tv_pay_money).performClick();
		app.run(1000);
		// Tapping the button on an unpaid order sends no deliver request and only a notice to the
		// buyer, whose body quotes the order_sn.
		assertFalse(app.server.calls().contains("material/deliver_goods"));
		assertEquals("订单号：20170301" + unpaid + "的材料商请您付款",
				app.server.lastRequest("User/notice_defined").get("body"));
	}

	private MaterialOrderActivity sellerOrders() throws Exception {
		HomeActivity home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		// The third menu is the me tab; its first row opens the seller's order list.
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_me_menu1).performClick();
		MaterialOrderActivity orders = (MaterialOrderActivity) app.next(3000);
		app.run(1500);
		return orders;
	}

	private MaterialOrderInfoActivity openRow(MaterialOrderActivity orders, int row) throws Exception {
		((ListView) orders.findViewById(R.id.lv_list)).performItemClick(null, row, row);
		MaterialOrderInfoActivity info = (MaterialOrderInfoActivity) app.next(3000);
		app.run(1500);
		return info;
	}

	private static HashMap<String, String> detail(String orderId) {
		HashMap<String, String> data = new HashMap<>();
		// Both keys are read by the order screens from the "data" extra, the second carrying the
		// order id.
		data.put(MaterialOrderInfoActivity.ACTION_ENTER, "1");
		data.put(MaterialOrderInfoActivity.ACTION_DATAS, orderId);
		return data;
	}

	/** The child closed: its result goes to the screen that started it, which shows again. */
	private void returnTo(Activity caller, Activity child) throws InterruptedException {
		// The message names the screen that did not close, which makes a failed save easier to
		// trace.
		assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		app.current = caller;
		app.run(300);
	}

	/** An order the buyer placed: 2 × 199.00 + 1 × 89.50 = 487.50 of goods, deposit 48.75. */
	private String order(String seller, String buyer, String type, String paid) {
		Map<String, Object> o = new HashMap<>();
		o.put("company_id", seller);
		o.put("buyer_user_id", buyer);
		o.put("type", type);
		o.put("deposit", "48.75");
		o.put("paid", paid);
		o.put("consignee", "王先生");
		o.put("mobile", "13800000000");
		o.put("address", "建国路1号");
		o.put("refund_from", "5");
		// The server assigns the id on insert, so order_sn is written afterwards as the fixed
		// prefix plus that id, for example id 4 gives the prefix followed by "4".
		String id = (String) app.server.put("material_order", o).get("id");
		Map<String, Object> sn = new HashMap<>();
		sn.put("order_sn", "20170301" + id);
		app.server.store().update("material_order", server.RecordStore.fieldIs("id", id), sn);
		// Each row is name, unit price and amount, and they make up the total named in the comment
		// above.
		for (String[] l : Arrays.asList(new String[]{"橡木实木地板", "199.00", "2"}, new String[]{"强化复合地板", "89.50", "1"})) {
			Map<String, Object> line = new HashMap<>();
			line.put("order_id", id);
			line.put("goods_id", "0");
			line.put("name", l[0]);
			line.put("price", l[1]);
			line.put("amount", l[2]);
			app.server.put("order_goods", line);
		}
		return id;
	}

	private void refund(String orderId, String seller, String buyer, String amount) {
		Map<String, Object> r = new HashMap<>();
		r.put("order_id", orderId);
		r.put("company_id", seller);
		r.put("buyer_user_id", buyer);
		// The receiving status matches the 已收到货 text the review screen is expected to show.
		r.put("type", "2");
		r.put("receiving_status", "2");
		r.put("amount", amount);
		r.put("description", "地板有划痕");
		app.server.put("refund", r);
	}
}
