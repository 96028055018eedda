package com.landelin.ygtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.WorkerOrderFragment;
import com.landelin.ygtool.activity.foreman.DesignerHomeFragment;
import com.landelin.ygtool.activity.foreman.ForemanFragment;
import com.landelin.ygtool.activity.old.commodity.CommodityManagerActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.message.MessageFragment;
import com.landelin.ygtool.activity.old.person.CompanyMainActivity;
import com.landelin.ygtool.activity.old.person.DiscountInfoActivity;
import com.landelin.ygtool.activity.old.person.MeFragment;
import com.landelin.ygtool.activity.old.person.WalletActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.widgets.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Home: the role's home screen, its tabs, banner and order list. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		// Destroys every activity the driver started, then stops the server.
		app.stop();
	}

	@Test
	public void afterTheGuideAVisitorChoosesAnIdentityAndSeesItsHome() throws Exception {
		app.launch();
		// Waits up to 15 seconds for the launcher to open its next screen, which finishGuide then
		// expects to hold the guide pager.
		app.next(15000);
		app.finishGuide();
		assertTrue(app.next(5000) instanceof HomeActivity);
		assertTrue(app.visibleFragment() instanceof ForemanFragment);

		// The identity chooser is the most recent dialog; choosing designer must change both the
		// stored type and the home fragment.
		Dialog identity = ShadowDialog.getLatestDialog();
		assertTrue(identity.isShowing());
		identity.findViewById(R.id.ll_designer).performClick();
		app.run(500);

		assertEquals(BaseActivity.USER_TYPE_DESIGNER, BaseActivity.getNowType());
		assertTrue(app.visibleFragment() instanceof DesignerHomeFragment);
	}

	@Test
	public void messageAndMeTabsSwitchAndAWorkerHasNoMessageTab() throws Exception {
		app.signIn("13800000001", BaseActivity.USER_TYPE_FOREMAN);
		app.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);

		app.current.findViewById(R.id.ll_menu4).performClick();
		assertTrue(app.visibleFragment() instanceof MessageFragment);
		app.current.findViewById(R.id.ll_menu3).performClick();
		assertTrue(app.visibleFragment() instanceof MeFragment);
		app.current.findViewById(R.id.ll_menu1).performClick();
		assertTrue(app.visibleFragment() instanceof ForemanFragment);

		// The new type only takes effect on a fresh HomeActivity once typeChanged is set, so both
		// are set before the restart.
		BaseActivity.setNowType(BaseActivity.USER_TYPE_WORKERS);
		HomeActivity.typeChanged = true;
		app.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		assertTrue(app.visibleFragment() instanceof WorkerOrderFragment);
		assertEquals(android.view.View.GONE, app.current.findViewById(R.id.ll_menu4).getVisibility());
	}

	@Test
	public void bannerShowsTheAdvertsAndPullToRefreshShowsNewOrders() throws Exception {
		UserModel user = app.signIn("13800000002", BaseActivity.USER_TYPE_FOREMAN);
		app.server.put("order", order(user.getUserid(), "一号工地"));
		// Every advert is deleted first, so the banner count depends only on the three added
		// below.
		app.server.store().delete("advert", record -> true);
		app.server.addAdvert(advert("2"));
		app.server.addAdvert(advert("2"));
		app.server.addAdvert(advert("3"));
		app.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(2000);

		ForemanFragment home = (ForemanFragment) app.visibleFragment();
		ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.banner).getChildAt(0);
		// Two adverts carry user type "2" and one carries "3". Expecting 2 pages means the banner
		// shows only the foreman's type.
		assertEquals(2, banner.getAdapter().getCount());

		ListView list = (ListView) home.getView().findViewById(R.id.lv_list);
		int rows = list.getAdapter().getCount();
		// The second order is added after the first load, so only the refresh can bring in the
		// extra row.
		app.server.put("order", order(user.getUserid(), "二号工地"));
		((PullToRefreshView) home.getView().findViewById(R.id.pull_refresh_view)).headerRefreshing();
		app.run(2000);
		assertEquals(rows + 1, list.getAdapter().getCount());
	}

	@Test
	public void aSuppliersFiveHeaderEntriesOpenItsOwnScreens() throws Exception {
		String id = app.signIn("13900000003", 5).getUserid();
		android.app.Activity home = app.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		int[] entries = {R.id.ll_main_menu1, R.id.ll_main_menu2, R.id.ll_main_menu3, R.id.ll_main_menu4, R.id.ll_main_menu5};
		Class<?>[] screens = {CompanyMainActivity.class, CommodityManagerActivity.class, DiscountInfoActivity.class,
				MaterialOrderActivity.class, WalletActivity.class};
		Map<?, ?> orderData = null;
		for (int i = 0; i < entries.length; i++) {
			// next() makes each opened screen current, and visibleFragment reads current, so home
			// is restored before each tap.
			app.current = home;
			app.visibleFragment().getView().findViewById(entries[i]).performClick();
			android.app.Activity screen = app.next(3000);
			assertEquals(screens[i], screen.getClass());
			if (screen instanceof MaterialOrderActivity) {
				orderData = (Map<?, ?>) screen.getIntent().getSerializableExtra("data");
			}
		}
		// orderData is set before this point, because the fourth entry must open
		// MaterialOrderActivity; its data extra must carry the supplier's own id.
		assertEquals(id, orderData.get(MaterialOrderActivity.IS_COMPANY_ID_KEY));
	}

	/**
	 * Builds the fields the banner needs: type "1", the user type it targets, and a title.
	 */
	private static Map<String, Object> advert(String userType) {
		Map<String, Object> advert = new HashMap<>();
		advert.put("type", "1");
		advert.put("user_type", userType);
		advert.put("title", "广告" + userType);
		return advert;
	}

	private static Map<String, Object> order(String userId, String name) {
		Map<String, Object> order = new HashMap<>();
		order.put("user_id", userId);
		order.put("project_name", name);
		return order;
	}
}
