/*
 * Static about screen. The constructor passes the act_about layout to BaseActivity, findIds builds
 * and titles the title bar, and initViews has nothing to set up.
 */
package com.landelin.ygtool.activity.old.setting;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CommonTitleBar;

public class AboutActivity extends BaseActivity {

    public AboutActivity() {
        super(R.layout.act_about);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("关于我们");
    }

    @Override
    public void initViews() {

    }
}
