/*
 * Lets the user pick an identity, then opens RegisterActivity with that identity's code. Finishing
 * sign-up there returns RESULT_OK, and this screen passes it on and closes too.
 */
package com.landelin.ygtool.activity.old.login;

import android.content.Intent;
import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 身份选择页面
 */
public class SelectIdentityActivity extends BaseNetActivity implements View.OnClickListener {

    /**
     * The six option views are looked up in findIds; only three of them get click listeners.
     */
    private View ownerView;
    private View foremanView;
    private View designerView;
    private View companyView;
    private View materialView;
    private View workerView;

    public SelectIdentityActivity() {
        super(R.layout.act_select_identity);
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("身份选择");
        ownerView = findViewById(R.id.ll_owner);
        foremanView = findViewById(R.id.ll_foreman);
        designerView = findViewById(R.id.ll_designer);
        companyView = findViewById(R.id.ll_company);
        materialView = findViewById(R.id.ll_material);
        workerView = findViewById(R.id.ll_worker);
    }

    @Override
    public void initViews() {
        ((View) ownerView.getParent()).setVisibility(View.GONE);
        ((View) workerView.getParent()).setVisibility(View.GONE);
        ((View) materialView.getParent()).setVisibility(View.GONE);
        foremanView.setOnClickListener(this);
        designerView.setOnClickListener(this);
        companyView.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(final BaseModel baseModel) {
    }

    @Override
    public void onClick(View v) {
        // Resets all six backgrounds before highlighting the tapped one, so only one option looks
        // selected.
        ownerView.setBackgroundResource(R.color.bg_act);
        foremanView.setBackgroundResource(R.color.bg_act);
        designerView.setBackgroundResource(R.color.bg_act);
        companyView.setBackgroundResource(R.color.bg_act);
        materialView.setBackgroundResource(R.color.bg_act);
        workerView.setBackgroundResource(R.color.bg_act);
        v.setBackgroundResource(R.color.tffffff);
        // Foreman maps to "2", designer to "3" and company to "6"; any other view keeps "1".
        String identityType = "1";
        switch (v.getId()) {
            case R.id.ll_foreman:
                identityType = "2";
                break;
            case R.id.ll_designer:
                identityType = "3";
                break;
            case R.id.ll_company:
                identityType = "6";
                break;
            default:
                break;
        }
        // Request code 20 is the value that onActivityResult matches below.
        startActivityForResult(RegisterActivity.class, identityType, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply for request 20 closes this screen; a cancel leaves it open so the
        // user can choose again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
