/*
 * Starts deletion of a case picture on long press. It stores the pressed index in pickIndex and
 * asks the activity for a confirmation, which DecorationCaseDeleteListener then acts on.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;
import android.widget.AdapterView;

class DecorationCaseItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DecorationCaseEditActivity activity;

    DecorationCaseItemLongClickListener(DecorationCaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell after the pictures has nothing to delete.
        if (position >= activity.pictures.size()) {
            return true;
        }

        activity.pickIndex = position;
        activity.showDeleteConfirm();
        // Returning true consumes the long press, so no regular click follows.
        return true;
    }
}
