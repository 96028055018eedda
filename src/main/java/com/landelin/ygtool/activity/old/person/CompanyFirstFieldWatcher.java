/*
 * Shows companyNameClear while companyNameText holds text and hides it when that field is empty.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.view.View;

class CompanyFirstFieldWatcher extends SetCompanyDataActivity.SimpleTextWatcher {

    final SetCompanyDataActivity activity;

    CompanyFirstFieldWatcher(SetCompanyDataActivity setCompanyDataActivity) {
        // SimpleTextWatcher is an inner class of SetCompanyDataActivity, so its constructor must
        // be called with an enclosing instance.
        setCompanyDataActivity.super();
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        // Reads the field directly, not the edit argument; zero length gives GONE.
        activity.companyNameClear
                .setVisibility((activity.companyNameText.getText().length() > 0) ? View.VISIBLE
                        : View.GONE);
    }
}
