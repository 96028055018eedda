/*
 * Opens the case editor with no extra data when the title bar's right text is tapped, using
 * request code 56 so the list reloads after a successful return.
 */
package com.landelin.ygtool.activity.designer;

import android.view.View;

import com.landelin.ygtool.activity.designer.home.DecorationCaseEditActivity;

class AddCaseClickListener implements View.OnClickListener {
    final DesignerCaseEditActivity activity;

    AddCaseClickListener(DesignerCaseEditActivity caseEditActivity) {
        this.activity = caseEditActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(DecorationCaseEditActivity.class, null, 56);
    }
}
