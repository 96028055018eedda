/*
 * Click handler that passes the tag input box's current text, untrimmed, to the add-company-tag
 * activity's submitTag.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class AddCompanyTagSearchListener implements View.OnClickListener {
    final AddCompanyTagActivity activity;

    AddCompanyTagSearchListener(AddCompanyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitTag(activity.inputEdit.getText().toString());
    }
}
