/*
 * Dialog button handler for the project info screen. Its onClick body is empty, so pressing any
 * button runs no code here.
 */
package com.landelin.ygtool.activity.project;

import android.content.DialogInterface;

class ProjectDialogClickListener implements DialogInterface.OnClickListener {
    final ProjectInfoActivity activity;

    ProjectDialogClickListener(ProjectInfoActivity projectInfoActivity) {
        activity = projectInfoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
