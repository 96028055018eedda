/*
 * Walks an owner through their own project screens with the app driver. Records are seeded into
 * the driver's server, the project is reached from Home's Me tab, and then both the screen text
 * and the stored order are checked. Child screens are started for a result. back() checks that the
 * current child finished, passes its result code and intent to the caller through Robolectric's
 * shadow, makes the caller current, and runs queued work. The first test renames the project,
 * gives it an address and completes it; the second unbinds the project's foreman.
 */
package com.landelin.ygtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.owner.home.ProjectInfoEditActivity;
import com.landelin.ygtool.activity.owner.home.ProjectRenameActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The owner's own project: from Me to the project, its name, address, progress and end. */
@RunWith(RobolectricTestRunner.class)
public class ProjectBindInfoActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The static IM kit field is reset to null before each driver is built, so every run
		// starts without one.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void theOwnerRenamesTheProjectGivesItAnAddressAndEndsIt() throws Exception {
		UserModel owner = app.signIn("13900000001", BaseActivity.USER_TYPE_OWNER);
		Map<String, Object> address = new HashMap<>();
		address.put("user_id", owner.getUserid());
		address.put("province", "北京市");
		address.put("city", "北京市");
		address.put("district", "朝阳区");
		address.put("address", "建国路1号");
		address.put("name", "张先生");
		// The record that put returns replaces the local map, and that record is what gets turned
		// into a MyAddressModel later.
		address = app.server.put("address", address);

		Activity project = openProject();
		assertTrue(project instanceof ProjectBindInfoActivity);
		// No order is seeded in this test, yet the project screen must still show this current
		// stage, with the next stage in the second progress slot.
		assertEquals("主材确认", text(R.id.tv_current_status));
		assertEquals("开工交底", text(R.id.tv_progress_name2));

		project.findViewById(R.id.ll_address).performClick();
		Activity edit = app.next(2000);
		assertTrue(edit instanceof ProjectInfoEditActivity);
		edit.findViewById(R.id.ll_project_name).performClick();
		assertTrue(app.next(2000) instanceof ProjectRenameActivity);
		((TextView) app.current.findViewById(R.id.et_name)).setText(" 阳光新家 ");
		// The name was typed with spaces on both ends; the later check on tv_project_name expects
		// the trimmed form.
		app.current.findViewById(R.id.tv_right).performClick();
		back(edit);
		edit.findViewById(R.id.ll_project_address).performClick();
		app.next(2000);
		// the address screen (MyAddress, the addresses' own job) hands back the address picked there
		Intent picked = new Intent().putExtra("data", new Gson().fromJson(new Gson().toJson(address), MyAddressModel.class));
		// The result is set on the address screen itself, and the screen is then finished, so
		// back() finds it finishing and hands the picked address to the edit screen.
		app.current.setResult(Activity.RESULT_OK, picked);
		app.current.finish();
		back(edit);
		edit.findViewById(R.id.tv_save).performClick();
		app.run(2000);
		// Save goes through the server, and after the wait the edit screen must have finished
		// itself.
		assertTrue(edit.isFinishing());
		back(project);

		assertEquals("阳光新家", text(R.id.tv_project_name));
		// The address line is province, city, district and street joined with no separator, so a
		// duplicated city name appears twice.
		assertEquals("北京市北京市朝阳区建国路1号", text(R.id.tv_address));
		assertEquals("张先生", text(R.id.tv_owner_name));

		project.findViewById(R.id.tv_complete).performClick();
		app.run(2000);
		// Completing shows a toast and disables the button. The order stored for this owner must
		// then have status "1" and keep the new name.
		assertEquals("项目已竣工", ShadowToast.getTextOfLatestToast());
		assertFalse(project.findViewById(R.id.tv_complete).isEnabled());
		Map<String, Object> stored = app.server.store().first("order", "user_id", owner.getUserid());
		assertEquals("1", stored.get("status"));
		assertEquals("阳光新家", stored.get("project_name"));
	}

	@Test
	public void theOwnerUnbindsTheForemanOfTheProject() throws Exception {
		// The account to be unbound is created directly on the server; its userid links it to the
		// order as manager_id.
		Map<String, Object> foreman = app.server.addUser("13900000012", "123456", "2");
		UserModel owner = app.signIn("13900000011", BaseActivity.USER_TYPE_OWNER);
		Map<String, Object> project = new HashMap<>();
		project.put("user_id", owner.getUserid());
		project.put("owner_id", owner.getUserid());
		project.put("manager_id", foreman.get("userid"));
		project = app.server.put("order", project);

		openProject();
		assertEquals("13900000012", text(R.id.tv_unbound_project_manager));
		app.current.findViewById(R.id.iv_bind_remove_project_manager).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Tapping the dialog's positive button sends the unbind. Afterwards the row reads 未绑定, the
		// remove icon is gone, and manager_id is stored as an empty string rather than removed.
		app.run(2000);
		assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("未绑定", text(R.id.tv_unbound_project_manager));
		assertEquals(View.GONE, app.current.findViewById(R.id.iv_bind_remove_project_manager).getVisibility());
		assertEquals("", app.server.store().first("order", "id", project.get("id")).get("manager_id"));
	}

	/** Home, the me tab, and its project row. */
	private Activity openProject() throws Exception {
		// Home is started from the application context. After a wait the third menu is tapped,
		// then the decoration-order row inside whichever fragment is visible. The extra wait after
		// next() lets the project screen load its data before callers read it.
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		app.visibleFragment().getView().findViewById(R.id.ll_decoration_order).performClick();
		Activity project = app.next(2000);
		app.run(2000);
		return project;
	}

	/** The current screen has finished: its result goes back to the screen that started it. */
	private void back(Activity caller) throws Exception {
		// The result is read from the current screen's shadow. The child's own start intent lets
		// the caller's shadow match the request it made.
		ShadowActivity done = shadowOf(app.current);
		assertTrue(app.current.isFinishing());
		shadowOf(caller).receiveResult(app.current.getIntent(), done.getResultCode(), done.getResultIntent());
		// The driver's current screen is reset by hand, so later lookups and next() start from the
		// caller.
		app.current = caller;
		app.run(2000);
	}

	private String text(int id) {
		// Reads a TextView on the current screen; if the id is missing or belongs to another kind
		// of view, this throws.
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}
}
