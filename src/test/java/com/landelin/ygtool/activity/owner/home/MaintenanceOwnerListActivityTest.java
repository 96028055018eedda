/*
 * Walks an owner through the maintenance list under Robolectric. The flow goes from home to the
 * list and into the add screen, then through a category list, a company-name dialog, a period
 * screen with two date pickers and a reminder choice. It then returns to the list to check the
 * saved row and delete it with a left swipe. Finished screens hand their result back through back,
 * and text reads a view of the driver's current screen. A fresh AppDriver is made for each test,
 * with imKit reset first.
 */
package com.landelin.ygtool.activity.owner.home;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.find;
import static com.landelin.ygtool.AppDriver.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.widgets.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The owner's maintenance list: an appliance with its warranty time is added and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceOwnerListActivityTest {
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
	public void anApplianceWithAWarrantyTimeIsAddedListedAndDeleted() throws Exception {
		UserModel owner = app.signIn("13200000001", BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.ll_decoration_order).performClick();
		app.next(2000);
		app.run(2000);
		app.current.findViewById(R.id.ll_fix_remind).performClick();
		Activity list = app.next(2000);
		assertTrue(list instanceof MaintenanceOwnerListActivity);
		app.run(1500);
		ExpandableListView groups = (ExpandableListView) list.findViewById(R.id.el_maintenance);
		// Position 1 is the second group's header while the groups are collapsed; clicking it
		// opens that group, whose child 0 offers the add button.
		groups.performItemClick(groups.getExpandableListAdapter().getGroupView(1, false, null, groups), 1, 0);
		app.run(1500);
		// child builds the row from the adapter rather than taking it from the screen, and its
		// 添加家电 view is clicked.
		click(child(groups, 1, 0), "添加家电");
		MaintenanceAddOwnerActivity add = (MaintenanceAddOwnerActivity) app.next(2000);
		app.run(500);

		add.findViewById(R.id.ll_category_name).performClick();
		Activity names = app.next(2000);
		app.run(1500);
		PullToRefreshView pull = (PullToRefreshView) names.findViewById(R.id.pull_refresh_view);
		// A pull refresh is started by hand; once it has run, the refreshing label must be gone.
		pull.headerRefreshing();
		app.run(1500);
		assertFalse(hasText(pull, "正在刷新..."));
		ListView categories = (ListView) names.findViewById(R.id.lv_list);
		// The first category is chosen, and the add screen later shows it as 空调.
		categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
		back(add);
		assertEquals("空调", text(R.id.et_category_name));
		add.findViewById(R.id.ll_company_name).performClick();
		// input is the add screen's field for the dialog's text box, and the positive button keeps
		// the company name.
		add.input.setText("格力售后");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(200);

		// The reminder cannot be set before a period exists.
		add.findViewById(R.id.ll_notice).performClick();
		assertEquals("请先设置时间", ShadowToast.getTextOfLatestToast());

		add.findViewById(R.id.ll_maintenance_period).performClick();
		Activity time = app.next(2000);
		time.findViewById(R.id.ll_start_time).performClick();
		// Months are zero-based in DatePickerDialog.updateDate, so (2024, 2, 1) is 1 March 2024,
		// shown as 2024/3/1.
		pickDate(2024, 2, 1);
		time.findViewById(R.id.ll_end_time).performClick();
		pickDate(2027, 2, 1);
		time.findViewById(R.id.tv_right).performClick();
		back(add);
		assertEquals("2024/3/1-2027/3/1", text(R.id.et_maintenance_period));
		// Row 0 of the reminder choices is the yes option, shown as 是.
		add.findViewById(R.id.ll_notice).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		app.run(200);
		assertEquals("是", text(R.id.et_notice));

		add.findViewById(R.id.tv_finish).performClick();
		app.run(2000);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		back(list);
		// The list row shows the end date with a padded month and day, 2027/03/01, unlike the add
		// screen's 2027/3/1.
		View row = child(groups, 1, 0);
		assertEquals("空调", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("格力售后", ((TextView) row.findViewById(R.id.tv_company_name)).getText().toString());
		assertEquals("已设置提醒", ((TextView) row.findViewById(R.id.tv_notice)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().contains("2027/03/01"));

		// The swipe uncovers the row's menu, and its delete label is clicked in that same row
		// view.
		View shown = swipeLeft(groups, "空调");
		click(shown, list.getString(R.string.ui_delete));
		app.run(2000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("添加家电", ((TextView) find(child(groups, 1, 0), "添加家电")).getText().toString());
		// Deleting leaves the group with only its add row and the server with no maintenance
		// record.
		assertTrue(app.server.records("maintenance").isEmpty());
	}

	private void pickDate(int year, int month, int day) throws Exception {
		// Sets the latest date dialog to the given date and confirms it; the month is zero-based.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(200);
	}

	/** Drags the list's row that shows the text to the left, as a person uncovers its menu. */
	private View swipeLeft(ExpandableListView list, String text) throws Exception {
		// Only rows that are laid out now are searched. The press starts 5 px from the right edge
		// at the row's middle and moves a sixth of x further left every 20 ms for five steps, then
		// releases at x/6 at 120 ms. For a list 480 wide, x is 475 and the finger ends near 79.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (hasText(row, text)) {
				float y = row.getTop() + row.getHeight() / 2f;
				float x = list.getWidth() - 5;
				long t = android.os.SystemClock.uptimeMillis();
				list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
				for (int k = 1; k <= 5; k++) {
					list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, MotionEvent.ACTION_MOVE, x - k * x / 6, y, 0));
				}
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x / 6, y, 0));
				app.run(500);
				return row;
			}
		}
		// Reached only when no laid-out row holds the text.
		throw new AssertionError("the list shows no row with " + text);
	}

	private static View child(ExpandableListView list, int group, int child) {
		// Builds a new child view on each call, with no view given to reuse.
		return list.getExpandableListAdapter().getChildView(group, child, true, null, list);
	}

	/** The current screen has finished: its result goes back to the screen that started it. */
	private void back(Activity caller) throws Exception {
		// app.current is taken as the finished child. Its start intent, result code and data go to
		// the caller, which then becomes current.
		assertTrue(app.current.isFinishing());
		shadowOf(caller).receiveResult(app.current.getIntent(), shadowOf(app.current).getResultCode(),
				shadowOf(app.current).getResultIntent());
		app.current = caller;
		app.run(1500);
	}

	private String text(int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}
}
