/*
 * Collects a room's name, area and address in three edit fields. The fields are pre-filled from a
 * HistoryOfRoom passed as "data", or from a new one when none is passed. The title bar's right
 * text is handled by NewRoomClickListener. When a screen returns RESULT_OK under request code 44,
 * this screen reports RESULT_OK to its own caller and closes.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 填写空间信息
 */

public class NewRoomActivity extends BaseNetActivity {
    EditText nameEdit, areaEdit, addressEdit;

    public NewRoomActivity() {
        super(R.layout.activity_newroom);
    }

    HistoryOfRoom room;

    @Override
    public void getIntentData() {
        super.getIntentData();
        room = (HistoryOfRoom) getIntent().getSerializableExtra("data");
        // Falling back to a new object means initViews can call the getters without a null check.
        if (room == null) {
            room = new HistoryOfRoom();
        }
    }


    @Override
    public void findIds() {
        nameEdit = (EditText) findViewById(R.id.et_name);
        areaEdit = (EditText) findViewById(R.id.et_area);
        addressEdit = (EditText) findViewById(R.id.et_address);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("填写信息");
        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        mTitle.setRightText("下一步");
        mTitle.getRightText().setOnClickListener(new NewRoomClickListener(this));
        nameEdit.setText(room.getName());
        areaEdit.setText(room.getHouse_area());
        addressEdit.setText(room.getAddress());
    }

    @Override
    public void onTaskSuccess(BaseModel data) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair RESULT_OK with 44 closes the screen. The OK result is sent without any
        // data Intent.
        if (resultCode == RESULT_OK && requestCode == 44) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
