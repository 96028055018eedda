/*
 * Checks a designer's own page in two ways. Style and years are edited through the edit screen and
 * its one-field screens, and a page whose load failed opens nothing from more cases. back hands
 * the results of finished screens over by hand and also makes the parent the driver's current
 * screen, so the next tap is taken from there.
 */
package com.landelin.ygtool.activity.designer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.HashMap;

/** A designer edits his self-presentation from his page, and the page shows it. */
@RunWith(RobolectricTestRunner.class)
public class DesignerDetailsActivityTest {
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
	public void aDesignerEditsHisStyleAndYearsAndHisPageShowsThem() throws Exception {
		app.signIn("13800001000", BaseActivity.USER_TYPE_DESIGNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu1).performClick();// 我的主页
		Activity page = app.next(3000);
		assertTrue(page instanceof DesignerDetailsActivity);
		app.run(1000);
		page.findViewById(R.id.tv_right).performClick();// 编辑
		Activity edit = app.next(3000);
		app.run(1000);
		edit(edit, R.id.ll_style, "现代简约");
		edit(edit, R.id.ll_years, "8");
		// The edit screen shows the years with the 年 suffix, while the page shows the bare number.
		assertEquals("8年", ((TextView) edit.findViewById(R.id.tv_years)).getText().toString());
		// The edit screen is finished here so that back's check that it is finishing holds.
		edit.finish();
		// The page gets the edit screen's result before its fields are checked.
		back(edit, page);
		app.run(1000);
		assertEquals("现代简约", ((TextView) page.findViewById(R.id.tv_style)).getText().toString());
		assertEquals("8", ((TextView) page.findViewById(R.id.tv_years)).getText().toString());
	}

	@Test
	public void moreCasesDoesNothingWhenThePageDidNotLoad() throws Exception {
		app.signIn("13800001000", BaseActivity.USER_TYPE_DESIGNER);
		HashMap<String, String> data = new HashMap<String, String>();
		// A uid with no user behind it, so the page does not load.
		data.put("uid", "404");
		app.start(new Intent(RuntimeEnvironment.getApplication(), DesignerDetailsActivity.class).putExtra("data", data));
		app.run(1000);
		app.current.findViewById(R.id.rl_moreCase).performClick();
		// No screen opens from the tap.
		assertNull(app.next(1000));
	}

	/** Opens a row of the self-presentation, types the value and saves it. */
	private void edit(Activity edit, int row, String value) throws Exception {
		// The edit screen is made current so that the screen opened by the tap is found from it.
		app.current = edit;
		edit.findViewById(row).performClick();
		Activity field = app.next(3000);
		((EditText) field.findViewById(R.id.et_name)).setText(value);
		field.findViewById(R.id.tv_right).performClick();// 保存
		app.run(1500);
		// Saving finishes the field screen, and its result goes back to the edit screen.
		back(field, edit);
		app.run(1500);
	}

	/** Hands the result of a finished screen back to the one that opened it. */
	private void back(Activity child, Activity parent) {
		// Fails if the child did not finish itself.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = parent;
	}
}
