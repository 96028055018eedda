/*
 * List-dialog handler for choosing a set. It shows the set's name, stores its id as setsId, then
 * calls requestCategoryGoods behind a progress dialog.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

import com.landelin.ygtool.model.MaterialMallInfoModel;

import java.util.List;

class SetsSelectListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;
    final String[] names;
    /**
     * Raw list of SetsBean read at the same index as names; any other element type fails the cast.
     */
    final List sets;

    SetsSelectListener(NewNewCommodityActivity activity, String[] names, List sets) {
        this.activity = activity;
        this.names = names;
        this.sets = sets;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.classifyOneText.setText(names[which]);
        activity.setsId = ((MaterialMallInfoModel.SetsBean) sets.get(which)).getId();
        activity.isControl.add(false);
        activity.showDialog();
        activity.requestCategoryGoods();
    }
}
