/*
 * Drives the project fee list under Robolectric through both roles. The first test seeds an
 * "order" for an owner and signs in the foreman, who adds two fees from ProjectInfoActivity. It
 * checks the per-category and overall totals on screen and the project_amount on the server. The
 * signed-in user is then switched to the owner, who reopens the list and confirms it. The second
 * test opens ExpenseInvoiceActivity directly with the order id and checks the form's refusals, an
 * edit and a delete. save fills and submits a form, addFee adds one fee and returns, back hands a
 * closed form's result to the list, and groupTotal reads one category's total.
 */
package com.landelin.ygtool.activity.old.person;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.project.ProjectInfoActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A project's fee list: the foreman adds fees, the owner sees their sum and confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseInvoiceActivityTest {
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
	public void theForemanAddsTwoFeesAndTheOwnerConfirmsTheListWithTheirSum() throws Exception {
		Map<String, Object> owner = app.server.addUser("13300000001", "123456", "1");
		UserModel foreman = app.signIn("13300000002", BaseActivity.USER_TYPE_FOREMAN);
		Map<String, Object> project = new HashMap<>();
		project.put("user_id", owner.get("userid"));
		project.put("owner_id", owner.get("userid"));
		project.put("manager_id", foreman.getUserid());
		project.put("project_name", "翠湖苑");
		// put returns the stored record; it is kept because its generated id is used to look the
		// order up later.
		project = app.server.put("order", project);

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1500);
		click(rowWith((ListView) app.visibleFragment().getView().findViewById(R.id.lv_list), "翠湖苑"));
		assertTrue(app.next(2000) instanceof ProjectInfoActivity);
		app.run(2000);
		app.current.findViewById(R.id.ll_enter_fees).performClick();
		Activity fees = app.next(2000);
		assertTrue(fees instanceof ExpenseInvoiceActivity);
		app.run(1000);

		// Category 1 gets 25 × 40 = 1000 and category 0 gets 2.5 × 100 = 250, so the list total is
		// 1250.00.
		addFee(fees, 1, "开槽布管", "25", "40");
		addFee(fees, 0, "成品保护", "2.5", "100");
		assertEquals("￥1250.00", ((TextView) fees.findViewById(R.id.tv_total)).getText().toString());
		ExpandableListView groups = (ExpandableListView) fees.findViewById(R.id.elv_list);
		// Each category shows its own sum: 250.00 under 基础工程 (item 0) and 1000.00 under 水电工程 (item
		// 1).
		assertEquals("￥250.00", groupTotal(groups, "基础工程"));
		assertEquals("￥1000.00", groupTotal(groups, "水电工程"));
		// The server's project_amount carries the same total, without the currency sign.
		assertEquals("1250.00", app.server.store().first("order", "id", project.get("id")).get("project_amount"));

		// the owner opens the same list from his project and confirms it
		ApplicationEx.imKit = null;
		// The owner's stored map becomes a UserModel by a JSON round trip and is made the current
		// user, with the owner role, before Home starts again.
		BaseActivity.setNowUser(new Gson().fromJson(new Gson().toJson(owner), UserModel.class));
		BaseActivity.setNowType(BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.ll_decoration_order).performClick();
		app.next(2000);
		app.run(2000);
		app.current.findViewById(R.id.ll_enter_fees).performClick();
		assertTrue(app.next(2000) instanceof ExpenseInvoiceActivity);
		app.run(1500);
		assertEquals("￥1250.00", ((TextView) app.current.findViewById(R.id.tv_total)).getText().toString());
		// Tapping tv_see confirms the list: its label changes to 我已查看 and the order's
		// accept_status becomes "1".
		app.current.findViewById(R.id.tv_see).performClick();
		app.run(1500);
		assertEquals("我已查看", ((TextView) app.current.findViewById(R.id.tv_see)).getText().toString());
		assertEquals("1", app.server.store().first("order", "id", project.get("id")).get("accept_status"));
	}

	@Test
	public void aFeeNeedsANamePriceAndQuantityAndCanBeChangedAndDeleted() throws Exception {
		UserModel foreman = app.signIn("13300000012", BaseActivity.USER_TYPE_FOREMAN);
		Map<String, Object> project = new HashMap<>();
		project.put("user_id", app.server.addUser("13300000011", "123456", "1").get("userid"));
		project.put("manager_id", foreman.getUserid());
		project = app.server.put("order", project);
		// Opened directly with the order id in "data", skipping Home and the project screen.
		Activity fees = app.start(new Intent(RuntimeEnvironment.getApplication(), ExpenseInvoiceActivity.class)
				.putExtra("data", (String) project.get("id")));
		app.run(1000);
		fees.findViewById(R.id.tv_right).performClick();
		Activity add = app.next(2000);
		app.run(1000);
		add.findViewById(R.id.ll_fee_type).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Four saves are refused, as the toasts show: an empty name, a price of 0.00, a price
		// written 05.123, and a quantity written 03.
		assertEquals("请输入清单名称", save(add, "", "80", "3"));
		assertEquals("请输入单价并且单价大于0", save(add, "木工", "0.00", "3"));
		assertEquals("请输入单价并且单价大于0", save(add, "木工", "05.123", "3"));
		assertEquals("请输入数量并且数量大于0", save(add, "木工", "80", "03"));
		// 80 × 3 = 240, the total shown once the form has closed.
		assertEquals("添加成功", save(add, "木工", "80", "3"));
		back(fees, add);
		assertEquals("￥240.00", ((TextView) fees.findViewById(R.id.tv_total)).getText().toString());

		ExpandableListView list = (ExpandableListView) fees.findViewById(R.id.elv_list);
		// The adapter builds the first child of group 0, and clicking it opens that fee in its
		// edit form.
		list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performClick();
		Activity edit = app.next(2000);
		app.run(1000);
		// Item 2 of the kind list, chosen earlier, shows as 泥木工程 in the edit form.
		assertEquals("泥木工程", ((TextView) edit.findViewById(R.id.tv_fee_type)).getText().toString());
		// Changing the quantity to 5 makes 80 × 5 = 400, which becomes both the list total and the
		// category total.
		assertEquals("修改成功", save(edit, "木工", "80", "5"));
		back(fees, edit);
		assertEquals("￥400.00", ((TextView) fees.findViewById(R.id.tv_total)).getText().toString());
		assertEquals("￥400.00", groupTotal(list, "泥木工程"));

		list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performClick();
		Activity delete = app.next(2000);
		app.run(1000);
		// On the edit form, tv_right deletes the fee.
		delete.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		back(fees, delete);
		// With its only fee gone the category group disappears, and project_amount falls to 0.00.
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		assertEquals("0.00", app.server.store().first("order", "id", project.get("id")).get("project_amount"));
	}

	/** Fills the fee form and saves it; returns the toast that shows. */
	private String save(Activity form, String name, String price, String quantity) throws Exception {
		((TextView) form.findViewById(R.id.et_fee_name)).setText(name);
		((TextView) form.findViewById(R.id.et_fee_price)).setText(price);
		((TextView) form.findViewById(R.id.et_fee_number)).setText(quantity);
		form.findViewById(R.id.tv_fee_save).performClick();
		app.run(1500);
		// The latest toast is returned, whether the save passed or was refused.
		return ShadowToast.getTextOfLatestToast();
	}

	private void back(Activity caller, Activity done) throws Exception {
		// A form that saved must have finished; its result is then handed to the list by hand,
		// since the test runner does not pass it back.
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		app.current = caller;
		app.run(1500);
	}

	/** 添加 on the fee list, the fee's category, name, price and quantity, then back to the list. */
	private void addFee(Activity fees, int category, String name, String price, String quantity) throws Exception {
		fees.findViewById(R.id.tv_right).performClick();
		Activity add = app.next(2000);
		assertTrue(add instanceof ExpenseInvoiceAddActivity);
		app.run(1000);
		add.findViewById(R.id.ll_fee_type).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(category);
		((TextView) add.findViewById(R.id.et_fee_name)).setText(name);
		((TextView) add.findViewById(R.id.et_fee_price)).setText(price);
		((TextView) add.findViewById(R.id.et_fee_number)).setText(quantity);
		add.findViewById(R.id.tv_fee_save).performClick();
		app.run(1500);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(add.isFinishing());
		shadowOf(fees).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		app.current = fees;
		app.run(1500);
	}

	/**
	 * Builds each group view through the adapter and reads the total beside the matching title.
	 */
	private static String groupTotal(ExpandableListView list, String title) {
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			View group = list.getExpandableListAdapter().getGroupView(i, true, null, list);
			if (title.equals(((TextView) group.findViewById(R.id.tv_fee_title)).getText().toString())) {
				return ((TextView) group.findViewById(R.id.tv_fee_total)).getText().toString();
			}
		}
		// No group with that title means the category is missing from the list, which fails the
		// test.
		throw new AssertionError("no group " + title);
	}
}
