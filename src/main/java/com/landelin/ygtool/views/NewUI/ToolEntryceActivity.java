/*
 * Entry screen with three buttons: back closes it, one opens the mode selection screen, and one
 * opens the new-room screen. The click listeners are set in findIds, while initViews and
 * onTaskSuccess do nothing because the screen makes no network requests.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;

public class ToolEntryceActivity extends BaseNetActivity implements View.OnClickListener {

    public ToolEntryceActivity() {
        super(R.layout.activity_toolentryce);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void findIds() {
        // This activity is the listener for all three views, and onClick tells them apart by view
        // id.
        findViewById(R.id.selectMode).setOnClickListener(this);
        findViewById(R.id.newroom).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }

    @Override
    public void onClick(View v) {
        // A click from any view other than these three ids does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.selectMode:
                startActivity(SelectModeActivity.class);
                break;
            case R.id.newroom:
                startActivity(NewRoomActivity.class);
                break;
        }
    }
}
