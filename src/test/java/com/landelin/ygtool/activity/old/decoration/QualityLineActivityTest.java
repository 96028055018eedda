/*
 * Checks a project's quality line and a stage's inspection through AppDriver, switching between a
 * foreman and an owner on one fake server. The foreman opens the project from home, picks a start
 * date, starts the stage, adds a camera photo to a step and marks it done; the owner then opens
 * the inspection from a notice and accepts it, which sets the stored task state to "3". The second
 * test starts the inspection screen directly: a photo on an unstarted stage asks the foreman to
 * start it first, and an owner cannot accept a stage that has not started. The back helper hands
 * the finished screen's result to its caller, and text reads a view on the current screen.
 */
package com.landelin.ygtool.activity.old.decoration;

import static com.landelin.ygtool.AppDriver.click;
import static com.landelin.ygtool.AppDriver.hasText;
import static com.landelin.ygtool.AppDriver.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.message.BindListActivity;
import com.landelin.ygtool.activity.project.ProjectInfoActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The quality line and a stage's inspection: the foreman submits it, the owner accepts it. */
@RunWith(RobolectricTestRunner.class)
public class QualityLineActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// ApplicationEx.imKit is static, so it is cleared before each new driver is built; the
		// user switches later clear it again.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void theForemanSubmitsAnInspectionWithADateAndAPhotoAndTheOwnerAcceptsIt() throws Exception {
		Map<String, Object> owner = app.server.addUser("13000000001", "123456", "1");
		UserModel foreman = app.signIn("13000000002", BaseActivity.USER_TYPE_FOREMAN);
		Map<String, Object> project = new HashMap<>();
		project.put("user_id", owner.get("userid"));
		project.put("owner_id", owner.get("userid"));
		project.put("manager_id", foreman.getUserid());
		project.put("project_name", "锦绣家园");
		// put returns the stored record, which replaces the local map.
		project = app.server.put("order", project);

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1500);
		// The project row is found by its name in the home list and clicked on that text.
		click(rowWith((ListView) app.visibleFragment().getView().findViewById(R.id.lv_list), "锦绣家园"), "锦绣家园");
		assertTrue(app.next(2000) instanceof ProjectInfoActivity);
		app.run(2000);
		app.current.findViewById(R.id.ll_project_progress).performClick();
		Activity line = app.next(2000);
		assertTrue(line instanceof QualityLineActivity);
		app.run(2000);
		ExpandableListView stages = (ExpandableListView) line.findViewById(R.id.elv_list);
		// The quality line shows three stage groups, and the second one is checked by name.
		assertEquals(3, stages.getExpandableListAdapter().getGroupCount());
		assertTrue(hasText(stages.getExpandableListAdapter().getGroupView(1, false, null, stages), "水电改造"));
		// Child 1 of group 0 is built straight from the adapter, so it is tested and clicked
		// without being on screen.
		View task = stages.getExpandableListAdapter().getChildView(0, 1, true, null, stages);
		assertTrue(hasText(task, "开工交底") && hasText(task, "(未开始)"));

		click(task);
		AcceptanceActivity inspection = (AcceptanceActivity) app.next(2000);
		app.run(1500);
		inspection.findViewById(R.id.ll_start_time_setting).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 4 shows as May: 2030/05/20.
		picker.updateDate(2030, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		assertEquals("2030/05/20", text(R.id.tv_start_time));
		// The check button moves through its texts with each press, from start to finish to
		// notifying the owner.
		assertEquals("开始", text(R.id.btn_check));
		inspection.findViewById(R.id.btn_check).performClick();
		app.run(1500);
		assertEquals("完成", text(R.id.btn_check));

		ListView steps = (ListView) inspection.findViewById(R.id.lv_remote);
		// The photo icon of step 0 opens the photo album screen.
		steps.getAdapter().getView(0, null, steps).findViewById(R.id.iv_check_photo).performClick();
		Activity album = app.next(2000);
		assertTrue(album instanceof ShootAlbumActivity);
		app.run(1000);
		album.findViewById(R.id.tv_photo).performClick();
		// The camera request is answered with a 64x48 bitmap in the "data" extra.
		Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
		app.run(3000);
		GridView photos = (GridView) album.findViewById(R.id.gv_photo);
		assertEquals(1, photos.getAdapter().getCount());
		((CheckBox) photos.getAdapter().getView(0, null, photos).findViewById(R.id.cb_check)).setChecked(true);
		album.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// After back, step 0 reports one photo.
		back(inspection);
		assertEquals("1张", ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.tv_photo_size)).getText().toString());
		inspection.findViewById(R.id.btn_check).performClick();
		app.run(1500);
		assertEquals("提醒业主", text(R.id.btn_check));

		// the owner finds the inspection among his notices and accepts it
		ApplicationEx.imKit = null;
		// The owner's server record is turned into a UserModel by a Gson round trip, since the
		// server returns a map.
		BaseActivity.setNowUser(new Gson().fromJson(new Gson().toJson(owner), UserModel.class));
		BaseActivity.setNowType(BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu4).performClick();
		app.run(1000);
		// The notices list opens the bound-message list from the row with that text.
		click(rowWith((ListView) app.visibleFragment().getView().findViewById(R.id.lv_list), "易工具"));
		assertTrue(app.next(2000) instanceof BindListActivity);
		app.run(1000);
		click(rowWith((ListView) app.current.findViewById(R.id.lv_message), "开工交底已完成，请验收"), "开工交底已完成，请验收");
		Activity accept = app.next(2000);
		assertTrue(accept instanceof AcceptanceActivity);
		app.run(1500);
		// Step rows are read from the adapter: step 1 shows as done, and step 0 still shows one
		// photo.
		assertEquals("已完成", ((TextView) ((ListView) accept.findViewById(R.id.lv_remote)).getAdapter()
				.getView(1, null, null).findViewById(R.id.tv_status)).getText().toString());
		assertEquals("1张", ((TextView) ((ListView) accept.findViewById(R.id.lv_remote)).getAdapter()
				.getView(0, null, null).findViewById(R.id.tv_photo_size)).getText().toString());
		accept.findViewById(R.id.btn_check).performClick();
		// Accepting needs the confirmation dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(2000);
		assertEquals("验收成功", ShadowToast.getTextOfLatestToast());
		// Accepting the task leaves status "3" in its stored state.
		assertEquals("3", app.server.store().first("task_state", "task_id", "102").get("status"));
	}

	@Test
	public void beforeAStageStartsTheOwnerCannotAcceptItAndThePhotoAsksTheForemanToStartIt() throws Exception {
		Map<String, Object> owner = app.server.addUser("13000000011", "123456", "1");
		UserModel foreman = app.signIn("13000000012", BaseActivity.USER_TYPE_FOREMAN);
		Map<String, Object> project = new HashMap<>();
		project.put("user_id", owner.get("userid"));
		project.put("manager_id", foreman.getUserid());
		app.server.put("order", project);
		HashMap<String, String> task = new HashMap<>();
		// The stage is passed to the screen as a map holding only its "i_id".
		task.put("i_id", "201");

		// the owner's project is the one at work, as when the foreman comes from it
		foreman.setOwner_id((String) owner.get("userid"));
		Activity inspection = app.start(new Intent(RuntimeEnvironment.getApplication(), AcceptanceActivity.class).putExtra("data", task));
		app.run(1500);
		ListView steps = (ListView) inspection.findViewById(R.id.lv_remote);
		// Step 1's photo on an unstarted stage opens a dialog; confirming it starts the stage and
		// then opens the album.
		steps.getAdapter().getView(1, null, steps).findViewById(R.id.iv_check_photo).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		assertEquals("已开始", ShadowToast.getTextOfLatestToast());
		assertTrue(app.next(1000) instanceof ShootAlbumActivity);
		// Starting the stage stores status "1" for task "201".
		assertEquals("1", app.server.store().first("task_state", "task_id", "201").get("status"));

		ApplicationEx.imKit = null;
		BaseActivity.setNowUser(new Gson().fromJson(new Gson().toJson(owner), UserModel.class));
		BaseActivity.setNowType(BaseActivity.USER_TYPE_OWNER);
		// The same map is reused with another task id that has no state yet.
		task.put("i_id", "301");
		Activity accept = app.start(new Intent(RuntimeEnvironment.getApplication(), AcceptanceActivity.class).putExtra("data", task));
		app.run(1500);
		accept.findViewById(R.id.btn_check).performClick();
		assertEquals("项目未开始", ShadowToast.getTextOfLatestToast());
		// The refusal sends no request that writes state: no task_state record exists for "301".
		assertEquals(null, app.server.store().first("task_state", "task_id", "301"));
	}

	/** The current screen has finished: its result goes back to the screen that started it. */
	private void back(Activity caller) throws Exception {
		// app.current is taken as the child screen and must have finished before its result is
		// passed on.
		assertTrue(app.current.isFinishing());
		shadowOf(caller).receiveResult(app.current.getIntent(), shadowOf(app.current).getResultCode(),
				shadowOf(app.current).getResultIntent());
		app.current = caller;
		app.run(1500);
	}

	private String text(int id) {
		// Reads from app.current, so it follows whichever screen the test last pointed it at.
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}
}
