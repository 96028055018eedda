/*
 * Applies a chosen company category: it sets both the company type and the row's category id, then
 * shows the category name.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class CompanyTypeDialogListener implements DialogInterface.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanyTypeDialogListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both values are one-based strings, so the option at which 2 stores "3";
        // CompanySubmitClickListener sends the category id.
        activity.companyInfo.setCompany_type((which + 1) + "");
        activity.companyInfo.getRow().setCategory_id((which + 1) + "");
        activity.typeText.setText(activity.categoryNames[which]);
    }
}
