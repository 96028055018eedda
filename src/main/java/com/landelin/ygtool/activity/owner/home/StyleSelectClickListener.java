/*
 * Style list dialog handler: it records the chosen style's name on the activity, shows the loading
 * dialog and sends an addStyle request through ProtocolBill with the current user's id and the
 * style's id.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.StyleModel;

class StyleSelectClickListener implements DialogInterface.OnClickListener {

    final StyleSelectionActivity activity;

    StyleSelectClickListener(StyleSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which indexes style_list, whose entries must be StyleModel objects for these casts to
        // hold.
        this.activity.selectStyle = ((StyleModel) this.activity.style_list.get(which)).getStyle_name();
        // A false entry is appended to isControl before showDialog, the opposite of the true that
        // the delete handler appends.
        this.activity.isControl.add(Boolean.valueOf(false));
        this.activity.showDialog();
        ProtocolBill.getInstance().addStyle(this.activity, BaseActivity.getNowUser().getUserid(), ((StyleModel) this.activity.style_list.get(which)).getId());
    }
}
