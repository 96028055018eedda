/*
 * Edits the current user's self-introduction. The text box starts with the cached introduction,
 * and tapping OK sends the text to updateUserData under the "introduce" field. When the
 * "rq_up_userdata" reply arrives, the server message is shown, the cached user gets the new text,
 * and the screen closes with RESULT_OK. Touches that reach the activity hide the soft keyboard.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 自我推荐
 * <p/>
 * YGTool
 */
public class SelfRecommendActivity extends BaseNetActivity implements View.OnClickListener {

    public SelfRecommendActivity() {
        super(R.layout.act_self_recommend);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("自我推荐");
        contentEdit = (EditText) findViewById(R.id.tv_content);
        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        // Reads the cached user, so the box shows whatever the last successful save stored through
        // setNowUser.
        contentEdit.setText(getNowUser().getIntroduce());

    }

    private EditText contentEdit;

    private View okButton;

    // 点击空白位置隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the first touch of a gesture, with some view focused, hides the keyboard.
        // HIDE_NOT_ALWAYS leaves it open if it was force-shown.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event still goes on to the default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_up_userdata".equals(model.getRequestcode())) {
            dissDialog();
            UserModel userModel = (UserModel) model.getResponse();
            showToast(userModel.getTs());
            UserModel user = getNowUser();
            // The text is read from the box again when the reply arrives, and the whole cached
            // user is written back.
            user.setIntroduce(contentEdit.getText().toString());

            setNowUser(user);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The request is keyed by the child id, while the local copy updated on success is
                // the cached user.
                String uid = getNowUser().getChildId();
                ProtocolBill.getInstance().updateUserData(this, uid, "introduce", contentEdit.getText().toString());
                showDialog();
                break;

        }
    }
}
