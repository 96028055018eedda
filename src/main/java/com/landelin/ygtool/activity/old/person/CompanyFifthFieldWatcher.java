/*
 * Shows postcodeClear while zipcodeText holds text and hides it when that field is empty.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.view.View;

class CompanyFifthFieldWatcher extends SetCompanyDataActivity.SimpleTextWatcher {

    final SetCompanyDataActivity activity;

    CompanyFifthFieldWatcher(SetCompanyDataActivity setCompanyDataActivity) {
        // SimpleTextWatcher is an inner class of SetCompanyDataActivity, so its constructor must
        // be called with an enclosing instance.
        setCompanyDataActivity.super();
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        // Reads the field's own text rather than the edit argument, so the result matches the
        // field's text.
        activity.postcodeClear
                .setVisibility((activity.zipcodeText.getText().length() > 0) ? View.VISIBLE
                        : View.GONE);
    }
}
