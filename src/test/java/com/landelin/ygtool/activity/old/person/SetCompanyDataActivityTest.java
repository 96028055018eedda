package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.NewGuideActivity;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A company's data, tags and profile, in its own pages and the public one (J38). */
@RunWith(RobolectricTestRunner.class)
public class SetCompanyDataActivityTest {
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
	public void aCompanySavesItsDataAndProfileAndEveryPageShowsThem() throws Exception {
		String id = app.signIn("13800000500", BaseActivity.USER_TYPE_COMPANY).getUserid();
		Activity home = launchHome();
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		home.findViewById(R.id.ll_company_data).performClick();
		SetCompanyDataActivity form = (SetCompanyDataActivity) app.next(3000);
		app.run(1500);
		form.findViewById(R.id.tv_right).performClick();// 完成
		assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.ll_select_area).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		type(form, R.id.et_company_name, "巧匠装饰");
		type(form, R.id.et_contact_information, "010-66668888");
		type(form, R.id.et_detailed_address, "东四十条8号");
		form.findViewById(R.id.ll_type).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

		form.findViewById(R.id.ll_tag).performClick();
		Activity tags = app.next(3000);
		tags.findViewById(R.id.ll_add).performClick();
		Activity addTag = app.next(3000);
		app.run(1000);
		EditText word = (EditText) addTag.findViewById(R.id.ed_input);
		word.setText("环保");
		word.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.run(1000);
		back(addTag, tags);
		tags.onBackPressed();
		back(tags, form);
		assertEquals("环保", ((TextView) form.findViewById(R.id.et_tag)).getText().toString());

		form.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> row = app.server.store().first("company", "userid", id);
		assertEquals("110101", row.get("district_id"));
		assertEquals("环保", row.get("tags"));

		app.current = home;
		home.findViewById(R.id.ll_company_main).performClick();
		Activity main = app.next(3000);
		app.run(1500);
		assertTrue(app.screen().contains("巧匠装饰"));
		assertTrue(app.screen().contains("东四十条8号"));
		main.findViewById(R.id.ll_company_profile).performClick();
		Activity profile = app.next(3000);
		type(profile, R.id.et_content, "十年老店");
		profile.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("十年老店", app.server.store().first("company", "userid", id).get("introduce"));
		assertEquals("巧匠装饰", app.server.store().first("company", "userid", id).get("name"));

		app.current = home;
		home.findViewById(R.id.ll_menu1).performClick();
		app.run(500);
		home.findViewById(R.id.ll_main_menu1).performClick();// 公司主页
		assertTrue(app.next(3000) instanceof CompanyDetailsActivity);
		app.run(1500);
		assertTrue(app.screen().contains("巧匠装饰"));
		assertTrue(app.screen().contains("010-66668888"));
	}

	/** From the launcher to Home, through the guide when it shows. */
	private Activity launchHome() throws Exception {
		app.launch();
		if (app.next(15000) instanceof NewGuideActivity) {
			app.finishGuide();
			app.next(5000);
		}
		assertTrue(app.current instanceof HomeActivity);
		app.run(1000);
		return app.current;
	}

	/** Hands the result of a finished screen back to the one that opened it. */
	private void back(Activity child, Activity parent) throws InterruptedException {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = parent;
		app.run(500);
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
