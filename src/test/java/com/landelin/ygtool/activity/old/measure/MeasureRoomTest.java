/*
 * Exercises the room measuring tool end to end: opening a drawing from a project or a room record,
 * adding rooms, pipes, doors and materials through chains of picker screens, editing lengths,
 * saving, and reading material statistics. The drawing engine keeps the JSON the app loads and
 * returns it from ygSave, so most checks compare that JSON before and after a step. The test plays
 * the engine's side by calling its pick, prompt and undo callbacks and by drawing a GL frame,
 * which the save path needs before its request goes out. Picker screens return results only
 * through back, which must run innermost screen first, and app.current must follow whichever
 * screen is being used.
 */
package com.landelin.ygtool.activity.old.measure;

import static com.landelin.ygtool.AppDriver.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.person.RoomRecordActivity;
import com.landelin.ygtool.activity.project.ProjectInfoActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.amountroom.YgEngineStandIn;
import com.landelin.ygtool.sdk.amountroom.YgViewRender;
import com.landelin.ygtool.views.Model.HistoryOfRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Measuring a room and counting materials. The drawing engine is the host's stand-in
 * (YgEngineStandIn): it keeps the drawing the app hands it; the test picks in it, plays the
 * engine's callbacks and the GL frames.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureRoomTest {
	/**
	 * One bedroom with numeric sizes, used both as a stored record's drawing and as the expected
	 * load result.
	 */
	private static final String ROOM = "{\"rooms\":[{\"name\":\"卧室\",\"length\":5000,\"width\":4000,\"height\":2800}]}";
	/**
	 * The same shape with the sizes as strings and a shorter room, so a second save can be told
	 * apart from the first.
	 */
	private static final String SAVED = "{\"rooms\":[{\"name\":\"卧室\",\"length\":\"4200\",\"width\":\"3000\",\"height\":\"2800\"}]}";
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
		// The renderer is obtained through getInstance and so persists between tests; Reset clears
		// the drawing the previous test left in it.
		YgViewRender.getInstance(RuntimeEnvironment.getApplication()).ygCmd("Reset");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aDesignerOpensTheProjectsRoomFromHomeAddsAPipeAndADoorChangesAWallAndSavesIt() throws Exception {
		UserModel designer = app.signIn("13800000041", BaseActivity.USER_TYPE_DESIGNER);
		// The owner's id is read from the row addUser returns, so the project and room record bind
		// to the id the server assigned.
		String owner = (String) app.server.addUser("13800000040", "123456", "1").get("userid");
		String recordId = room(owner, ROOM);
		project(owner, designer.getUserid(), recordId);

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1500);
		app.click("阳光小区3栋装修");
		Activity projectInfo = app.next(2000);
		assertTrue(projectInfo instanceof ProjectInfoActivity);
		app.run(1500);
		MeasureRoomToolActivity tool = measure(projectInfo);
		// The tool loaded exactly the JSON stored in the project's room record.
		assertEquals(ROOM, tool.ygView.render.ygSave());

		tool.findViewById(R.id.ll_addpipeline).performClick();
		Activity pipes = app.next(2000);
		app.run(1000);
		app.click("冷 水 管");
		Activity materials = app.next(2000);
		app.run(1000);
		app.click("PPR冷水管 20mm");
		// Results are handed back innermost first: the material list to the pipe list, then the
		// pipe list to the tool; the reverse order would give the tool no pipe.
		back(pipes, materials);
		back(tool, pipes);
		String pipe = tool.ygView.render.ygSave();
		assertTrue(pipe, pipe.contains("\"name\":\"PPR冷水管 20mm\""));

		// select marks the bedroom picked in the drawing; the following pick callback then tells
		// the tool it is in room edit view with a room picked, which a door is added to.
		assertTrue(YgEngineStandIn.select("卧室"));
		engine(tool, YgViewRender.YG_VIEWMODE.ROOM_EDIT_VIEW, YgViewRender.YG_TYPE.ROOM);
		tool.findViewById(R.id.ll_addcomponent).performClick();
		Activity kinds = app.next(2000);
		app.run(1000);
		app.click("门");
		Activity items = app.next(2000);
		app.run(1000);
		app.click("单开门");
		Activity edit = app.next(2000);
		app.run(1000);
		// The width field is found through its row: the view showing the default 900 shares a
		// parent with the et_value to edit, here set to 1000.
		EditText width = (EditText) ((ViewGroup) find(edit.getWindow().getDecorView(), "900").getParent()).findViewById(R.id.et_value);
		width.setText("1000");
		app.click("确定");
		back(items, edit);
		back(kinds, items);
		back(tool, kinds);
		String door = tool.ygView.render.ygSave();
		assertTrue(door, door.contains("\"label\":\"单开门\"") && door.contains("\"length\":\"1000\""));

		// The bedroom's dimension picked: its length shows as the tool reads the engine's number,
		// and 4500 typed in goes into the drawing and shows when it is picked again.
		assertTrue(YgEngineStandIn.select("卧室"));
		engine(tool, YgViewRender.YG_VIEWMODE.OBSERVATION_VIEW, YgViewRender.YG_TYPE.DIMENSION);
		EditText length = (EditText) tool.findViewById(R.id.tv_edit);
		// The dimension's length comes straight from the engine's number, 5000 shown as a double,
		// hence 5000.0.
		assertEquals("5000.0", length.getText().toString());
		length.setText("4500");
		tool.findViewById(R.id.btn_edit).performClick();
		app.run(500);
		// The field is emptied and the dimension picked again, so the 4500 shown next can only
		// come from the drawing, not from the earlier typing.
		length.setText("");
		engine(tool, YgViewRender.YG_VIEWMODE.OBSERVATION_VIEW, YgViewRender.YG_TYPE.DIMENSION);
		assertEquals("4500", length.getText().toString());
		// a wall line picked next shows its own length, not the dimension's
		assertTrue(YgEngineStandIn.select("单开门"));
		engine(tool, YgViewRender.YG_VIEWMODE.OBSERVATION_VIEW, YgViewRender.YG_TYPE.WALL_LINE);
		// Picking the door's wall line replaces the field with that line's own length, 1000, not
		// the dimension's 4500.
		assertEquals("1000", length.getText().toString());
		String drawing = tool.ygView.render.ygSave();
		assertTrue(drawing, drawing.contains("\"length\":\"4500\"") && drawing.contains("PPR冷水管 20mm") && drawing.contains("单开门"));

		save(tool);
		assertEquals(1, app.server.records("room_record").size());
		// The saved row of the bound record holds the exact JSON the engine produced, and no
		// second record was created.
		assertEquals(drawing, app.server.store().first("room_record", "id", recordId).get("json"));

		tool.onBackPressed();
		app.current = projectInfo;
		// Leaving and measuring again from the same project reloads the saved drawing unchanged.
		assertEquals(drawing, measure(projectInfo).ygView.render.ygSave());
	}

	@Test
	public void aRoomAndAMaterialPickedGoIntoTheDrawing() throws Exception {
		app.signIn("13800000042", BaseActivity.USER_TYPE_DESIGNER);
		MeasureRoomToolActivity tool = open(new HistoryOfRoom());

		tool.findViewById(R.id.ll_addroom).performClick();
		Activity roomTypes = app.next(2000);
		app.run(1000);
		app.click("卧 室");
		back(tool, roomTypes);
		assertTrue(tool.ygView.render.ygSave().contains("\"name\":\"卧室\""));

		// Materials are chosen in the expansion view, so the tool is told it is there before the
		// material picker opens.
		engine(tool, YgViewRender.YG_VIEWMODE.ROOM_EXPANSION_VIEW, YgViewRender.YG_TYPE.NONE);
		tool.findViewById(R.id.ll_selectmateria).performClick();
		Activity kinds = app.next(2000);
		app.run(1000);
		app.click("地 砖");
		Activity items = app.next(2000);
		app.run(1000);
		app.click("木纹砖");
		Activity edit = app.next(2000);
		app.run(1000);
		app.click("确定");
		back(items, edit);
		back(kinds, items);
		back(tool, kinds);
		String tile = tool.ygView.render.ygSave();
		// The tile from the floor-tile kind is stored with category 5 in the drawing.
		assertTrue(tile, tile.contains("\"label\":\"木纹砖\"") && tile.contains("\"category_id\":\"5\""));
	}

	@Test
	public void materialStatisticsShowTheEnginesFiguresForTheWholePlanAndEachRoom() throws Exception {
		MeasureRoomToolActivity tool = open(new HistoryOfRoom());
		tool.findViewById(R.id.ll_materiacount).performClick();
		app.run(500);
		// Without a signed-in user the statistics button only shows a toast and opens nothing.
		assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());

		app.signIn("13800000043", BaseActivity.USER_TYPE_DESIGNER);
		// Two rooms, the bedroom with a door, so the figures include a door area and there is more
		// than one room group.
		tool.ygView.render.ygLoad("{\"rooms\":[{\"name\":\"卧室\",\"length\":3600,\"width\":3000,\"height\":2800,"
				+ "\"items\":[{\"type\":\"door\",\"length\":\"900\",\"height\":\"2100\"}]},"
				+ "{\"name\":\"厨房\",\"length\":2000,\"width\":1500,\"height\":2800}]}");
		tool.findViewById(R.id.ll_materiacount).performClick();
		Activity statistics = app.next(2000);
		assertTrue(statistics instanceof MaterialStatisticsActivity);
		app.run(500);
		// The engine's figures (JSON, "-" in its keys), shown each with six decimals as it has a point.
		JsonObject whole = new JsonParser().parse(tool.ygView.render.ygGetJsonBuffer()).getAsJsonObject();
		JsonObject bedroom = whole.getAsJsonArray("rooms").get(0).getAsJsonObject();
		ExpandableListView list = (ExpandableListView) statistics.findViewById(R.id.elv_list);
		// Three groups: the whole plan plus one for each of the two rooms.
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		list.expandGroup(0);
		app.run(300);
		assertTrue(app.screen(), app.screen().contains("全部 | 体积 | " + shown(whole, "volume") + " | 墙面面积 | "
				+ shown(whole, "wall-area") + " | 墙面净面积 | " + shown(whole, "wall-net-area") + " | 门面积 | " + shown(whole, "door-area")));
		list.collapseGroup(0);
		list.expandGroup(1);
		app.run(300);
		// The bedroom group shows the room's label, read from the engine's lable key, then its own
		// figures.
		assertTrue(app.screen(), app.screen().contains("全部 | " + bedroom.get("lable").getAsString() + " | 体积 | "
				+ shown(bedroom, "volume") + " | 墙面面积 | " + shown(bedroom, "wall-area")));
	}

	@Test
	public void savingFollowsTheRoleAndWhoseDrawingItIs() throws Exception {
		// A foreman first tries a project drawing, which is refused, then an own drawing.
		UserModel foreman = app.signIn("13800000044", BaseActivity.USER_TYPE_FOREMAN);
		HistoryOfRoom projects = new HistoryOfRoom();
		projects.isProject = true;
		open(projects).findViewById(R.id.tv_right).performClick();
		app.run(500);
		assertEquals("项目图纸不能保存", ShadowToast.getTextOfLatestToast());

		HistoryOfRoom own = new HistoryOfRoom();
		own.setName("自家老房");
		MeasureRoomToolActivity tool = open(own);
		tool.ygView.render.ygLoad(ROOM);
		// Two saves of the same own record: the second must update the first rather than add a
		// row, as the count of one with the SAVED JSON shows.
		save(tool);
		tool.ygView.render.ygLoad(SAVED);
		save(tool);
		List<Map<String, Object>> mine = app.server.store().findBy("room_record", "userid", foreman.getUserid());
		assertEquals(1, mine.size());
		assertEquals("自家老房", mine.get(0).get("name"));
		assertEquals(SAVED, mine.get(0).get("json"));

		// The role is switched without signing in again, so the same record is now refused for a
		// worker and no row is added.
		BaseActivity.setNowType(BaseActivity.USER_TYPE_WORKERS);
		open(own).findViewById(R.id.tv_right).performClick();
		app.run(500);
		assertEquals("只有业主和设计师能保存数据", ShadowToast.getTextOfLatestToast());
		assertEquals(1, app.server.records("room_record").size());
	}

	@Test
	public void theLengthFieldTheEnginesPromptsAndUndoFollowTheToolsRules() throws Exception {
		app.signIn("13800000046", BaseActivity.USER_TYPE_DESIGNER);
		final MeasureRoomToolActivity tool = open(new HistoryOfRoom());
		// A wall corner picked is not something edit info works on, hence the toast asking for a
		// component.
		engine(tool, YgViewRender.YG_VIEWMODE.OBSERVATION_VIEW, YgViewRender.YG_TYPE.WALL_CORNER);
		tool.findViewById(R.id.ll_edit_info).performClick();
		assertEquals("请先选择一个组件", ShadowToast.getTextOfLatestToast());

		EditText length = (EditText) tool.findViewById(R.id.tv_edit);
		length.setText("");
		// The length field normalises its text: empty becomes 0, 0050 loses its leading zeros to
		// 50, while 0.5 keeps its leading zero.
		assertEquals("0", length.getText().toString());
		length.setText("0050");
		assertEquals("50", length.getText().toString());
		length.setText("0.5");
		assertEquals("0.5", length.getText().toString());

		// The engine's prompts come from its thread; each shows its message and runs its command on OK.
		tool.ygView.queueEvent(() -> tool.ygView.render.ygMessageBoxCallback("尺寸已锁定", "UnlockLength", ""));
		app.run(500);
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("尺寸已锁定", shadowOf(prompt).getMessage().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		app.run(500);
		// OK on the prompt sends its command to the engine, recorded with a trailing space.
		assertTrue(YgEngineStandIn.commands().contains("UnlockLength "));

		tool.findViewById(R.id.tv_undo).performClick();
		app.run(300);
		// Undo is ignored until the engine has said something can be undone.
		assertTrue(!YgEngineStandIn.commands().contains("Undo "));
		// With the first two flags true, the undo tap below does reach the engine.
		tool.ygView.render.ygUndoRedoChangedCallabck(true, true, false, false);
		app.run(300);
		tool.findViewById(R.id.tv_undo).performClick();
		app.run(300);
		assertTrue(YgEngineStandIn.commands().contains("Undo "));
	}

	@Test
	public void backLeavesTheExpansionAndRoomViewsFirstAndAsksTwiceBeforeDroppingTheDrawing() throws Exception {
		app.signIn("13800000047", BaseActivity.USER_TYPE_DESIGNER);
		MeasureRoomToolActivity tool = open(new HistoryOfRoom());
		engine(tool, YgViewRender.YG_VIEWMODE.ROOM_EXPANSION_VIEW, YgViewRender.YG_TYPE.NONE);
		assertEquals("取消展开", ((TextView) tool.findViewById(R.id.tv_right)).getText().toString());

		tool.onBackPressed();
		app.run(300);
		assertTrue(YgEngineStandIn.commands().contains("LeaveExpansionView "));
		assertEquals("展开图", ((TextView) tool.findViewById(R.id.tv_right)).getText().toString());
		tool.onBackPressed();
		app.run(300);
		assertTrue(YgEngineStandIn.commands().contains("LeaveRoomEditView "));
		assertEquals(View.VISIBLE, tool.findViewById(R.id.ll_addroom).getVisibility());
		tool.onBackPressed();
		assertEquals("确认不需要保存的话，请再按一次Back键退出", ShadowToast.getTextOfLatestToast());
		assertTrue(!tool.isFinishing());
		tool.onBackPressed();
		assertTrue(tool.isFinishing());
	}

	@Test
	public void anOwnerStartsARoomFromATemplateInTheRecordsSavesItAndDeletesAnOldOne() throws Exception {
		UserModel owner = app.signIn("13800000045", BaseActivity.USER_TYPE_OWNER);
		String old = room(owner.getUserid(), ROOM);
		Activity records = app.start(new Intent(RuntimeEnvironment.getApplication(), RoomRecordActivity.class));
		app.run(1000);
		// The records screen lists the owner's stored record with its name and estate.
		assertTrue(app.screen(), app.screen().contains("阳光小区3栋 | 小区名：阳光小区"));

		app.click("新增");
		Activity main = app.next(2000);
		app.click("选择模式");
		Activity templates = app.next(2000);
		app.run(1000);
		app.click("两室一厅");
		Activity newRoom = app.next(2000);
		app.run(500);
		EditText name = (EditText) newRoom.findViewById(R.id.et_name);
		assertEquals("两室一厅", name.getText().toString());
		name.setText("我的新家");
		app.click("下一步");
		MeasureRoomToolActivity tool = (MeasureRoomToolActivity) app.next(2000);
		app.run(1500);
		String drawing = tool.ygView.render.ygSave();
		// The template's drawing, with its second bedroom, is what the tool loaded.
		assertTrue(drawing, drawing.contains("次卧"));
		save(tool);
		Map<String, Object> saved = app.server.store().first("room_record", "name", "我的新家");
		assertEquals(owner.getUserid(), saved.get("userid"));
		assertEquals(drawing, saved.get("json"));
		tool.onBackPressed();
		back(newRoom, tool);
		back(templates, newRoom);
		back(main, templates);
		// Backing out through the chain closes every screen opened for the new room, down to the
		// one the records screen started.
		assertTrue(main.isFinishing());

		app.current = records;
		// A left swipe on the first row reveals its delete button, which the following click taps.
		swipeLeft((ListView) records.findViewById(R.id.lv_message), 0);
		app.click("删除");
		app.run(1000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(null, app.server.store().first("room_record", "id", old));
		// The old record is gone from the server and the list is empty.
		assertEquals(0, ((ListView) records.findViewById(R.id.lv_message)).getCount());
	}

	/** An engine figure with a point as the statistics screen shows it. */
	private static String shown(JsonObject figures, String key) {
		// setScale(6) without a rounding mode pads, for example 12.5 becomes 12.500000, and throws
		// ArithmeticException if a figure has more than six decimals.
		return new BigDecimal(figures.get(key).getAsString()).setScale(6).toPlainString();
	}

	/** Taps 保存 and draws the frame in which the engine takes its picture; the save request follows. */
	private void save(MeasureRoomToolActivity tool) throws InterruptedException {
		tool.findViewById(R.id.tv_right).performClick();
		// The engine takes its save picture only while a frame is drawn, so the tap, the frame and
		// the second wait must come in this order before the success toast.
		app.run(300);
		frame(tool);
		app.run(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	/** A finger drawn right to left across a row, as a person opens its swipe menu. */
	private void swipeLeft(ListView list, int row) throws InterruptedException {
		View child = list.getChildAt(row);
		// The gesture runs along the row's vertical middle, from 10 px inside the right edge to x
		// 10 in ten equal steps; on a 480 px list that is 470 down to 10, 46 px a step, 10 ms
		// apart, released at 120 ms.
		float y = child.getTop() + child.getHeight() / 2f;
		float right = list.getWidth() - 10;
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * (right - 10) / 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y, 0));
		app.run(500);
	}

	/** Opens the measuring tool on a room record, as a record row or a project does. */
	private MeasureRoomToolActivity open(HistoryOfRoom record) throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), MeasureRoomToolActivity.class).putExtra("data", record));
		app.run(1000);
		// Returns app.current, which start is expected to leave on the started tool.
		return (MeasureRoomToolActivity) app.current;
	}

	/** What the engine reports when the person taps the drawing: the view it is in and what is picked. */
	private void engine(MeasureRoomToolActivity tool, YgViewRender.YG_VIEWMODE mode, YgViewRender.YG_TYPE type) throws InterruptedException {
		// The engine's callback takes the view and picked type as ordinals, and its third flag
		// says whether anything is picked, true for every type but NONE.
		tool.ygView.render.ygPickCallback(mode.ordinal(), type.ordinal(), type != YgViewRender.YG_TYPE.NONE, false);
		app.run(300);
	}

	/** Hands a finished screen's result to the screen that started it, as the system does. */
	private void back(Activity caller, Activity finished) throws InterruptedException {
		assertTrue(finished.isFinishing());
		// Robolectric does not pass results back by itself, so the finished screen's request
		// intent, code and data are delivered to the caller by hand.
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		app.current = caller;
		app.run(500);
	}

	/** Taps 测量 on the project and returns the measuring tool once it has loaded the drawing. */
	private MeasureRoomToolActivity measure(Activity projectInfo) throws Exception {
		// The tool is returned after a wait long enough for it to load the project's drawing.
		projectInfo.findViewById(R.id.ll_enter_measure).performClick();
		MeasureRoomToolActivity tool = (MeasureRoomToolActivity) app.next(2000);
		app.run(1500);
		return tool;
	}

	/** A room record of the user on the stand-in; returns its id. */
	private String room(String userId, String json) {
		Map<String, Object> room = new HashMap<>();
		room.put("userid", userId);
		room.put("name", "阳光小区3栋");
		room.put("address", "阳光小区");
		room.put("house_area", "3栋1单元");
		room.put("json", json);
		// The id comes back from the row app.server.put stored, so tests use the server's id.
		return (String) app.server.put("room_record", room).get("id");
	}

	/** The owner's project with the designer and the room record bound. */
	private void project(String owner, String designer, String recordId) {
		Map<String, Object> order = new HashMap<>();
		order.put("user_id", owner);
		order.put("designer_id", designer);
		// This project name is the text the first test clicks on the home screen.
		order.put("project_name", "阳光小区3栋装修");
		order.put("category_id", "1");
		order.put("draw_record_id", recordId);
		app.server.put("order", order);
	}

	/** Draws a frame on the GL thread as the surface would: the engine's save picture is taken then. */
	private void frame(final MeasureRoomToolActivity tool) {
		// Every GL10 call returns null, which suffices for void methods; a call returning a
		// primitive would throw on unboxing null.
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
		tool.ygView.queueEvent(() -> {
			// A 64 by 64 surface is set before the frame, as a real surface would before its first
			// draw.
			tool.ygView.render.onSurfaceChanged(gl, 64, 64);
			tool.ygView.render.onDrawFrame(gl);
		});
	}
}
