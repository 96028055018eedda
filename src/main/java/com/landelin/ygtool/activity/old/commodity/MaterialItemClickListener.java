/*
 * Receives item clicks on the material detail screen; the handler body is empty, so a click
 * changes no state.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.AdapterView;

class MaterialItemClickListener implements AdapterView.OnItemClickListener {
    final MaterialDetailActivity activity;

    MaterialItemClickListener(MaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
