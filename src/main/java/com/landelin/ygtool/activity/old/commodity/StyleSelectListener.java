/*
 * List-dialog handler that records the picked style; the clicked index gives both the StyleBean id
 * stored as styleId and the name shown in category_style.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.DialogInterface;

import com.landelin.ygtool.model.MaterialMallInfoModel;

import java.util.List;

class StyleSelectListener implements DialogInterface.OnClickListener {
    final NewNewCommodityActivity activity;
    /**
     * Raw list cast to StyleBean on each click; it must line up index by index with names.
     */
    final List styles;
    final String[] names;

    StyleSelectListener(NewNewCommodityActivity activity, List styles, String[] names) {
        this.activity = activity;
        this.styles = styles;
        this.names = names;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.styleId = ((MaterialMallInfoModel.StyleBean) styles.get(which)).getId();
        activity.category_style.setText(names[which]);
    }
}
