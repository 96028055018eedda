/*
 * Follows an owner from the mall's store list to a product, its shop and the favourites list, and
 * checks that a second favourite tap takes it back and that a supplier cannot buy. goods() seeds a
 * goods record with fixed stock, set and category and the given image list, and returns the id the
 * server gives it. Company, brand and templet records are seeded for one seller only, so each shop
 * page can be checked for its own content and not the other's. click() is given the product name
 * of the row to tap.
 */
package com.landelin.ygtool.activity.old.commodity;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.person.CollectionActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** A product and its shop, opened from the mall, and a product favourited. */
@RunWith(RobolectricTestRunner.class)
public class CommodityInfoActivityTest {
	/**
	 * Built in setUp and stopped in tearDown, so the sellers, goods and favourites seeded here
	 * stay within one test.
	 */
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

	/**
	 * The qualifier makes the emulated screen 1600dp tall for this test only.
	 */
	@Test
	@Config(qualifiers = "h1600dp")
	public void anOwnerOpensAProductAndItsShopAndFavouritesIt() throws Exception {
		// Two sellers of type "5" each get goods and a company record, and only the first gets a
		// brand and a templet.
		Map<String, Object> seller = app.server.addUser("13900000011", "123456", "5");
		goods((String) seller.get("userid"), "橡木实木地板", "199.00", "{server}/files/advert-1.png", "{server}/files/advert-2.png");
		goods((String) seller.get("userid"), "强化复合地板", "89.50", "{server}/files/advert-3.png");
		app.server.put("company", record("userid", seller.get("userid"), "address", "建材路9号", "name", "宏达石材", "introduce", "专营大理石"));
		Map<String, Object> other = app.server.addUser("13900000014", "123456", "5");
		goods((String) other.get("userid"), "花岗岩台面", "300.00", "{server}/files/advert-1.png");
		app.server.put("company", record("userid", other.get("userid"), "name", "鑫源建材", "introduce", "瓷砖批发"));
		app.server.put("brand", record("company_id", seller.get("userid"), "brand", "大自然", "logo_path", "{server}/files/advert-1.png"));
		app.server.put("templet", record("userid", seller.get("userid"), "room_id", "客厅", "style", "北欧", "material", "实木",
				"image", "{server}/files/advert-2.png"));
		app.signIn("13800000011", 1);
		HomeActivity home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_main_menu4).performClick();
		MaterialsStoreActivity store = (MaterialsStoreActivity) app.next(3000);
		app.run(2000);
		RecyclerView list = (RecyclerView) store.findViewById(R.id.recyclerView);
		click(list, "橡木实木地板");

		CommodityInfoActivity info = (CommodityInfoActivity) app.next(3000);
		app.run(2000);
		// The price "199.00" is split over two views, the whole part "199" and the ".00" after it.
		assertEquals("199", ((TextView) info.findViewById(R.id.tv_money)).getText().toString());
		assertEquals(".00", ((TextView) info.findViewById(R.id.tv_money_end)).getText().toString());
		// The banner's pager has one page per image given to this product, two here.
		assertEquals(2, ((ViewPager) ((ViewGroup) info.findViewById(R.id.bgbanner)).getChildAt(0)).getAdapter().getCount());

		info.findViewById(R.id.ll_store).performClick();
		assertTrue(app.next(3000) instanceof CommodityMainActivity);
		app.run(2000);
		assertTrue(app.screen().contains("宏达石材") && app.screen().contains("专营大理石") && app.screen().contains("强化复合地板"));
		assertTrue(app.screen().contains("联系地址：建材路9号") && app.screen().contains("北欧") && !app.screen().contains("鑫源建材"));
		// Only the first seller has a brand record, so the shop's brand list holds exactly one.
		assertEquals(1, ((RecyclerView) app.current.findViewById(R.id.rv_company_details_brand)).getAdapter().getItemCount());

		// The store list is still open under the shop, so it is made current again to open the
		// second seller's product.
		app.current = store;
		click(list, "花岗岩台面");
		app.next(3000);
		app.run(2000);
		app.current.findViewById(R.id.ll_store).performClick();
		app.next(3000);
		app.run(2000);
		// The second shop shows only its own company, so the shop page loads by the product's
		// seller and keeps nothing from the first shop.
		assertTrue(app.screen().contains("鑫源建材") && app.screen().contains("瓷砖批发") && !app.screen().contains("宏达石材"));

		// The first product screen is made current again to favourite it.
		app.current = info;
		info.findViewById(R.id.ll_collection).performClick();
		app.run(1500);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		app.current = home;
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_me_menu2).performClick();
		CollectionActivity collection = (CollectionActivity) app.next(3000);
		app.run(1500);
		ListView rows = (ListView) collection.findViewById(R.id.lv_message);
		// One favourite was added, so the list has a single row naming that product, and tapping
		// it reopens the product screen.
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(app.screen().contains("橡木实木地板"));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		assertTrue(app.next(3000) instanceof CommodityInfoActivity);
	}

	@Test
	public void aSecondTapTakesTheFavouriteBackAndASupplierCannotBuy() throws Exception {
		Map<String, Object> seller = app.server.addUser("13900000012", "123456", "5");
		// The returned id is the "data" extra the product screen is started with.
		String id = goods((String) seller.get("userid"), "仿古地砖", "65.00", "{server}/files/advert-1.png");
		app.signIn("13800000012", 1);
		CommodityInfoActivity info = (CommodityInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				CommodityInfoActivity.class).putExtra("data", id));
		app.run(1500);
		info.findViewById(R.id.ll_collection).performClick();
		app.run(1000);
		info.findViewById(R.id.ll_collection).performClick();
		app.run(1000);
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		// The second tap removed the favourite from the server, not only changed the toast.
		assertEquals(0, app.server.records("collection").size());

		// A user of type "5" views the same product, and buying is refused with a toast.
		app.signIn("13900000013", 5);
		info = (CommodityInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				CommodityInfoActivity.class).putExtra("data", id));
		app.run(1500);
		info.findViewById(R.id.tv_ok).performClick();
		assertEquals("无法购买", ShadowToast.getTextOfLatestToast());
		// No further screen was started by the refused buy.
		assertEquals(null, app.next(500));
	}

	private String goods(String seller, String name, String price, String... images) {
		Map<String, Object> g = new HashMap<>();
		g.put("userid", seller);
		g.put("name", name);
		g.put("price", price);
		g.put("stock", "100");
		g.put("sets_id", "1");
		g.put("category_id", "11");
		// Every image string is stored as given, so the number passed decides how many banner
		// pages the product screen shows.
		g.put("img_list", Arrays.asList(images));
		return (String) app.server.put("goods", g).get("id");
	}
}
