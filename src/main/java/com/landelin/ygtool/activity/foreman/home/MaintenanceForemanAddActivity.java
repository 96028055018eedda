/*
 * A screen that only hands its layout to BaseNetActivity. Its view lookup, view setup and response
 * handler are empty, so it binds no views and reacts to no responses.
 */
package com.landelin.ygtool.activity.foreman.home;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;

public class MaintenanceForemanAddActivity extends BaseNetActivity{

    public MaintenanceForemanAddActivity() {
        super(R.layout.act_maintenance_foreman_add);
    }

    @Override
    public void findIds() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
    }

}
