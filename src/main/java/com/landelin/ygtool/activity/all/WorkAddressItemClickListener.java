/*
 * Opens the tapped work address in the address editor for a result. It uses request code 58, the
 * same code AddWorkAddressClickListener uses for a new address.
 */
package com.landelin.ygtool.activity.all;

import android.view.View;
import android.widget.AdapterView;

class WorkAddressItemClickListener implements AdapterView.OnItemClickListener {
    final WorkAddressActivity activity;

    WorkAddressItemClickListener(WorkAddressActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.startActivityForResult(EditAddressListActivity.class,
                activity.addresses.get(position),
                58);
    }
}
