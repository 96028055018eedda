/*
 * Bank-card binding screen built on BaseNetActivity with the act_binding_card layout. findIds must
 * run before initViews: it looks up btn_next, and initViews then registers this activity as that
 * button's click listener. Without the lookup, initViews would throw NullPointerException.
 */
package com.landelin.ygtool.activity.old.pay;

import android.view.View;
import android.widget.Button;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 绑定银行卡
 */
public class BindingCardActivity extends BaseNetActivity implements View.OnClickListener {
    private Button nextButton;

    public BindingCardActivity() {
        super(R.layout.act_binding_card);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("绑定银行卡");
        nextButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initViews() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel obj) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next:
                break;
        }
    }
}
