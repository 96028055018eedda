/*
 * Checks the city picker that opens from Home's city text: the rows it lists, how a typed filter
 * and the located city narrow or set the choice, and that the chosen city shows on Home and goes
 * out with the next count request. Each test signs in a foreman and starts Home in setup.
 * openPicker, tapRow and back then walk through one pick, and back hands the picker's result to
 * Home by hand and makes Home current again.
 */
package com.landelin.ygtool.activity.all.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Switch city: Home's city text opens the picker; the city shows on Home and goes with every request. */
@RunWith(RobolectricTestRunner.class)
public class CitySelecterActivityTest {
	private AppDriver app;
	/**
	 * Home stays open for the whole test, and each pick returns to it.
	 */
	private Activity home;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
		app.signIn("13500000001", BaseActivity.USER_TYPE_FOREMAN);
		home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
	}

	@After
	public void tearDown() {
		// A test sets the located city through a static call, so it is reset here to keep it from
		// reaching the next test.
		LocationClient.setLocation(null);
		app.stop();
	}

	@Test
	public void aPickedCityShowsOnHomeAndGoesWithTheNextRequest() throws Exception {
		Activity picker = openPicker();
		// The expected rows follow the pinyin order of the names, from beijing first to shenzhen
		// last.
		assertEquals(Arrays.asList("北京市", "成都市", "广州市", "杭州市", "宁波市", "上海市", "深圳市"), rows(picker));
		tapRow(picker, "杭州市");
		back(picker);

		assertEquals("杭州市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		// The city is sent as a JSON string that holds both its id and its name.
		assertEquals("{\"city_id\":\"330100\",\"name\":\"杭州市\"}", app.server.lastRequest("user/count_user").get("city"));
	}

	@Test
	public void aSearchPicksByPinyinAndTheLocatedCityUndoesThePick() throws Exception {
		LocationClient.setLocation(new BDLocation(22.54, 114.06, "深圳市", "广东省深圳市南山区", 61));
		Activity picker = openPicker();
		((EditText) picker.findViewById(R.id.et_city)).setText("sh");
		app.run(300);
		assertEquals(Arrays.asList("上海市", "深圳市"), rows(picker));
		tapRow(picker, "上海市");
		back(picker);
		assertEquals("上海市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());

		picker = openPicker();
		TextView located = (TextView) picker.findViewById(R.id.tv_gps_city);
		assertEquals("深圳市", located.getText().toString());
		// Tapping the located city replaces the earlier pick of 上海市.
		located.performClick();
		back(picker);
		assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		// The located city's id is sent as self_city_id.
		assertEquals("440300", app.server.lastRequest("user/count_user").get("self_city_id"));
	}

	private Activity openPicker() throws Exception {
		// Home is made current again before the tap, since an earlier picker may still be the
		// driver's current screen.
		app.current = home;
		home.findViewById(R.id.tv_city).performClick();
		Activity picker = app.next(1000);
		assertTrue(picker instanceof CitySelecterActivity);
		app.run(1000);
		return picker;
	}

	private List<String> rows(Activity picker) {
		ListView list = (ListView) picker.findViewById(R.id.lv_city);
		// Robolectric does not lay out list rows by itself, so this fills them and getChildAt then
		// returns rows; rows without a tv_city view are skipped.
		shadowOf(list).populateItems();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView city = (TextView) list.getChildAt(i).findViewById(R.id.tv_city);
			if (city != null) {
				names.add(city.getText().toString());
			}
		}
		return names;
	}

	private void tapRow(Activity picker, String name) {
		ListView list = (ListView) picker.findViewById(R.id.lv_city);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView city = (TextView) row.findViewById(R.id.tv_city);
			if (city != null && name.equals(city.getText().toString())) {
				// The adapter position comes from the row view, so the click reports the same
				// position and id that the list itself would.
				int position = list.getPositionForView(row);
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		// Failing here means the name was not among the laid-out rows.
		throw new AssertionError("no row " + name);
	}

	private void back(Activity picker) throws InterruptedException {
		// The pick must already have finished the picker. Robolectric does not deliver the result,
		// so it is passed to Home's result callback here with the picker's result code and intent.
		assertTrue(picker.isFinishing());
		shadowOf(home).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		app.current = home;
		app.run(300);
	}
}
