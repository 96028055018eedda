/*
 * Opens a project's detail screen from home under Robolectric as two kinds of user. A foreman sees
 * the project's people and toggles its upload to the company, while a worker sees only the
 * project's foreman. project seeds an order record with a newly made owner. openFromHome starts
 * home, stores the showing fragment in home and the count of its list's data rows in homeRows,
 * then taps the project's row. The names on the screen are the users' phone numbers.
 */
package com.landelin.ygtool.activity.project;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.WorkerOrderFragment;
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

import java.util.HashMap;
import java.util.Map;

/** One project as the people who work on it see it. */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoActivityTest {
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
	public void theForemanSeesWhoWorksOnTheProjectAndReportsItToTheCompany() throws Exception {
		UserModel foreman = app.signIn("13500000012", BaseActivity.USER_TYPE_FOREMAN);
		// The designer is a user of type "3" and the company of type "6"; project makes the owner
		// 13500000011 because no order exists yet.
		Map<String, Object> project = project(foreman.getUserid(), "湖畔人家",
				app.server.addUser("13500000013", "123456", "3"), app.server.addUser("13500000014", "123456", "6"));

		openFromHome("湖畔人家");
		assertEquals("湖畔人家", text(R.id.tv_project_name));
		assertEquals("13500000011", text(R.id.tv_owner_name));
		assertEquals("13500000013", text(R.id.tv_designer_name));
		assertEquals("13500000014", text(R.id.tv_company_name));
		assertEquals("主材确认", text(R.id.tv_progress_name1));

		// Each tap flips the upload. The first sets company_flag to "1" and the button then offers
		// to cancel; the second sets it to "0" and restores the label.
		app.current.findViewById(R.id.tv_commit_project).performClick();
		app.run(2000);
		assertEquals("取消上传项目", text(R.id.tv_commit_project));
		assertEquals("1", app.server.store().first("order", "id", project.get("id")).get("company_flag"));
		app.current.findViewById(R.id.tv_commit_project).performClick();
		app.run(2000);
		assertEquals("上传项目", text(R.id.tv_commit_project));
		assertEquals("0", app.server.store().first("order", "id", project.get("id")).get("company_flag"));
	}

	@Test
	public void aWorkerOfTheProjectFindsItOnHisHomeAndSeesItsForemanOnly() throws Exception {
		Map<String, Object> foreman = app.server.addUser("13500000022", "123456", "2");
		UserModel worker = app.signIn("13500000023", BaseActivity.USER_TYPE_WORKERS);
		// Makes two projects of the same foreman, with the worker made a member of only the first
		// through a project_worker record.
		Map<String, Object> project = project(String.valueOf(foreman.get("userid")), "湖畔人家", null, null);
		project(String.valueOf(foreman.get("userid")), "别人的工地", null, null);
		Map<String, Object> member = new HashMap<>();
		member.put("project_id", project.get("id"));
		member.put("worker_id", worker.getUserid());
		app.server.put("project_worker", member);

		openFromHome("湖畔人家");
		assertTrue(home instanceof WorkerOrderFragment);
		// The worker's home lists just the one project it belongs to.
		assertEquals(1, homeRows);
		assertEquals("13500000022", text(R.id.tv_foreman_name));
		// For a worker, the owner block, the title menu and the upload button are hidden.
		assertEquals(View.GONE, app.current.findViewById(R.id.ll_owner_info).getVisibility());
		assertEquals(View.GONE, app.current.findViewById(R.id.ll_title_menu).getVisibility());
		assertEquals(View.GONE, app.current.findViewById(R.id.tv_commit_project).getVisibility());
	}

	/**
	 * Set by openFromHome for the assertions that follow it.
	 */
	private android.support.v4.app.Fragment home;
	private int homeRows;

	/** Home as the signed-in user sees it, and the project's row tapped. */
	private void openFromHome(String name) throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1500);
		home = app.visibleFragment();
		ListView list = (ListView) app.visibleFragment().getView().findViewById(R.id.lv_list);
		// The adapter count includes header and footer views, so these are taken off to count the
		// project rows; 3 entries with one header give 2.
		homeRows = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		click(rowWith(list, name));
		assertTrue(app.next(2000) instanceof ProjectInfoActivity);
		app.run(2000);
	}

	/** A project of a new owner (13500000011, 13500000021, ...) with its foreman, designer and company. */
	private Map<String, Object> project(String foremanId, String name, Map<String, Object> designer, Map<String, Object> company) {
		// Phone numbers step by ten with the number of orders already stored: none gives
		// 13500000011, and one gives 13500000021.
		Map<String, Object> owner = app.server.addUser("135000000" + (11 + app.server.records("order").size() * 10), "123456", "1");
		Map<String, Object> p = new HashMap<>();
		p.put("user_id", owner.get("userid"));
		p.put("owner_id", owner.get("userid"));
		p.put("manager_id", foremanId);
		// A missing designer or company is stored as an empty id.
		p.put("designer_id", designer == null ? "" : designer.get("userid"));
		p.put("company_id", company == null ? "" : company.get("userid"));
		p.put("project_name", name);
		// Returns the record as the server gives it back, with its id.
		return app.server.put("order", p);
	}

	private String text(int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}
}
