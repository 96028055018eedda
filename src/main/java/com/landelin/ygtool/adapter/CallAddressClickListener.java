/*
 * Click handler bound to one address row: on click it passes that address's telephone number to
 * the adapter's dial method, which starts the call.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.model.WorkAddressModel;

class CallAddressClickListener implements View.OnClickListener {
    final WorkAddressAdapter workAddressAdapter;
    final WorkAddressModel address;

    CallAddressClickListener(WorkAddressAdapter workAddressAdapter, WorkAddressModel address) {
        this.workAddressAdapter = workAddressAdapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        workAddressAdapter.dial(address.getTelephone());
    }
}
