/*
 * Drives a supplier's coupon screens under Robolectric, from app launch through the guide to Home,
 * the me tab, SetCompanyDataActivity and DiscountInfoActivity. The first test adds a coupon with a
 * kind, title, text, status and an end date of next December 31, and checks it in the list and on
 * the server. It then saves the coupon unchanged, checks that the end date stays, and deletes the
 * coupon with a long press. The second test checks that saving without a kind, and then with a
 * blank title, is refused before any edit_coupon_info call. returnTo hands a closed child's result
 * back to its caller.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** A supplier's coupons: one added with an end date lists, then is deleted. */
@RunWith(RobolectricTestRunner.class)
public class DiscountInfoActivityTest {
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
	public void aSupplierAddsACouponWithAnEndDateThatListsAndDeletesIt() throws Exception {
		// Signs in as type 5 before launch; after launch and the guide, the next screen must be
		// HomeActivity.
		app.signIn("13900000061", 5);
		app.launch();
		app.next(15000);
		app.finishGuide();
		HomeActivity home = (HomeActivity) app.next(5000);
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_company_data).performClick();
		SetCompanyDataActivity data = (SetCompanyDataActivity) app.next(3000);
		app.run(1000);
		data.findViewById(R.id.ll_discount).performClick();
		DiscountInfoActivity coupons = (DiscountInfoActivity) app.next(3000);
		app.run(1000);

		coupons.findViewById(R.id.im_right).performClick();
		AddDiscountInfoActivity add = (AddDiscountInfoActivity) app.next(3000);
		app.run(1000);
		add.findViewById(R.id.ll_type).performClick();
		// Item 0 of the kind list; the stored record must then have type_id "1".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		((TextView) add.findViewById(R.id.et_discount_title)).setText("满1000减100");
		((TextView) add.findViewById(R.id.et_info)).setText("全店地板满1000元立减100元");
		add.findViewById(R.id.ll_time).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0, so 11 is December: next year's 31 December, shown
		// later as year.12.31.
		date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 11, 31);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(200);
		add.findViewById(R.id.ll_status).performClick();
		// Item 0 of the status list, which the list later shows as 正常使用.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		add.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The add screen must have closed itself after saving; its result goes to the coupon list,
		// which is shown again.
		returnTo(coupons, add);
		app.run(1500);

		RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_discount);
		assertEquals(1, list.getAdapter().getItemCount());
		assertTrue(app.screen().contains("满1000减100") && app.screen().contains("使用状态：正常使用")
				&& app.screen().contains("截至日期：" + (Calendar.getInstance().get(Calendar.YEAR) + 1) + ".12.31"));
		Map<String, Object> stored = app.server.records("coupon").get(0);
		assertEquals("1", stored.get("type_id"));

		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_discount).performClick();
		AddDiscountInfoActivity edit = (AddDiscountInfoActivity) app.next(3000);
		app.run(1000);
		// Saving the edit form untouched must leave the stored end_time as first saved.
		edit.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		returnTo(coupons, edit);
		app.run(1500);
		assertEquals(stored.get("end_time"), app.server.records("coupon").get(0).get("end_time"));

		// A long press asks for confirmation; its positive button deletes the coupon on the server
		// and empties the list.
		list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_discount).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(0, app.server.records("coupon").size());
	}

	@Test
	public void aCouponWithoutAKindOrATitleIsNotSaved() throws Exception {
		app.signIn("13900000062", 5);
		AddDiscountInfoActivity add = (AddDiscountInfoActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				AddDiscountInfoActivity.class));
		app.run(1000);
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.ll_type).performClick();
		// Even with a kind chosen, a title of only spaces still counts as missing.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((TextView) add.findViewById(R.id.et_discount_title)).setText("  ");
		add.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		app.run(500);
		// Neither refused save may reach the server.
		assertFalse(app.server.calls().contains("user/edit_coupon_info"));
	}

	/** The child closed: its result goes to the screen that started it, which shows again. */
	private void returnTo(Activity caller, Activity child) throws InterruptedException {
		// Robolectric does not deliver a finished child's result to its caller, so it is handed
		// over here; a child that is still open fails with its class name.
		assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		app.current = caller;
		app.run(300);
	}
}
