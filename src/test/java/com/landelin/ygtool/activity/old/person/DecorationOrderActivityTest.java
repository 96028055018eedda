/*
 * Checks under Robolectric how a foreman's projects split between open and finished ones. project
 * seeds an "order" record for a fresh owner, with status, is_finish and finished_date set
 * together. Home's list must show only the open project, the finished-project screen only the
 * ended one, and its 未完成 tab the open one again. shows renders each adapter row itself, so the
 * check does not depend on what the list has laid out.
 */
package com.landelin.ygtool.activity.old.person;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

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

import java.util.HashMap;
import java.util.Map;

/** A foreman's projects: the open ones on Home, the finished ones behind 施工完成项目. */
@RunWith(RobolectricTestRunner.class)
public class DecorationOrderActivityTest {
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
	public void homeListsTheOpenProjectsAndTheFinishedTabTheEndedOne() throws Exception {
		UserModel foreman = app.signIn("13400000002", BaseActivity.USER_TYPE_FOREMAN);
		project(foreman, "一号工地", false);
		project(foreman, "二号工地", true);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1500);
		// The list is looked up in the view of the fragment Home is showing.
		View home = app.visibleFragment().getView();
		ListView open = (ListView) home.findViewById(R.id.lv_list);
		assertTrue(shows(open, "一号工地"));
		assertFalse(shows(open, "二号工地"));

		home.findViewById(R.id.tv_finished_project).performClick();
		assertTrue(app.next(2000) instanceof DecorationOrderActivity);
		app.run(1500);
		ListView finished = (ListView) app.current.findViewById(R.id.lv_list);
		assertTrue(shows(finished, "二号工地"));
		assertFalse(shows(finished, "一号工地"));

		// After the tab switch the same ListView reference must show the other tab's rows.
		click(app.current.findViewById(R.id.st_tabs), "未完成");
		app.run(1500);
		assertTrue(shows(finished, "一号工地"));
		assertFalse(shows(finished, "二号工地"));
	}

	private void project(UserModel foreman, String name, boolean ended) {
		// The owner's phone ends with the current count of "order" records, so each call gets a
		// new account: 13400000010 for the first project, 13400000011 for the second.
		Map<String, Object> owner = app.server.addUser("1340000001" + app.server.records("order").size(), "123456", "1");
		Map<String, Object> p = new HashMap<>();
		p.put("user_id", owner.get("userid"));
		p.put("owner_id", owner.get("userid"));
		p.put("manager_id", foreman.getUserid());
		p.put("project_name", name);
		// Created 30 days ago, in seconds: 86400 * 30 = 2592000 seconds before now.
		p.put("create_date", String.valueOf(System.currentTimeMillis() / 1000 - 86400 * 30));
		// status, is_finish and finished_date move together: an ended project has all three set,
		// and an open one has none.
		p.put("status", ended ? "1" : "0");
		p.put("is_finish", ended ? "1" : "0");
		p.put("finished_date", ended ? String.valueOf(System.currentTimeMillis() / 1000) : "");
		app.server.put("order", p);
	}

	/** Whether a row of the list (made by its adapter, as the list shows it) shows the text. */
	private static boolean shows(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the convertView makes the adapter build a fresh row for each
			// position.
			if (hasText(list.getAdapter().getView(i, null, list), text)) {
				return true;
			}
		}
		return false;
	}
}
