/*
 * Scrolls the expandable list to selectedGroup + 1, the same position GroupClickListener scrolls
 * to after a group tap.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.view.View;

class QualityLineScrollClickListener implements View.OnClickListener {
    final QualityLineActivity activity;

    QualityLineScrollClickListener(QualityLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.expandableList.smoothScrollToPosition(activity.selectedGroup + 1);
    }
}
