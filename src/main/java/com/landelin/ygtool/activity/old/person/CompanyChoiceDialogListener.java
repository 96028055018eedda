/*
 * Applies a choice from a list dialog to softText, using the option strings it was given.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

class CompanyChoiceDialogListener implements DialogInterface.OnClickListener {

    final SetCompanyDataActivity activity;
    final String[] choices;

    CompanyChoiceDialogListener(SetCompanyDataActivity setCompanyDataActivity, String[] strings) {
        this.activity = setCompanyDataActivity;
        this.choices = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // CompanySubmitClickListener reads this text and sends "1" only when it equals "是".
        activity.softText.setText(choices[which]);
    }
}
