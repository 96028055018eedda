/*
 * Confirms deletion of the case article at the stored position. It records a control flag and
 * shows the progress dialog, asks ProtocolBill to delete that article by its id, then closes the
 * confirmation dialog.
 */
package com.landelin.ygtool.activity.all;

import android.content.DialogInterface;

import com.landelin.ygtool.bill.ProtocolBill;

class ArticleDeleteClickListener implements DialogInterface.OnClickListener {
    final CompanyCaseEditActivity activity;
    final int position;

    ArticleDeleteClickListener(CompanyCaseEditActivity activity, int position) {
        this.activity=activity;
        this.position=position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.isControl.add(false);
        activity.showDialog();
        ProtocolBill.getInstance().deleteArticle(activity,
                activity.articles.get(position).getId());
        dialog.dismiss();

    }
}
