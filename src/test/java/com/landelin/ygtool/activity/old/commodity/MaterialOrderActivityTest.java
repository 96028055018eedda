/*
 * Checks the material order list for both sides of a sale, using AppDriver and orders seeded
 * straight on its fake server. A signed-in buyer sees only orders bought under its own id, can
 * narrow them with the status tabs and opens a buyer's order detail. A signed-in seller sees only
 * its own shop's orders and opens the seller's detail screen. The order helper writes each order
 * together with one goods line linked to it by the order id the server returns.
 */
package com.landelin.ygtool.activity.old.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.material.MaterialOrderInfoActivity;
import com.landelin.ygtool.activity.owner.OwnerOrderInfoActivity;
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

/** The material order list: a buyer's orders by status, a seller's orders of its shop. */
@RunWith(RobolectricTestRunner.class)
public class MaterialOrderActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// ApplicationEx.imKit is static, so it is cleared before each new driver is built.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void anOwnerListsOrdersByStatusAndOpensOne() throws Exception {
		// The seller exists only as a server user and is never signed in; it just owns the seeded
		// orders.
		String seller = (String) app.server.addUser("13900000031", "123456", "5").get("userid");
		UserModel owner = app.signIn("13800000031", 1);
		order(seller, owner.getUserid(), "1", "20170301000001");
		order(seller, owner.getUserid(), "3", "20170301000002");
		// This order belongs to another buyer id, so it must not reach the signed-in buyer's list:
		// two rows, not three.
		order(seller, "10999", "1", "20170301000003");
		HomeActivity home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_material_order).performClick();
		MaterialOrderActivity orders = (MaterialOrderActivity) app.next(3000);
		app.run(1500);
		ListView list = (ListView) orders.findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());
		// The two listed orders, of types "1" and "3", show different status texts.
		assertTrue(app.screen().contains("待付定金") && app.screen().contains("待发货"));

		// Tab 1 keeps just the type "1" order, so one row with the first order number remains.
		orders.statusTabs.getTabView(1).performClick();
		app.run(1500);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(app.screen().contains("订单号：20170301000001"));

		list.performItemClick(null, 0, 0);
		// A buyer opening a row gets the owner's order detail screen.
		OwnerOrderInfoActivity info = (OwnerOrderInfoActivity) app.next(3000);
		app.run(1500);
		assertTrue(app.screen().contains("20170301000001") && app.screen().contains("付定金"));
	}

	@Test
	public void aSupplierListsTheOrdersOfItsShopOnly() throws Exception {
		// A second seller is added to own an order that must stay hidden.
		String other = (String) app.server.addUser("13900000032", "123456", "5").get("userid");
		UserModel seller = app.signIn("13900000033", 5);
		// Both orders share a buyer id, so only the company id separates them.
		order(seller.getUserid(), "10998", "4", "20170301000004");
		order(other, "10998", "4", "20170301000005");
		HomeActivity home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_me_menu1).performClick();
		MaterialOrderActivity orders = (MaterialOrderActivity) app.next(3000);
		app.run(1500);
		assertEquals(1, ((ListView) orders.findViewById(R.id.lv_list)).getAdapter().getCount());
		assertTrue(app.screen().contains("20170301000004"));
		assertFalse(app.screen().contains("20170301000005"));
		// The list request must send the signed-in user's type "5" as its "wh" field.
		assertEquals("5", app.server.lastRequest("material/show_order").get("wh"));

		((ListView) orders.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
		// A seller opening a row gets the material order detail, not the owner's screen.
		assertTrue(app.next(3000) instanceof MaterialOrderInfoActivity);
	}

	/**
	 * Seeds one order and one order_goods line on the fake server. The line points to the order
	 * through the id the server returns, since the order is stored first.
	 */
	private void order(String seller, String buyer, String type, String sn) {
		Map<String, Object> o = new HashMap<>();
		o.put("company_id", seller);
		o.put("buyer_user_id", buyer);
		o.put("type", type);
		o.put("order_sn", sn);
		o.put("paid", "0.00");
		o.put("deposit", "10.00");
		String id = (String) app.server.put("material_order", o).get("id");
		Map<String, Object> line = new HashMap<>();
		line.put("order_id", id);
		line.put("goods_id", "0");
		line.put("name", "踢脚线");
		line.put("price", "100.00");
		line.put("amount", "1");
		app.server.put("order_goods", line);
	}
}
