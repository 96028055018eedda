/*
 * Shows contactClear while contactText holds text and hides it when that field is empty.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.view.View;

class CompanyThirdFieldWatcher extends SetCompanyDataActivity.SimpleTextWatcher {

    final SetCompanyDataActivity activity;

    CompanyThirdFieldWatcher(SetCompanyDataActivity setCompanyDataActivity) {
        // SimpleTextWatcher is an inner class of SetCompanyDataActivity, so its constructor must
        // be called with an enclosing instance.
        setCompanyDataActivity.super();
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        // Reads the field directly, not the edit argument; zero length gives GONE.
        activity.contactClear
                .setVisibility((activity.contactText.getText().length() > 0) ? View.VISIBLE
                        : View.GONE);
    }
}
