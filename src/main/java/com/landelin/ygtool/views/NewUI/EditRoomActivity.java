/*
 * Hosts the room editor: YgViewFragment is placed in fl_content, and the bottom buttons queue edit
 * operations on its ygView, each as a runnable given this activity. Adding a component opens
 * AddComponentActivity under request 2, and the type in the returned map picks a door, window or
 * block insertion. mode controls the title's right-hand text. The title and fragment are set up in
 * findIds, and initViews then attaches the button listeners.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;

public class EditRoomActivity extends BaseNetActivity implements View.OnClickListener {

    /**
     * Title mode: 0 shows 展开图, 1 and 2 show 完成; within this class only the editor button changes
     * it, to 2.
     */
    int mode = 0;
    String roomName;
    YgViewFragment roomFragment;

    public EditRoomActivity() {
        super(R.layout.activity_editroom);
    }

    @Override
    public void getIntentData() {
        roomName = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("卧室");
        if (roomName != null) {
            mTitle.setTitle(roomName);
        }
        // The right-hand title text is wired here, before updateTitleButton sets its label.
        mTitle.getRightText().setOnClickListener(new EditRoomClickListener(this));
        updateTitleButton();


        roomFragment = new YgViewFragment();
        // commit() schedules the replacement rather than running it at once; the button handlers
        // reach roomFragment.ygView only later, on user clicks.
        showFragment(roomFragment);
    }

    final void updateTitleButton() {
        switch (mode) {
            case 0:
                mTitle.setRightText("展开图");
                break;
            case 1:
                mTitle.setRightText("完成");
                break;
            case 2:
                mTitle.setRightText("完成");
                break;
        }
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_addcomponent).setOnClickListener(this);
        findViewById(R.id.tv_addcorner).setOnClickListener(this);
        findViewById(R.id.tv_editor).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.mt_back).setOnClickListener(this);

    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addcomponent:
                // With currentMode 0, adding is refused with a prompt to double-tap a room first.
                if (roomFragment.ygView.currentMode == 0) {
                    showToast("请先双击选中一个房间");
                } else {
                    startActivityForResult(AddComponentActivity.class, null, 2);
                }
                break;
            case R.id.tv_delete:
                // Edits are handed to ygView through queueEvent instead of being run directly in
                // this click handler.
                roomFragment.ygView.queueEvent(new RemoveSelectionRunnable(this));
                break;
            case R.id.mt_back:
                Toast.makeText(EditRoomActivity.this, "复原", 0).show();
                break;
            case R.id.tv_addcorner:
                roomFragment.ygView.queueEvent(new InsertCornerRunnable(this));
                break;
            case R.id.tv_editor:
                // mode is set before updateTitleButton so the title switches to 完成 as the room
                // insertion is queued.
                mode = 2;
                updateTitleButton();
                roomFragment.ygView.queueEvent(new InsertRoomRunnable(this));
                break;

        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.fl_content, fragment);
        tx.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    FileLogger.error("onActivityResult", "REQUEST_CODE_ADD_COMPONENT");
                    HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("data");
                    // "门" inserts a door and "窗" a window; any other type, or none, inserts a
                    // block.
                    if ("门".equals(map.get("type"))) {
                        roomFragment.ygView.queueEvent(new InsertDoorRunnable(this));
                    } else if ("窗".equals(map.get("type"))) {
                        roomFragment.ygView.queueEvent(new InsertWindowRunnable(this));
                    } else {
                        roomFragment.ygView.queueEvent(new InsertBlockRunnable(this));
                    }
                    break;
            }
        }
    }
}
