/*
 * Closes areaDialog of SetCompanyDataActivity and leaves the area fields unchanged.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class CompanyDismissClickListener implements View.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanyDismissClickListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(View view) {
        activity.areaDialog.dismiss();
    }
}
