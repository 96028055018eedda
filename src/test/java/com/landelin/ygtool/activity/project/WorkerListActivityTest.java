/*
 * Drives the app end to end through AppDriver: a foreman signs in, opens a project stored on the
 * driver's server from Home, and goes to its worker list and then to the add-worker screen. A
 * malformed phone number must be refused with a toast. A valid number with the server's code must
 * add a row showing name, phone and description. Deleting that row after confirming must remove
 * the project's worker links on the server. Each test gets a fresh driver in setUp, which tearDown
 * stops.
 */
package com.landelin.ygtool.activity.project;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.hasText;
import static com.landelin.ygtool.AppDriver.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A project's workers: the foreman adds one by phone and code, and unbinds him. */
@RunWith(RobolectricTestRunner.class)
public class WorkerListActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The kit is static, so it is cleared before each test; a kit left by an earlier test
		// would otherwise carry over.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void theForemanAddsAWorkerByPhoneAndCodeAndUnbindsHim() throws Exception {
		UserModel foreman = app.signIn("13600000002", BaseActivity.USER_TYPE_FOREMAN);
		// The owner is added straight to the server and never signed in; only the foreman uses the
		// device, and he is set as the project's manager.
		Map<String, Object> project = project(app.server.addUser("13600000001", "123456", "1"), foreman, "滨江花园");
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		// Lets Home load its project list before the row is searched for by name.
		app.run(1500);
		click(rowWith((ListView) app.visibleFragment().getView().findViewById(R.id.lv_list), "滨江花园"));
		assertTrue(app.next(2000) instanceof ProjectInfoActivity);
		app.run(2000);
		app.current.findViewById(R.id.ll_worker).performClick();
		WorkerListActivity workers = (WorkerListActivity) app.next(2000);
		app.run(1000);
		workers.findViewById(R.id.tv_right).performClick();
		assertTrue(app.next(2000) instanceof AddWorkerActivity);

		set(R.id.et_number, "1350000000");
		set(R.id.et_name, "李师傅");
		set(R.id.et_description, "瓦工");
		set(R.id.et_code, "123456");
		// A ten-digit number leaves the code button disabled, and pressing save shows the format
		// toast instead of adding anyone.
		assertFalse(app.current.findViewById(R.id.cd_btn).isEnabled());
		app.current.findViewById(R.id.tv_right).performClick();
		app.run(500);
		assertEquals("手机号码格式不正确！", ShadowToast.getTextOfLatestToast());

		set(R.id.et_number, "13500000003");
		// With an eleven-digit number the code button asks the server for a code, which is then
		// read back from the server and typed in.
		app.current.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		set(R.id.et_code, app.server.codeFor("13500000003"));
		app.current.findViewById(R.id.tv_right).performClick();
		app.run(2000);
		assertTrue(app.current.isFinishing());
		// The add screen has finished; its result is handed to the worker list by hand, as
		// returning to it would do, and the list becomes current so that run drives it.
		shadowOf(workers).receiveResult(app.current.getIntent(), shadowOf(app.current).getResultCode(), null);
		app.current = workers;
		app.run(2000);

		ListView list = (ListView) workers.findViewById(R.id.lv_list);
		View row = rowWith(list, "李师傅");
		assertTrue(hasText(row, "13500000003"));
		assertTrue(hasText(row, "(瓦工)"));
		// The added phone number becomes a user of its own on the server, stored with type "4".
		assertEquals("4", app.server.store().first("user", "username", "13500000003").get("type"));

		row.findViewById(R.id.iv_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.run(2000);
		// Header and footer views are subtracted so only data rows count; zero means the deleted
		// worker's row is gone.
		assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertTrue(app.server.store().findBy("project_worker", "project_id", project.get("id")).isEmpty());
	}

	/**
	 * Stores the project as an "order" record with the owner as both user_id and owner_id and the
	 * foreman as manager_id; the returned map's "id" is what the deletion check looks up.
	 */
	private Map<String, Object> project(Map<String, Object> owner, UserModel foreman, String name) {
		Map<String, Object> p = new HashMap<>();
		p.put("user_id", owner.get("userid"));
		p.put("owner_id", owner.get("userid"));
		p.put("manager_id", foreman.getUserid());
		p.put("project_name", name);
		return app.server.put("order", p);
	}

	private void set(int id, String text) {
		((TextView) app.current.findViewById(id)).setText(text);
	}
}
