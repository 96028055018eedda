/*
 * Cancels photoDialog of SetCompanyDataActivity and picks no image.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class CompanyCancelListener implements View.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanyCancelListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(View view) {
        activity.photoDialog.cancel();
    }
}
