/*
 * Confirms deleting a case picture. When a user is logged in, it removes the picture at the
 * activity's pickIndex (set beforehand by the long-click listener), refreshes the grid and closes
 * the dialog; otherwise it shows a toast and leaves the dialog open.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;

class DecorationCaseDeleteListener implements DialogInterface.OnClickListener {

    final DecorationCaseEditActivity activity;

    DecorationCaseDeleteListener(DecorationCaseEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog1, int which) {
        if (BaseActivity.getNowUser() != null) {
            activity.pictures.remove(activity.pickIndex);
            activity.pictureAdapter.notifyDataSetChanged();
            dialog1.dismiss();
        } else {
            activity.showToast("\u6682\u65f6\u672a\u767b\u5f55\uff0c\u4e0d\u80fd\u5220\u9664");
        }
    }
}
