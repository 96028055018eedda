/*
 * Exercises a company account's data form, its tag picker and its profile editor, and the pages
 * that show what was saved. Each save is checked against the server's "company" record. launchHome
 * goes from launch to Home, finishing the new-user guide if it appears; back requires the child to
 * have finished and hands its result to the parent. The first test fills in a new company and
 * follows the data to the main page and the public detail page. The second preloads a record,
 * checks that the form shows it, and clears fields one at a time. The third saves a profile before
 * any data exists.
 */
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

/** A company's data, tags and profile, in its own pages and the public one. */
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
		// With nothing filled in, the area is the first field checked.
		form.findViewById(R.id.tv_right).performClick();// 完成
		assertEquals("请先选择区域", ShadowToast.getTextOfLatestToast());

		form.findViewById(R.id.ll_select_area).performClick();
		// Confirming the picker without turning any wheel stores district_id 110101, as asserted
		// after the save.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		type(form, R.id.et_company_name, "巧匠装饰");
		type(form, R.id.et_contact_information, "010-66668888");
		type(form, R.id.et_detailed_address, "东四十条8号");
		// Item 0 of the type dialog is chosen.
		form.findViewById(R.id.ll_type).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);

		form.findViewById(R.id.ll_tag).performClick();
		Activity tags = app.next(3000);
		tags.findViewById(R.id.ll_add).performClick();
		Activity addTag = app.next(3000);
		app.run(1000);
		EditText word = (EditText) addTag.findViewById(R.id.ed_input);
		word.setText("环保");
		// IME_ACTION_DONE on the input adds the word as a tag, without any button.
		word.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.run(1000);
		back(addTag, tags);
		// Pressing back on the tag list finishes it with the chosen tags as its result, which back
		// then delivers to the form.
		tags.onBackPressed();
		back(tags, form);
		assertEquals("环保", ((TextView) form.findViewById(R.id.et_tag)).getText().toString());

		form.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Both the district and the tags picked in the sub-screens must be in the saved record.
		Map<String, Object> row = app.server.store().first("company", "userid", id);
		assertEquals("110101", row.get("district_id"));
		assertEquals("环保", row.get("tags"));

		// app.current is pointed at Home by hand, since the form's result is not handed back.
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
		// Saving the profile sets introduce and leaves the name saved by the data form in place.
		assertEquals("十年老店", app.server.store().first("company", "userid", id).get("introduce"));
		assertEquals("巧匠装饰", app.server.store().first("company", "userid", id).get("name"));
		back(profile, main);
		app.run(1500);
		assertEquals("十年老店", text(main, R.id.tv_company_profile));

		app.current = home;
		// ll_menu1 switches to the first tab, where ll_main_menu1 opens the public detail page
		// with the saved name and contact number.
		home.findViewById(R.id.ll_menu1).performClick();
		app.run(500);
		home.findViewById(R.id.ll_main_menu1).performClick();// 公司主页
		assertTrue(app.next(3000) instanceof CompanyDetailsActivity);
		app.run(1500);
		assertTrue(app.screen().contains("巧匠装饰"));
		assertTrue(app.screen().contains("010-66668888"));
	}

	@Test
	public void theFormShowsWhatIsSavedAndAsksForEachMissingFieldInTurn() throws Exception {
		String id = app.signIn("13800000510", BaseActivity.USER_TYPE_COMPANY).getUserid();
		// The assertions show how the form maps these ids: district_id 110105 shows as 北京市 北京市
		// 朝阳区, category_id "2" as 瓷砖地板 and is_softdecor "1" as 是.
		Map<String, Object> saved = new java.util.HashMap<>();
		saved.put("userid", id);
		saved.put("name", "老字号装饰");
		saved.put("mobile", "010-12345678");
		saved.put("address", "朝阳路1号");
		saved.put("province_id", "110000");
		saved.put("city_id", "110100");
		saved.put("district_id", "110105");
		saved.put("category_id", "2");
		saved.put("is_softdecor", "1");
		saved.put("tags", "环保,静音");
		app.server.put("company", saved);
		Activity home = launchHome();
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		home.findViewById(R.id.ll_company_data).performClick();
		Activity form = app.next(3000);
		app.run(1500);
		assertEquals("老字号装饰", text(form, R.id.et_company_name));
		assertEquals("北京市 北京市 朝阳区", text(form, R.id.et_select_area));
		assertEquals("瓷砖地板", text(form, R.id.et_type));
		assertEquals("是", text(form, R.id.et_soft));
		assertEquals("环保,静音", text(form, R.id.et_tag));

		// Each clear icon empties one field, and save names the missing field, seen here in the
		// order name, address, contact. The area stays set, so its check always passes.
		form.findViewById(R.id.iv_company_name).performClick();// 清空
		form.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_company_name, "老字号装饰");
		form.findViewById(R.id.iv_detailed_address).performClick();
		form.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入公司地址", ShadowToast.getTextOfLatestToast());
		// The location button refuses to run while the detailed address is empty.
		form.findViewById(R.id.ll_gprs).performClick();// 定位
		assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_detailed_address, "朝阳路2号");
		form.findViewById(R.id.iv_contact_information).performClick();
		form.findViewById(R.id.tv_right).performClick();
		assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
		// With the contact cleared, the location update still stores the new address while the
		// stored mobile keeps its old value.
		form.findViewById(R.id.ll_gprs).performClick();
		app.run(1500);
		assertEquals("位置已更新", ShadowToast.getTextOfLatestToast());
		assertEquals("朝阳路2号", app.server.store().first("company", "userid", id).get("address"));
		assertEquals("010-12345678", app.server.store().first("company", "userid", id).get("mobile"));

		// The shop photo reuses the album answer; the stored photo must be a URL on the test
		// server.
		form.findViewById(R.id.iv_img).performClick();// 店铺照片
		SampleDispayActivityTest.pickFromAlbum(form);
		app.run(1500);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertTrue(((String) app.server.store().first("company", "userid", id).get("photo")).startsWith(app.server.url()));
	}

	@Test
	public void aCompanyWhoseProfileCameFirstOpensItsDataFromTheMainPagesNameRow() throws Exception {
		app.signIn("13800000520", BaseActivity.USER_TYPE_COMPANY);
		Activity home = launchHome();
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		home.findViewById(R.id.ll_company_main).performClick();
		Activity main = app.next(3000);
		app.run(1500);
		// The profile is saved while the company has no data record yet.
		main.findViewById(R.id.ll_company_profile).performClick();
		Activity profile = app.next(3000);
		type(profile, R.id.et_content, "十年老店");
		profile.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		back(profile, main);
		app.run(1500);
		main.findViewById(R.id.ll_company_name).performClick();
		Activity form = app.next(3000);
		assertTrue(form instanceof SetCompanyDataActivity);
		app.run(1500);
		// No category was ever set, so the type field is empty.
		assertEquals("", text(form, R.id.et_type));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** From the launcher to Home, through the guide when it shows. */
	private Activity launchHome() throws Exception {
		app.launch();
		// The guide appears only on some launches; after finishGuide the next screen must be Home.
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
		// Unlike the other files' back helpers, this one calls no finish: the child must already
		// be finishing on its own.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = parent;
		app.run(500);
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
