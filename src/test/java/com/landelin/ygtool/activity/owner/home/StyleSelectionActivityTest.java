/*
 * Checks the owner's style screen under Robolectric. One test goes from home to the style screen,
 * picks a style and confirms a floor material on the confirm screen. It then sees that material in
 * the material list and checks the stored project. The other test taps the style header before the
 * styles load. The confirm screen is left with back, and the driver's current screen is pointed
 * back at the style screen by hand.
 */
package com.landelin.ygtool.activity.owner.home;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.hasText;
import static com.landelin.ygtool.AppDriver.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.decoration.ConfirmMaterialActivity;
import com.landelin.ygtool.activity.old.decoration.MaterialListActivity;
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

/** Style and materials: the owner picks a style and confirms a material of the project. */
@RunWith(RobolectricTestRunner.class)
public class StyleSelectionActivityTest {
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
	public void theOwnerPicksAStyleAndAFloorWhichTheMaterialListShows() throws Exception {
		UserModel owner = app.signIn("13100000001", BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.ll_decoration_order).performClick();
		app.next(2000);
		app.run(2000);
		app.current.findViewById(R.id.ll_style_choose).performClick();
		Activity styles = app.next(2000);
		assertTrue(styles instanceof StyleSelectionActivity);
		app.run(1500);

		styles.findViewById(R.id.ll_select_style).performClick();
		// Item 1 of the chooser shows as 北欧 and is stored as style "2", as the end of the test
		// checks.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		app.run(1500);
		assertEquals("北欧", ((TextView) styles.findViewById(R.id.tv_select_style)).getText().toString());

		// rowWith finds the list row showing 主材确认, and the click goes to that text within it.
		click(rowWith((ListView) styles.findViewById(R.id.lv_style), "主材确认"), "主材确认");
		Activity confirm = app.next(2000);
		assertTrue(confirm instanceof ConfirmMaterialActivity);
		app.run(1500);
		ListView materials = (ListView) confirm.findViewById(R.id.lv_list);
		// The list is scrolled to the top so child 0 is the first material row, whose 实木地板 option
		// is chosen.
		materials.setSelection(0);
		app.run(300);
		click(materials.getChildAt(0), "实木地板");
		app.run(300);
		confirm.findViewById(R.id.btn_save).performClick();
		// Saving asks for confirmation in an alert, and its positive button sends the save.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(2000);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Back finishes the confirm screen; no result is needed, so current is simply set to the
		// style screen.
		confirm.onBackPressed();
		assertTrue(confirm.isFinishing());
		app.current = styles;

		styles.findViewById(R.id.tv_material_list).performClick();
		assertTrue(app.next(2000) instanceof MaterialListActivity);
		app.run(1500);
		View floor = rowWith((ListView) app.current.findViewById(R.id.lv_list), "地板");
		assertTrue(hasText(floor, "实木地板"));
		// The owner's first order record holds the chosen style and the process 开工交底.
		java.util.Map<String, Object> project = app.server.store().first("order", "user_id", owner.getUserid());
		assertEquals("2", project.get("style"));
		assertEquals("开工交底", project.get("process"));
	}

	@Test
	public void theStyleHeaderTappedBeforeTheStylesArriveOpensAnEmptyChooser() throws Exception {
		app.signIn("13100000002", BaseActivity.USER_TYPE_OWNER);
		Activity styles = app.start(new Intent(RuntimeEnvironment.getApplication(), StyleSelectionActivity.class));
		// No run comes between start and the tap, so the chooser opens before any style has loaded
		// and lists nothing.
		styles.findViewById(R.id.ll_select_style).performClick();
		assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
	}
}
