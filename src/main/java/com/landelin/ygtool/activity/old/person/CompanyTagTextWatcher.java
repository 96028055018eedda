/*
 * Text watcher for the tag input box. It strips commas, caps the length at 10, and starts a fresh
 * tag search when the keyword really changes.
 */
package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.text.TextWatcher;

class CompanyTagTextWatcher implements TextWatcher {
    final AddCompanyTagActivity activity;

    CompanyTagTextWatcher(AddCompanyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Half-width and full-width commas are removed by resetting the text. That reset fires
        // this watcher again with the cleaned value. For example, "ab,c" becomes "abc", and the
        // later branches then handle it.
        if (s.toString().indexOf(",") != -1) {
            activity.inputEdit.setText(activity.inputEdit.getText().toString().replace(",", ""));
        } else if (s.toString().indexOf("，") != -1) {
            activity.inputEdit.setText(activity.inputEdit.getText().toString().replace("，", ""));
        } else if (s.length() > 10) {
            activity.inputEdit.setTag(activity.keyword);
            activity.inputEdit.setText(activity.keyword);
        } else if (!activity.keyword.equals(s.toString())) {
            activity.keyword = s.toString();
            activity.allTags.clear();
            activity.requestTags();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
