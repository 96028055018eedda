/*
 * Leaves the guide screen for home. It starts HomeActivity, then finishes the guide so it does not
 * stay on the back stack, then applies the right-in, left-out slide animation.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;

import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;

class GuideToHomeClickListener implements  View.OnClickListener {
    final NewGuideActivity activity;

    GuideToHomeClickListener(NewGuideActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(HomeActivity.class);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }
}
