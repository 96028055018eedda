/*
 * Drives the delivery-address screens end to end through an AppDriver backed by a local server,
 * whose stored "address" records the tests read back after each step. Each test reaches the list
 * through myAddresses and opens the form with tv_right or a row click. It fills the form with type
 * and pickArea, then returns with back, so the list receives the form's result before anything on
 * it is checked. The first test covers listing, marking a default and swipe deletion. The second
 * covers the order of field validation, an edit that keeps a single record, and the picker mode
 * started with a boolean "data" extra.
 */
package com.landelin.ygtool.activity.old.person;

import static com.landelin.ygtool.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import kankan.wheel.widget.WheelView;

/** Delivery addresses from the me tab: add with the area wheel, list, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// A static field keeps its value across tests run in the same JVM, so it is cleared before
		// each driver is built.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		// @After runs whether the test passed or failed, so the driver is always stopped.
		app.stop();
	}

	@Test
	public void twoAddressesAddedOneMadeDefaultOneDeleted() throws Exception {
		Activity list = myAddresses();
		// The wheel positions are indexes into the province, city and district wheels; the
		// assertions below show that 0,0,2 yields 北京市北京市朝阳区 and that 3,1,1 yields 浙江省宁波市鄞州区.
		add(list, "张三", "13900000001", 0, 0, 2, "长安街1号");
		add(list, "李四", "13900000002", 3, 1, 1, "中山路8号");
		ListView rows = (ListView) list.findViewById(R.id.lv_list);
		// Two successful adds must give exactly two rows. The expected screen strings join a row's
		// texts with " | ".
		assertEquals(2, rows.getAdapter().getCount());
		assertTrue(app.screen(), app.screen().contains("张三 | 13900000001 | 北京市北京市朝阳区长安街1号"));
		assertTrue(app.screen(), app.screen().contains("李四 | 13900000002 | 浙江省宁波市鄞州区中山路8号"));

		// Row 1 is the second address added. Its edit form shows the area as three names separated
		// by spaces, not run together as in the list.
		shadowOf(rows).performItemClick(1);
		Activity edit = app.next(1000);
		assertEquals("浙江省 宁波市 鄞州区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		// Ticking cb_default saves at once, without tv_right; 1500 ms of running lets the server
		// answer before the toast is read.
		edit.findViewById(R.id.cb_default).performClick();
		app.run(1500);
		assertEquals("已设为默认地址", ShadowToast.getTextOfLatestToast());
		back(edit, list);
		// After the default is set, that address is listed first with a [默认] mark, followed by its
		// 删除 menu label and then the other address.
		assertTrue(app.screen(), app.screen().contains("李四 | 13900000002 | [默认] 浙江省宁波市鄞州区中山路8号 | 删除 | 张三"));

		// Position 1 now holds the address that was not made default, so this deletion leaves only
		// the default one. The stored record's name and "default" flag confirm it.
		deleteRow(rows, 1);
		app.run(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getAdapter().getCount());
		// These checks read the server's records rather than the list, so they prove the deletion
		// was really sent.
		List<Map<String, Object>> stored = app.server.records("address");
		assertEquals(1, stored.size());
		assertEquals("李四", stored.get(0).get("name"));
		assertEquals(Boolean.TRUE, stored.get(0).get("default"));
	}

	@Test
	public void emptyFieldsAreRefusedAnEditIsSavedAndAPickerHandsTheAddressBack() throws Exception {
		Activity list = myAddresses();
		// Each pass fills one more field and taps save, so the toast names the first field still
		// empty. At i=0 nothing is filled and the name is asked for; at i=1 the name is typed and
		// the phone is asked for; then the area; then the detail.
		list.findViewById(R.id.tv_right).performClick();
		Activity form = app.next(1000);
		String[] toasts = {"请输入收货人姓名", "请输入联系电话", "请选择所在区域", "请输入详细地址"};
		for (int i = 0; i < toasts.length; i++) {
			if (i == 1) type(form, R.id.et_name, "王五");
			if (i == 2) type(form, R.id.et_phone, "13900000003");
			if (i == 3) pickArea(form, 2, 1, 0);
			form.findViewById(R.id.tv_right).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// None of the four refused saves may reach the server.
		assertEquals(0, app.server.records("address").size());
		type(form, R.id.et_address, "深南大道2号");
		form.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		back(form, list);

		// Wheel positions 2,1,0 from the loop are expected to read 广东省 深圳市 罗湖区 when the form is
		// opened again for editing.
		ListView rows = (ListView) list.findViewById(R.id.lv_list);
		shadowOf(rows).performItemClick(0);
		Activity edit = app.next(1000);
		assertEquals("广东省 深圳市 罗湖区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
		type(edit, R.id.et_address, "深南大道3号");
		edit.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		back(edit, list);
		// Saving an edit replaces the stored record rather than adding one. The district_id chosen
		// earlier is kept.
		assertEquals(1, app.server.records("address").size());
		assertEquals("深南大道3号", app.server.records("address").get(0).get("address"));
		assertEquals("440303", app.server.records("address").get(0).get("district_id"));

		// Started directly with the boolean "data" extra, the list acts as a picker. A row click
		// finishes it and returns that row's MyAddressModel as the "data" extra, instead of
		// opening the edit form.
		Activity picker = app.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("data", true));
		app.run(1500);
		shadowOf((ListView) picker.findViewById(R.id.lv_list)).performItemClick(0);
		assertTrue(picker.isFinishing());
		MyAddressModel chosen = (MyAddressModel) shadowOf(picker).getResultIntent().getSerializableExtra("data");
		assertEquals("王五", chosen.getName());
	}

	/** Signed in as an owner, the me tab's 我的地址. */
	private Activity myAddresses() throws Exception {
		// The first app.next after launch is given 15000 ms, far longer than the later waits.
		app.launch();
		app.next(15000);
		// The owner must be signed in before HomeActivity starts, so Home opens for that user.
		app.signIn("13800000041", BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		// ll_menu3 is the me tab; ll_my_address on it opens the address list, and the last run
		// lets the list load from the server.
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.current.findViewById(R.id.ll_my_address).performClick();
		Activity list = app.next(1000);
		app.run(1000);
		return list;
	}

	/**
	 * Each add must end with the 添加成功 toast, and back then delivers the form's result so the list
	 * refreshes before the row count is checked.
	 */
	private void add(Activity list, String name, String phone, int province, int city, int district, String detail)
			throws Exception {
		list.findViewById(R.id.tv_right).performClick();
		Activity form = app.next(1000);
		type(form, R.id.et_name, name);
		type(form, R.id.et_phone, phone);
		pickArea(form, province, city, district);
		type(form, R.id.et_address, detail);
		form.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		back(form, list);
	}

	/** Turns the three wheels of the area picker and confirms. */
	private void pickArea(Activity form, int province, int city, int district) throws Exception {
		// The area picker opens as a dialog, which ShadowDialog.getLatestDialog returns.
		form.findViewById(R.id.ll_select_area).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wv1)).setCurrentItem(province);
		((WheelView) picker.findViewById(R.id.wv2)).setCurrentItem(city);
		((WheelView) picker.findViewById(R.id.wv3)).setCurrentItem(district);
		// tv_ok confirms the three wheel positions; the short run lets the form show the chosen
		// area.
		picker.findViewById(R.id.tv_ok).performClick();
		app.run(200);
	}

	/** Finishes from as the back key does and hands its result to the screen that started it. */
	private void back(Activity from, Activity to) throws Exception {
		// Robolectric does not pass a finished activity's result on by itself, so the result code
		// and intent are handed to the parent by hand.
		from.finish();
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		// The driver tracks the foreground screen in app.current, so it is pointed back at the
		// parent for the calls that follow.
		app.current = to;
		app.run(1500);
	}

	/** Drags the row to the left to uncover its menu, then taps 删除. */
	private static void deleteRow(ListView rows, int position) {
		// getChildAt counts visible children, so the position is among the rows on screen. The
		// drag starts 10 px inside the right edge, at the row's vertical middle.
		View row = rows.getChildAt(position);
		float y = row.getTop() + row.getHeight() / 2f;
		// Ten moves 10 ms apart each shift 30 px left, so the finger travels 300 px by t+100 and
		// lifts at x-300 at t+110. That uncovers the row's menu, whose 删除 label is found and its
		// parent clicked.
		float x = rows.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 300, y, 0));
		((View) find(row, "删除").getParent()).performClick();
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
