/*
 * Runs an owner through the ranked company list: sorting by likes, then a detail screen with a
 * like, packages and brands, then paging, search and the district filter. Companies, their likes,
 * articles and brands are written into the driver's server through the company, article and brand
 * helpers before Home is started. The checks read both the screens and the stored records. A fixed
 * location is set for the district test and cleared in teardown.
 */
package com.landelin.ygtool.activity.all.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.BrandActivity;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.activity.company.home.FitmentComboActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;
import com.landelin.ygtool.widgets.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.RecordStore;

/** The owner's 优选装修: companies ranked as asked, one's details, packages and brands, a like. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRankActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		LocationClient.setLocation(null);
		app.stop();
	}

	@Test
	public void anOwnerRanksCompaniesByLikesOpensOneAndLikesItOnce() throws Exception {
		app.signIn("13800000100", BaseActivity.USER_TYPE_OWNER);
		// One company has no likes and one has two, so sorting by likes puts 美家装修 first.
		String quiet = company("13800000101", "安居装饰", 0);
		String liked = company("13800000102", "美家装修", 2);
		app.server.put("article", article(liked, "2", "北欧三居"));
		app.server.put("article", article(liked, "4", "全包套餐"));
		app.server.put("brand", brand(liked, "马可波罗"));

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu2).performClick();
		assertTrue(app.next(3000) instanceof CompanyRankActivity);
		app.run(1500);
		ListView list = (ListView) app.current.findViewById(R.id.lv_company);
		// Before any sort, both companies are listed.
		assertEquals(2, list.getAdapter().getCount());

		app.current.findViewById(R.id.ll_sort2).performClick();// 点赞数，多的在前
		app.run(1500);
		assertEquals("美家装修", ((CompanyDesignerModel) list.getAdapter().getItem(0)).getNickname());
		assertEquals("安居装饰", ((CompanyDesignerModel) list.getAdapter().getItem(1)).getNickname());
		// The view for row 0 is built from the adapter to serve as the clicked row.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity details = app.next(3000);
		assertTrue(details instanceof CompanyDetailsActivity);
		app.run(1500);
		assertTrue(app.screen().contains("北欧三居"));
		TextView praise = (TextView) details.findViewById(R.id.tv_praiseCount);
		// The count shows the two likes stored for this company.
		assertEquals("2", praise.getText().toString());

		details.findViewById(R.id.ll_praise).performClick();
		app.run(1000);
		// The second tap leaves the count at 3, one more than the two stored likes, and the store
		// holds three likes for the company.
		details.findViewById(R.id.ll_praise).performClick();
		app.run(1000);
		assertEquals("3", praise.getText().toString());
		assertEquals(3, app.server.store().count("laud", RecordStore.fieldIs("target", "user:" + liked)));

		details.findViewById(R.id.ll_combo).performClick();
		assertTrue(app.next(3000) instanceof FitmentComboActivity);
		app.run(1500);
		assertTrue(app.screen().contains("全包套餐"));
		// The packages screen became current, so the driver is pointed back at the details before
		// the brand tap.
		app.current = details;
		details.findViewById(R.id.ll_materialBrand).performClick();
		assertTrue(app.next(3000) instanceof BrandActivity);
		app.run(1500);
		RecyclerView brands = (RecyclerView) app.current.findViewById(R.id.rv_company_details_brand);
		// One brand was stored for this company.
		assertEquals(1, brands.getAdapter().getItemCount());
	}

	@Test
	public void tenCompaniesComeAPageAndTheSearchAndTheDistrictNarrowThem() throws Exception {
		// Places the device in 东城区 so that the district list can offer it.
		LocationClient.setLocation(new BDLocation(39.9288, 116.4160, "北京市", "东城区", 61));
		app.signIn("13800000110", BaseActivity.USER_TYPE_OWNER);
		// Ten companies in district 110101, with phones ending 120 to 129, plus one in another
		// district make 11 in all.
		for (int i = 0; i < 10; i++) {
			company("1380000012" + i, "东城装饰" + i, 0, "110101");
		}
		company("13800000130", "海淀家装", 0, "110108");
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu2).performClick();
		app.next(3000);
		app.run(1500);
		ListView list = (ListView) app.current.findViewById(R.id.lv_company);
		// Only ten come on the first page, and pulling up at the footer fetches the eleventh.
		assertEquals(10, list.getAdapter().getCount());
		((PullToRefreshView) app.current.findViewById(R.id.pull_refresh_view)).footerRefreshing();
		app.run(1500);
		assertEquals(11, list.getAdapter().getCount());

		EditText search = (EditText) app.current.findViewById(R.id.et_search);
		search.setText("海淀");
		// The search runs on the Enter key, and 海淀 matches only the one company whose name holds
		// it.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		app.run(1500);
		assertEquals(1, list.getAdapter().getCount());

		// The search is emptied so that only the district narrows the next list.
		search.setText("");
		app.current.findViewById(R.id.ll_sort4).performClick();// 附近：按区
		ListView districts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_classify);
		// Entry 1 of the district popup is the located district.
		assertEquals("东城区", districts.getAdapter().getItem(1));
		districts.performItemClick(null, 1, 1);
		app.run(1500);
		// The ten companies of 110101 remain, and the request names that district.
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("110101", app.server.lastRequest("User/user_sort").get("district_id"));
	}

	/** A company user with its data and likes from others; returns its id. */
	private String company(String phone, String name, int likes) {
		return company(phone, name, likes, "");
	}

	/**
	 * Adds a company user with the given phone and a fixed password, then a company record keyed
	 * to its userid with an address built from its name. It then stores one like per count, from
	 * users fan0, fan1 and so on, each targeting "user:" plus the id. An empty district leaves
	 * district_id blank.
	 */
	private String company(String phone, String name, int likes, String district) {
		String id = (String) app.server.addUser(phone, "123456", "6").get("userid");
		Map<String, Object> c = new HashMap<>();
		c.put("userid", id);
		c.put("name", name);
		c.put("address", name + "地址");
		c.put("district_id", district);
		app.server.put("company", c);
		for (int i = 0; i < likes; i++) {
			Map<String, Object> laud = new HashMap<>();
			laud.put("user_id", "fan" + i);
			laud.put("target", "user:" + id);
			app.server.put("laud", laud);
		}
		return id;
	}

	/**
	 * Package-visible so the designer ranking test can reuse it. Each article starts with a view
	 * count of "0" and a description built from its title.
	 */
	static Map<String, Object> article(String userId, String category, String title) {
		Map<String, Object> a = new HashMap<>();
		a.put("user_id", userId);
		a.put("category_id", category);
		a.put("title", title);
		a.put("description", title + "的介绍");
		a.put("view", "0");
		return a;
	}

	/**
	 * A brand with an empty logo path, tied to its company by id.
	 */
	private static Map<String, Object> brand(String companyId, String name) {
		Map<String, Object> b = new HashMap<>();
		b.put("company_id", companyId);
		b.put("brand", name);
		b.put("logo_path", "");
		return b;
	}
}
