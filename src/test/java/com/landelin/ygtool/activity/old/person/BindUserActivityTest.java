/*
 * Tests binding a foreman to an owner's project across two users. The owner goes from Home's third
 * tab through the decoration order and ProjectBindInfoActivity to BindUserActivity, searches by
 * phone and sends a request. The test then makes the foreman current, using the server record
 * converted by Gson, and accepts the request in BindListActivity. Finally it finds the project in
 * his first tab after a pull refresh. The second test checks the refusals of search and scan and a
 * successful scan. home() keeps the Home instance it starts in homeActivity, so the test can point
 * app.current back at it after leaving a child screen.
 */
package com.landelin.ygtool.activity.old.person;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.ProjectBindInfoActivity;
import com.landelin.ygtool.activity.old.message.BindListActivity;
import com.landelin.ygtool.activity.project.ProjectInfoActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.code.util.ScannerCamera;
import com.landelin.ygtool.widgets.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Binding people to a project: a foreman found by phone, the request, its acceptance. */
@RunWith(RobolectricTestRunner.class)
public class BindUserActivityTest {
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
	public void anOwnerAsksAForemanWhoAcceptsAndThenWorksOnTheProject() throws Exception {
		// addUser returns the stored record, which is kept to make this user current later.
		Map<String, Object> foreman = app.server.addUser("13700000002", "123456", "2");
		UserModel owner = app.signIn("13700000001", BaseActivity.USER_TYPE_OWNER);
		home();
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.ll_decoration_order).performClick();
		assertTrue(app.next(2000) instanceof ProjectBindInfoActivity);
		app.run(2000);
		app.current.findViewById(R.id.ll_bind_project_manager).performClick();
		assertTrue(app.next(2000) instanceof BindUserActivity);

		((TextView) app.current.findViewById(R.id.et_phone)).setText("13700000002");
		app.current.findViewById(R.id.btn_search).performClick();
		app.run(2000);
		Dialog found = ShadowDialog.getLatestDialog();
		assertEquals("项目经理", ((TextView) found.findViewById(R.id.tv_identity)).getText().toString());
		found.findViewById(R.id.btn_bind).performClick();
		app.run(2000);
		assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
		// The manager_id is still unset after the request, so the binding waits for the foreman to
		// accept.
		assertEquals("", app.server.store().first("order", "user_id", owner.getUserid()).get("manager_id"));

		// the foreman signs in on his phone: the request waits in his notices
		ApplicationEx.imKit = null;
		// The Gson round trip turns the record map into a UserModel by matching field names.
		BaseActivity.setNowUser(new Gson().fromJson(new Gson().toJson(foreman), UserModel.class));
		// The type is set directly because the foreman never went through signIn.
		BaseActivity.setNowType(BaseActivity.USER_TYPE_FOREMAN);
		home();
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(1000);
		// The notices entry is the message row whose text is 易工具; opening it leads to the binding
		// requests.
		click(rowWith((ListView) app.visibleFragment().getView().findViewById(R.id.lv_list), "易工具"));
		assertTrue(app.next(2000) instanceof BindListActivity);
		app.run(1000);
		ListView notices = (ListView) app.current.findViewById(R.id.lv_message);
		// Finds the request row by the owner's phone followed by 请求绑定.
		View request = rowWith(notices, "13700000001请求绑定");
		request.findViewById(R.id.tv_ok).performClick();
		app.run(3000);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// Accepting removes the request from the list, leaving it empty.
		assertEquals(0, notices.getAdapter().getCount());

		app.current.onBackPressed();
		// After back leaves BindListActivity, app.current is pointed at the kept Home so the next
		// lookups hit its views.
		app.current = homeActivity;
		app.current.findViewById(R.id.ll_menu1).performClick();
		ListView projects = (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
		((PullToRefreshView) app.visibleFragment().getView().findViewById(R.id.pull_refresh_view)).headerRefreshing();
		app.run(2000);
		click(rowWith(projects, "13700000001"));
		assertTrue(app.next(2000) instanceof ProjectInfoActivity);
		app.run(2000);
		assertEquals("13700000001", ((TextView) app.current.findViewById(R.id.tv_owner_name)).getText().toString());
		// The project opens with the owner's phone as the name and the status label shown.
		assertEquals("主材确认", ((TextView) app.current.findViewById(R.id.tv_current_status)).getText().toString());
	}

	@Test
	public void searchAndScanRefuseYourselfStrangersAndSomeoneOfAnotherRole() throws Exception {
		// Sign-in order matters: the foreman's code is made while he is current, the extra user is
		// only stored, and the owner signs in last and stays current.
		app.signIn("13700000012", BaseActivity.USER_TYPE_FOREMAN);
		Bitmap foremanCode = ScannerCamera.myCode(app);
		app.server.addUser("13700000013", "123456", "3");
		app.signIn("13700000011", BaseActivity.USER_TYPE_OWNER);
		Bitmap ownCode = ScannerCamera.myCode(app);
		// The extra "data" picks the role searched. It has the same value as the foreman's type in
		// addUser, and the type-"3" user is refused for role.
		app.start(new Intent(RuntimeEnvironment.getApplication(), BindUserActivity.class).putExtra("data", "2"));
		app.run(500);

		// Refusals in turn for one's own phone, an unknown phone and a user of another role, each
		// with its toast.
		search("13700000011");
		assertEquals("您不能绑定自己", ShadowToast.getTextOfLatestToast());
		search("13799999999");
		assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
		search("13700000013");
		assertEquals("该用户不是项目经理", ShadowToast.getTextOfLatestToast());

		Activity bind = app.current;
		// Both scans go through the same BindUserActivity, so the refusal toast and the found
		// dialog come from one screen.
		ScannerCamera.scan(app, bind, ownCode);
		assertEquals("您不能添加自己", ShadowToast.getTextOfLatestToast());
		ScannerCamera.scan(app, bind, foremanCode);
		Dialog found = ShadowDialog.getLatestDialog();
		assertTrue(found.isShowing());
		assertEquals("13700000012", ((TextView) found.findViewById(R.id.tv_phone)).getText().toString());
		assertEquals("项目经理", ((TextView) found.findViewById(R.id.tv_identity)).getText().toString());
		found.findViewById(R.id.btn_bind).performClick();
		app.run(2000);
		assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
	}

	private void search(String phone) throws Exception {
		((TextView) app.current.findViewById(R.id.et_phone)).setText(phone);
		app.current.findViewById(R.id.btn_search).performClick();
		app.run(1500);
	}

	/**
	 * Set by home() and used to return to Home after the bind notices screen is closed.
	 */
	private Activity homeActivity;

	private void home() throws Exception {
		// app.start returns the started activity, which is kept here.
		homeActivity = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
	}
}
