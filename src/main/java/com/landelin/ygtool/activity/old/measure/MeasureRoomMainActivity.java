/*
 * Entry screen of the measuring tool with three tappable views: back closes it, and the other two
 * open SelectModeActivity or NewRoomActivity for a result. A successful result from either picker
 * only shows a toast and finishes this screen as well.
 */
package com.landelin.ygtool.activity.old.measure;

import android.content.Intent;
import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.views.NewUI.NewRoomActivity;
import com.landelin.ygtool.views.NewUI.SelectModeActivity;

/**
 * 量房主页面
 */

public class MeasureRoomMainActivity extends BaseNetActivity implements View.OnClickListener {

    public MeasureRoomMainActivity() {
        super(R.layout.activity_toolentryce);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void findIds() {
        // Listeners are attached here while the views are bound, so initViews has nothing left to
        // do.
        findViewById(R.id.selectMode).setOnClickListener(this);
        findViewById(R.id.newroom).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.selectMode:
                // Both pickers share request code 44, so onActivityResult treats their results
                // alike.
                startActivityForResult(SelectModeActivity.class, null, 44);
                break;
            case R.id.newroom:
                startActivityForResult(NewRoomActivity.class, null, 44);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for code 44 shows a toast and closes this screen; a cancelled picker or any
        // other code leaves it open.
        if (resultCode == RESULT_OK && requestCode == 44) {
            showToast("敬请期待");
            finish();
        }
    }
}
