/*
 * Drives the shop search from Home's third tab end to end under Robolectric, with shops seeded
 * straight into the driver's server and the device position set through LocationClient. The first
 * test checks three things: results come nearest first, a category narrows them, and tapping a
 * shop starts CommodityMainActivity carrying the shop owner's id. The second test begins with no
 * position and checks that no nearby search is sent until one exists. setUp sets the static
 * position and tearDown clears it, so each test starts from the same position.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 附近店铺搜索: the shops nearest the phone's position first, narrowed by category. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyMaterialSearchActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// Cleared before every test because it is a static field and would otherwise keep whatever
		// an earlier test left in it.
		ApplicationEx.imKit = null;
		LocationClient.setLocation(new BDLocation(39.9288, 116.4160, "北京市", "东城区", 61));
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		// The position is static state; clearing it keeps one test's position from reaching the
		// next test.
		LocationClient.setLocation(null);
		app.stop();
	}

	@Test
	public void anOwnerFindsTheNearestShopsAndOpensOne() throws Exception {
		app.signIn("13800000400", BaseActivity.USER_TYPE_OWNER);
		// Three shops in different districts, two of them in category "2"; the search must order
		// them by distance from the position set in setUp, not by the order they are added here.
		shop("13800000401", "海淀瓷砖城", "110108", "2");
		String near = shop("13800000402", "东城灯饰", "110101", "4");
		shop("13800000403", "朝阳地板", "110105", "2");

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		app.current.findViewById(R.id.ll_title_search).performClick();
		assertTrue(app.next(3000) instanceof ClassifyMaterialSearchActivity);
		app.run(2000);
		RecyclerView list = (RecyclerView) app.current.findViewById(R.id.rv_list);
		// Nearest first: the shop in 110101, the district of the position, leads, then 110105,
		// then 110108.
		assertEquals(java.util.Arrays.asList("东城灯饰", "朝阳地板", "海淀瓷砖城"), names(list));

		ClassifyMaterialSearchActivity search = (ClassifyMaterialSearchActivity) app.current;
		search.findViewById(R.id.ll_spinner1).performClick();
		ListView categories = (ListView) search.categoryPopup.getContentView().findViewById(R.id.lv_classify);
		// Choosing row 2 must leave only the two shops whose category_id is "2", still in distance
		// order.
		categories.performItemClick(null, 2, 2);// 瓷砖地板
		app.run(1500);
		assertEquals(java.util.Arrays.asList("朝阳地板", "海淀瓷砖城"), names(list));

		app.current.findViewById(R.id.ll_spinner1).performClick();
		categories.performItemClick(null, 0, 0);// 全部
		app.run(1500);
		// With the category cleared again, position 0 is back to the nearest shop, whose owner id
		// the started intent must carry as "data".
		RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
		first.itemView.findViewById(R.id.ll_company).performClick();
		Intent shop = shadowOf(app.current).getNextStartedActivity();
		assertEquals(CommodityMainActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals(near, shop.getSerializableExtra("data"));
	}

	@Test
	public void withoutAFixNothingIsSearchedAndAKeywordNarrowsTheShops() throws Exception {
		// Cancels the position from setUp before the screen opens, so the search has nothing to
		// send.
		LocationClient.setLocation(null);
		app.signIn("13800000410", BaseActivity.USER_TYPE_OWNER);
		shop("13800000411", "东城灯饰", "110101", "4");
		shop("13800000412", "东城瓷砖", "110101", "2");
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		app.current.findViewById(R.id.ll_title_search).performClick();
		Activity search = app.next(3000);
		app.run(1500);
		assertEquals("暂时无法获取当前位置", ShadowToast.getTextOfLatestToast());
		// No request to user/shop_nearby may reach the server while there is no position.
		assertEquals(null, app.server.lastRequest("user/shop_nearby"));

		// With a position available again, searching by the Enter key must find only the shop
		// whose name holds the keyword.
		LocationClient.setLocation(new BDLocation(39.9288, 116.4160, "北京市", "东城区", 61));
		app.run(1000);
		((EditText) search.findViewById(R.id.et_search)).setText("瓷砖");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		app.run(1500);
		RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_list);
		assertEquals(java.util.Arrays.asList("东城瓷砖"), names(list));
	}

	/** A supplier with its shop in a district of Beijing; returns its id. */
	private String shop(String phone, String name, String district, String category) {
		// addUser returns the stored user record; its userid becomes the company's owner and the
		// value handed back to the test.
		String id = (String) app.server.addUser(phone, "123456", "5").get("userid");
		Map<String, Object> c = new HashMap<>();
		c.put("userid", id);
		c.put("name", name);
		c.put("city_id", "110100");
		c.put("district_id", district);
		c.put("category_id", category);
		app.server.put("company", c);
		return id;
	}

	/** The shop names the list shows, in order. */
	private static List<String> names(RecyclerView list) {
		List<String> out = new ArrayList<>();
		RecyclerView.Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// Each position gets a fresh holder bound by the adapter itself, so every item is read
			// whether or not the list has laid it out on screen.
			RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
			adapter.bindViewHolder(holder, i);
			out.add(((TextView) holder.itemView.findViewById(R.id.tv_company_name)).getText().toString());
		}
		return out;
	}
}
