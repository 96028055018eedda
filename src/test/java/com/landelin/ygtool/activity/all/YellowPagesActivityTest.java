/*
 * Drives the app from Home as a signed-in foreman into the yellow pages and checks that each tab
 * lists the services of its type, as held by the driver's server, which the test fills beforehand.
 * Setup clears a static field and builds a fresh driver for each test, and teardown stops it.
 */
package com.landelin.ygtool.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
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

import java.util.HashMap;
import java.util.Map;

/** 找工人: the yellow pages list the services of each tab. */
@RunWith(RobolectricTestRunner.class)
public class YellowPagesActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The field is static, so it is cleared before each driver is built and no value carries
		// over from another test.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aForemanFindsWorkersByService() throws Exception {
		app.signIn("13800000300", BaseActivity.USER_TYPE_FOREMAN);
		app.server.put("service", service("1", "老张水电"));
		app.server.put("service", service("3", "小李美缝"));

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu3).performClick();
		assertTrue(app.next(3000) instanceof YellowPagesActivity);
		app.run(1500);
		ListView list = (ListView) app.current.findViewById(R.id.lv_list);
		assertEquals(2, list.getAdapter().getCount());// 水电安装: data.json's and this one
		// The service stored by this test comes second, at index 1.
		assertEquals("老张水电", ((UserModel) list.getAdapter().getItem(1)).getName());

		TabLayout tabs = (TabLayout) app.current.findViewById(R.id.tab);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();// 美瓷美缝
		// The same ListView is reused after the tab switch, so the checks below read its new
		// adapter contents.
		app.run(1500);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("小李美缝", ((UserModel) list.getAdapter().getItem(1)).getName());
		// The last request carries the chosen tab's type, which matches the type "3" given to the
		// second service.
		assertEquals("3", app.server.lastRequest("material/show_service").get("type"));
	}

	/**
	 * Builds one service record of the given type and name, with a fixed phone number.
	 */
	private static Map<String, Object> service(String type, String name) {
		Map<String, Object> s = new HashMap<>();
		s.put("type", type);
		s.put("name", name);
		s.put("telephone", "13911112222");
		return s;
	}
}
