/*
 * Shows a dialog with each decoration style name from activity.styles in list order. The index
 * handed to StyleSelectListener is therefore also the index into styles.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.AlertDialog;
import android.view.View;

class StyleDialogClickListener implements View.OnClickListener {
    final QualityLineActivity activity;

    StyleDialogClickListener(QualityLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] styleNames = new String[activity.styles.size()];
        for (int i = 0; i < activity.styles.size(); i++) {
            styleNames[i] = activity.styles.get(i).getStyle_name();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择装修风格");
        builder.setItems(styleNames, new StyleSelectListener(this));
        builder.show();
    }
}
