/*
 * Hosts the room-measuring drawing screen. Taps, picker results and saves become renderer
 * commands, mostly small Runnables given to ygView.queueEvent, and the renderer answers through
 * the YgCallback methods. Those callbacks set shared fields (mode, type, picks, canUndo, canRedo)
 * and pass UI work to runOnUiThread or refreshHandler, while updateButtons rebuilds the toolbar
 * from mode and type. Package-private fields such as responseData, saveData and roomTypeName carry
 * data into the queued tasks, so each must be set before its task is queued. A save runs ygSave,
 * then an image callback, then a network request whose reply stores the record id.
 */
package com.landelin.ygtool.activity.old.measure;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.api.StoragePaths;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.amountroom.YgCallback;
import com.landelin.ygtool.sdk.amountroom.YgView;
import com.landelin.ygtool.sdk.amountroom.YgViewRender;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.NewUI.AddComponentActivity;
import com.landelin.ygtool.views.NewUI.SelectComponentActivity;
import com.landelin.ygtool.views.NewUI.SelectMaterialActivity;
import com.landelin.ygtool.views.NewUI.SelectPipeLineActivity;
import com.landelin.ygtool.views.NewUI.SelectRoomTypeActivity;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

public class MeasureRoomToolActivity extends BaseNetActivity implements View.OnClickListener, YgCallback {
    /**
     * Milliseconds (3 seconds) allowed between two Back presses for the second one to close the
     * screen; also used as the reminder toast's duration.
     */
    private static int backExitInterval = 3 * 1000;
    private long lastBackPressTime;
    AlertDialog lockDialog;
    Handler handler;
    /**
     * Start, end and label from ygStartCounterCallback; they are written before
     * RepeatCommandStarter, which receives this activity, is posted to the UI thread.
     */
    int counterStart;
    int counterEnd;
    String counterLabel;
    TextView undoView;
    TextView redoView;
    /**
     * Last undo and redo availability reported by the renderer; onClick queues UndoTask or
     * RedoTask only while the matching flag is true.
     */
    boolean canUndo;
    boolean canRedo;
    private View deleteLayout;
    private View rotateFloorLayout;
    private View materialCountLayout;
    private View addRoomLayout;
    private View addComponentLayout;
    private View addCornerLayout;
    private View addPipelineLayout;
    private View selectMaterialLayout;
    private View editInfoLayout;
    YgView ygView;
    /**
     * JSON hand-off slot shared with the queued tasks: it holds fetched room detail, a picked item
     * or statistics text, set here just before the consuming task is queued or by
     * StatisticsRunnable on the render queue.
     */
    String responseData;
    private View editLayout;
    private TextView editNameView;
    EditText editText;
    private View editButton;
    private HashMap<String, String> pickedData;
    private HashMap<String, String> componentTypes;
    HistoryOfRoom historyRoom;
    private String imagePath;
    /**
     * View mode, selected item type and pick flag as last reported by ygPickCallback or forced by
     * onBackPressed; volatile so writes from the callback are seen by the reads in onClick and
     * updateButtons.
     */
    public volatile int mode = 0;
    public volatile int type = 0;
    public volatile boolean picks = false;
    /**
     * Drawing text from ygSave, filled by SaveRoomRunnable and sent to the server by
     * ygSaveImageCallback.
     */
    String saveData = "";
    /**
     * Last JSON returned by ygGetSelected when updateButtons opened the length editor.
     */
    String selectedJson = "";
    /**
     * Room type chosen in the picker for request 17, set just before InsertRoomTask is queued.
     */
    String roomTypeName = "";
    /**
     * Receives message 1 from ygPickCallback and onBackPressed after mode or type changes.
     */
    private Handler refreshHandler = new RefreshHandler(this);
    /**
     * When true, Back closes the screen at once, skipping the double-press check.
     */
    boolean backConfirmed = false;
    int highlightColor = 0xA0000000;
    int dimColor = 0x30000000;

    public MeasureRoomToolActivity() {
        super(R.layout.act_mesure_room_tool);
    }

    @Override
    public void getIntentData() {//获取数据
        super.getIntentData();
        componentTypes = (HashMap<String, String>) CacheStore.get("key_component_type");
        historyRoom = (HistoryOfRoom) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {//注册ui id
        YgViewRender.__NeeLoad = true;
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("量房工具");
        mTitle.setRightText("保存");
        mTitle.setLeftClickListener(new BackClickListener(this));
        // The title's right text serves as save, expansion and cancel-expansion action;
        // updateButtons changes its label, and SaveOrExpandClickListener handles the tap.
        mTitle.getRightText().setOnClickListener(new SaveOrExpandClickListener(this));
        deleteLayout = findViewById(R.id.ll_delete);
        rotateFloorLayout = findViewById(R.id.ll_rotatefloor);
        materialCountLayout = findViewById(R.id.ll_materiacount);
        addRoomLayout = findViewById(R.id.ll_addroom);
        addComponentLayout = findViewById(R.id.ll_addcomponent);
        addCornerLayout = findViewById(R.id.ll_addcorner);
        addPipelineLayout = findViewById(R.id.ll_addpipeline);
        selectMaterialLayout = findViewById(R.id.ll_selectmateria);
        editInfoLayout = findViewById(R.id.ll_edit_info);
        ygView = (YgView) findViewById(R.id.yv_view);
        editLayout = findViewById(R.id.ll_edit);
        editNameView = (TextView) findViewById(R.id.tv_edit_name);
        editText = (EditText) findViewById(R.id.tv_edit);
        editButton = findViewById(R.id.btn_edit);
        undoView = (TextView) findViewById(R.id.tv_undo);
        redoView = (TextView) findViewById(R.id.tv_redo);
    }

    @Override
    public void initViews() {
        ygView.render.activity = this;
        undoView.setOnClickListener(this);
        redoView.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        rotateFloorLayout.setOnClickListener(this);
        materialCountLayout.setOnClickListener(this);
        addRoomLayout.setOnClickListener(this);
        addComponentLayout.setOnClickListener(this);
        addCornerLayout.setOnClickListener(this);
        addPipelineLayout.setOnClickListener(this);
        selectMaterialLayout.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        //去掉输入内容开头多余的0
        editText.addTextChangedListener(new LeadingZeroTextWatcher(this));
        // Runs once with mode still 0, so the toolbar starts with the mode-0 buttons; findIds must
        // already have bound every view it touches.
        updateButtons();
        // Registers for renderer callbacks; onDestroy clears this registration.
        YgViewRender.getInstance(this).setCallback(this);
        FileLogger.error("MeasureRoomToolActivity", "init_end");
        // An existing room (non-null getData) is fetched from the server; the reply arrives in
        // onTaskSuccess and is loaded into the renderer by LoadRoomInfoRunnable.
        if (historyRoom.getData() != null) {
            isControl.add(false);
            showDialog();//显示加载框
            ProtocolBill.getInstance().fetchRoomDetailByUrl(this, historyRoom.getData());
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_set_room".equals(model.getRequestcode())) {
            historyRoom.setRecord_id((String) model.getResponse());
            showToast("保存成功");
            setResult(RESULT_OK);
        } else {
            responseData = model.getResponseData();
            FileLogger.error("RQ_GET_ROOM_INFO", responseData);
            // Null or empty detail is ignored, so nothing is queued and the drawing is left as it
            // is.
            if (responseData != null && !responseData.isEmpty()) {
                FileLogger.error("RQ_GET_ROOM_INFO&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 111", responseData);
                FileLogger.error("RQ_GET_ROOM_INFO&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& 222 22", responseData);
                ygView.queueEvent(new LoadRoomInfoRunnable(this));
            }
        }
    }

    @Override
    public void onClick(View v) {
        FileLogger.error("MeasureRoomToolActivity onClick ygPickCallback", "mode:" + mode + ",type:" + type + ";picks:" + picks);
        switch (v.getId()) {
            case R.id.tv_finish://关闭展开图
                ygView.render.ygCmd("LeaveExpansionView");
                ygView.requestRender();
                break;
            case R.id.tv_undo://撤销
                if (canUndo) {
                    ygView.queueEvent(new UndoTask(this));
                }
                break;
            case R.id.tv_redo://重做
                if (canRedo) {
                    ygView.queueEvent(new RedoTask(this));
                }
                break;
            case R.id.ll_delete://删除
                ygView.queueEvent(new RemoveSelectionRunnable(this));
                break;
            case R.id.ll_rotatefloor://旋转
                ygView.queueEvent(new EnterRotationRunnable(this));
                break;
            case R.id.ll_materiacount://材料统计
                // Statistics need a logged-in user; without one this returns after the toast and
                // nothing is queued.
                if (getNowUser() == null) {
                    showToast("您还未登录，请先登录");
                    return;
                }
                // StatisticsRunnable reads the figures on the render queue and opens
                // MaterialStatisticsActivity with them.
                ygView.queueEvent(new StatisticsRunnable(this));
                break;
            case R.id.ll_addroom://加入房间
                startActivityForResult(SelectRoomTypeActivity.class, null, 17);
                break;
            case R.id.ll_addcomponent://加入组件
                // The component picker depends on the view mode: AddComponentActivity in room edit
                // view (code 2), SelectComponentActivity in expansion view (code 27); in any other
                // mode the tap does nothing.
                if (mode == YgViewRender.YG_VIEWMODE.ROOM_EDIT_VIEW.ordinal()) {
                    startActivityForResult(AddComponentActivity.class, null, 2);
                } else if (mode == YgViewRender.YG_VIEWMODE.ROOM_EXPANSION_VIEW.ordinal()) {
                    startActivityForResult(SelectComponentActivity.class, null, 27);
                }
                break;
            case R.id.ll_addcorner://画墙角点
                ygView.queueEvent(new InsertCornerRunnable(this));
                break;
            case R.id.ll_addpipeline://加入管线
                startActivityForResult(SelectPipeLineActivity.class, null, 32);
                break;
            case R.id.ll_selectmateria://选择材料
                startActivityForResult(SelectMaterialActivity.class, null, 33);
                break;
            case R.id.ll_edit_info://编辑信息
                // Four selection types (none, dimension, wall line, wall corner) only get a toast;
                // a room switches the renderer into room edit view directly, and every other type
                // goes to GetSelectedAndEditTask on the render queue.
                if (type == YgViewRender.YG_TYPE.NONE.ordinal() || type == YgViewRender.YG_TYPE.DIMENSION.ordinal() || type == YgViewRender.YG_TYPE.WALL_LINE.ordinal()
                        || type == YgViewRender.YG_TYPE.WALL_CORNER.ordinal()) {
                    showToast("请先选择一个组件");
                } else if (type == YgViewRender.YG_TYPE.ROOM.ordinal()) {
                    ygView.render.ygCmd("EnterRoomEditView");
                    ygView.requestRender();
                } else {
                    ygView.queueEvent(new GetSelectedAndEditTask(this));
                }
                break;
            case R.id.btn_edit://编辑修改长度
                // The keyboard is hidden first; SetSelectedLengthTask is then queued with this
                // activity, whose editText holds the typed length.
                KeyboardUtil.hideKeyboard(this, editText);
                ygView.queueEvent(new SetSelectedLengthTask(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, and request codes not listed fall to default and do
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each of these pickers returns a HashMap, the pipe picker (32) a FloorTile; either
                // is read as a map and serialised to JSON in responseData for InsertSelectionTask.
                case 32:
                case 27:
                case 33:
                case 2://增加组件
                    FileLogger.error("onActivityResult", "REQUEST_CODE_ADD_COMPONENT");
                    // Serialising to JSON and back lets either returned object be read as a map
                    // without a cast; numbers in this raw map come back as Double.
                    pickedData = new Gson().fromJson(new Gson().toJson(data.getSerializableExtra("data")), HashMap.class);
                    responseData = new Gson().toJson(pickedData);
                    FileLogger.error("onActivityResult json", responseData);
                    ygView.queueEvent(new InsertSelectionTask(this));
                    break;
                case 30:
                    // Code 30 expects a HashMap and casts it directly; RestoreSelectionTask is
                    // queued only after responseData holds its JSON copy.
                    pickedData = (HashMap<String, String>) data.getSerializableExtra("data");
                    responseData = new Gson().toJson(pickedData);
                    FileLogger.error("onActivityResult json", responseData);
                    ygView.queueEvent(new RestoreSelectionTask(this));
                    break;
                case 17://加入房间
                    // The title goes back to the save label before InsertRoomTask is queued with
                    // the picked roomTypeName.
                    mTitle.setRightText("保存");
                    roomTypeName = (String) data.getSerializableExtra("data");
                    ygView.queueEvent(new InsertRoomTask(this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the bottom toolbar: the nine optional buttons are hidden and the title reset to
     * save, then mode picks which reappear and type decides the edit-info button and the length
     * editor; it touches views, so it must run on the UI thread.
     */
    public void updateButtons() {
        FileLogger.error(" changeButton", "mode:" + mode + ",type:" + type + ";picks:" + picks);
        deleteLayout.setVisibility(View.GONE);
        rotateFloorLayout.setVisibility(View.GONE);
        materialCountLayout.setVisibility(View.GONE);
        addRoomLayout.setVisibility(View.GONE);
        addComponentLayout.setVisibility(View.GONE);
        addCornerLayout.setVisibility(View.GONE);
        addPipelineLayout.setVisibility(View.GONE);
        selectMaterialLayout.setVisibility(View.GONE);
        editInfoLayout.setVisibility(View.GONE);
        mTitle.getRightText().setVisibility(View.VISIBLE);
        mTitle.setRightText("保存");
        // Mode 0 shows delete, rotate, statistics and add-room (with the expansion title when a
        // room is selected); mode 1 shows delete, add-component and add-corner; mode 2 shows
        // delete, add-component and material selection with the cancel-expansion title; other
        // values show none of them.
        switch (mode) {
            case 0:
                deleteLayout.setVisibility(View.VISIBLE);
                rotateFloorLayout.setVisibility(View.VISIBLE);
                materialCountLayout.setVisibility(View.VISIBLE);
                addRoomLayout.setVisibility(View.VISIBLE);
                if (type == YgViewRender.YG_TYPE.ROOM.ordinal()) {
                    mTitle.setRightText("展开图");
                }
                break;
            case 1:
                mTitle.setRightText("展开图");
                deleteLayout.setVisibility(View.VISIBLE);
                addComponentLayout.setVisibility(View.VISIBLE);
                addCornerLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTitle.setRightText("取消展开");
                deleteLayout.setVisibility(View.VISIBLE);
                addComponentLayout.setVisibility(View.VISIBLE);
                selectMaterialLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Any selected item, in any mode, shows the edit-info button.
        if (type != YgViewRender.YG_TYPE.NONE.ordinal()) {
            editInfoLayout.setVisibility(View.VISIBLE);
        }
        // The length editor opens for a selected dimension, or for a wall line only while picks is
        // true, prefilled from the selection's length. Gson reads numbers in a raw HashMap as
        // Double, so 2400 shows as "2400.0", which LeadingZeroTextWatcher leaves unchanged.
        if (type == YgViewRender.YG_TYPE.DIMENSION.ordinal()) {
            editLayout.setVisibility(View.VISIBLE);
            selectedJson = ygView.render.ygGetSelected();
            FileLogger.error("ygGetSelected", selectedJson);
            HashMap<String, Object> hashMap = new Gson().fromJson(selectedJson, HashMap.class);
            // An empty selection string parses to null, and editText then keeps its previous text.
            if (hashMap != null) {
                editText.setText("" + hashMap.get("length"));
            }
        } else if (picks && type == YgViewRender.YG_TYPE.WALL_LINE.ordinal()) {
            editLayout.setVisibility(View.VISIBLE);
            selectedJson = ygView.render.ygGetSelected();
            FileLogger.error("ygGetSelected", selectedJson);
            HashMap<String, Object> hashMap = new Gson().fromJson(selectedJson, HashMap.class);
            if (hashMap != null) {
                editText.setText("" + hashMap.get("length"));
            }
        } else {
            // With no editable length, the editor is hidden and the keyboard dismissed so it does
            // not stay over the drawing.
            editLayout.setVisibility(View.GONE);
            KeyboardUtil.hideKeyboard(this, editText);
        }
    }

    @Override
    public void ygPickCallback(int mode, int type, boolean picks, boolean renderNeeded) {//组件选择回调
        this.mode = mode;
        this.type = type;
        this.picks = picks;
        FileLogger.error("MeasureRoomToolActivity ygPickCallback", "mode:" + mode + ",type:" + type + ";picks:" + picks);
        // Views are not touched here; message 1 to refreshHandler carries the update on.
        refreshHandler.sendEmptyMessage(1);
    }

    @Override
    public void ygReceiveCallback(String __blockAddress) {
        FileLogger.error("MeasureRoomToolActivity ygReceiveCallback", "__blockAddress:" + __blockAddress);
        // InsertBlockTask runs on a new plain thread, not on the render queue, with the block
        // address the renderer gave.
        new Thread(new InsertBlockTask(this, __blockAddress)).start();
    }

    @Override
    public void ygSaveImageCallback(Bitmap img) {
        FileLogger.error("MeasureRoomToolActivity ygSaveImageCallback", "img:" + img);
        // saveData must already hold ygSave's output, since the request sends it with
        // historyRoom's details, the temp.jpg path under StoragePaths.IMAGE_DIR and the record id
        // that onTaskSuccess fills after a successful save; the bitmap itself is only logged here.
        imagePath = StoragePaths.IMAGE_DIR + File.separator + "temp.jpg";
        ProtocolBill.getInstance().saveRoom(this, getNowUser().getUserid(), historyRoom.getName(), historyRoom.getHouse_area(),
                historyRoom.getAddress(), saveData, StoragePaths.IMAGE_DIR + File.separator + "temp.jpg",
                historyRoom.getRecord_id());
        ygView.requestRender();
    }

    @Override
    public void ygUnlockCallback() {//尺寸锁定对话框
        runOnUiThread(new ShowDialogTask(this));
    }

    @Override
    public void ygStartCounterCallback(int s, int e, String l) {
        counterStart = s;
        counterEnd = e;
        counterLabel = l;
        runOnUiThread(new RepeatCommandStarter(this));
    }

    @Override
    public void ygUndoRedoChangedCallabck(boolean undoIsChanged, boolean undoState, boolean redoIsChanged, boolean redoState) {//撤销重做状态
        // Only the new states are kept, and the two changed flags are just logged;
        // UpdateButtonColorsTask then runs on the UI thread with the new flags in place.
        canUndo = undoState;
        canRedo = redoState;
        runOnUiThread(new UpdateButtonColorsTask(this));
        FileLogger.error("MeasureRoomToolActivity ygUndoRedoChangedCallabck", "__undoIsChanged:" + undoIsChanged + ";__undoState:" + undoState + ";" + "__redoIsChanged:" + redoIsChanged + ";__redoState:" + redoState + ";");
    }

    @Override
    public void ygMessageBoxCallback(final String message, final String command1, final String command2) {
        // The dialog cannot be dismissed with Back; OK sends command1 through
        // ConfirmCommandListener, and a Cancel button for command2 is added only when command2 is
        // non-empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(MeasureRoomToolActivity.this);
                localBuilder.setMessage(message).setCancelable(false)
                        .setPositiveButton("确定", new ConfirmCommandListener(MeasureRoomToolActivity.this, command1));
                if (!command2.isEmpty()) {
                    localBuilder.setNegativeButton("取消", new ConfirmAltCommandListener(MeasureRoomToolActivity.this, command2));
                }
                localBuilder.create().show();
            }
        });
    }

    final AlertDialog getLockDialog() {
        // Built once on first use and reused for every later unlock prompt; confirm and cancel go
        // to UnlockLengthListener and CancelUnlockLengthListener.
        if (lockDialog == null) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
            localBuilder.setMessage("你将修改已锁定尺寸。确定码?").setCancelable(false).setPositiveButton("确定", new UnlockLengthListener(this)).setNegativeButton("取消", new CancelUnlockLengthListener(this));
            lockDialog = localBuilder.create();
        }
        return lockDialog;
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared before ResetTask is queued so the render instance from
        // getInstance stops calling into this finishing activity; the reset itself runs later on
        // the render queue.
        YgViewRender.getInstance(this).setCallback(null);
        ygView.queueEvent(new ResetTask(this));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps out of the renderer's sub-views: expansion view returns to mode 1 with
        // a room selected, room edit view to mode 0 with nothing selected, and message 1 is posted
        // as after a pick callback.
        if (mode == YgViewRender.YG_VIEWMODE.ROOM_EXPANSION_VIEW.ordinal()) {//退出展开视图
            ygView.render.ygCmd("LeaveExpansionView");
            ygView.requestRender();
            mode = 1;
            type = YgViewRender.YG_TYPE.ROOM.ordinal();
            refreshHandler.sendEmptyMessage(1);
        } else if (mode == YgViewRender.YG_VIEWMODE.ROOM_EDIT_VIEW.ordinal()) {//退出编辑视图模式
            ygView.render.ygCmd("LeaveRoomEditView");//离开房间编辑模式
            ygView.requestRender();
            mode = 0;
            type = YgViewRender.YG_TYPE.NONE.ordinal();
            refreshHandler.sendEmptyMessage(1);
        } else {
            // getNowType() returning 2, or a prior confirmation, closes the screen at once.
            if (getNowType() == 2 || backConfirmed) {
                finish();
                return;
            }
            // Example: a press at 10,000 ms with the last press stored at 5,000 gives 5,000 >
            // 3,000, so the toast shows and 10,000 is stored; a second press at 11,500 gives 1,500
            // and finishes. lastBackPressTime starts at 0, so the first press always shows the
            // toast.
            long currentTime = System.currentTimeMillis();
            //两次按键间隔不超过backExitInterval时退出
            if (currentTime - lastBackPressTime > backExitInterval) {
                ToastUtil.showToast(this, "确认不需要保存的话，请再按一次Back键退出", backExitInterval);
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
        }
    }
}
