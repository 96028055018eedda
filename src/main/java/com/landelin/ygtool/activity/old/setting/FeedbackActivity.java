/*
 * Feedback form. The OK view checks that content and phone are non-blank, shows a progress dialog,
 * and submits both with the current user id through ProtocolBill. When the feedback response
 * arrives, onTaskSuccess shows the server's message, dismisses the dialog and closes the screen.
 */
package com.landelin.ygtool.activity.old.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

public class FeedbackActivity extends BaseNetActivity implements
        View.OnClickListener {
    private TextView phoneText;
    private TextView contentText;
    private View okView;


    public FeedbackActivity() {
        super(R.layout.act_feedback);
    }

    @Override
    public void findIds() {
        mTitle=new CommonTitleBar(this);
        okView = findViewById(R.id.tv_ok);
        contentText=(TextView)findViewById(R.id.et_content);
        phoneText=(TextView)findViewById(R.id.et_phone);
    }

    @Override
    public void initViews() {
        mTitle.setTitle("意见反馈");
        okView.setOnClickListener(this);
    }
    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Only the feedback request code closes the screen; any other response leaves it open with
        // no change.
        if ("rq_feedback".equals(baseModel.getRequestcode())) {
            showToast(((UserModel)baseModel.getResponse()).getTs());
            dissDialog();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (checkInput()) {
                    showDialog();
                    // The untrimmed text is sent, so leading or trailing spaces go into the
                    // request.
                    ProtocolBill.getInstance().submitFeedback(this,getNowUser().getUserid(),
                            contentText.getText().toString(), phoneText.getText().toString());
                }
                break;
            default:
                break;
        }
    }



    /**
     * Blank means empty after trimming. Content is checked first, so when both fields are empty
     * only the content hint appears.
     */
    private boolean checkInput() {
        boolean ret = false;
        if (TextUtils.isEmpty(contentText.getText().toString().trim())) {
            showToast("请输入反馈内容");
        } else if (TextUtils.isEmpty(phoneText.getText().toString().trim())) {
            showToast("请输入手机号");
        } else {
            ret = true;
        }
        return ret;
    }
}
