/*
 * Handles taps on MyAddressActivity's address list. In select mode, the tapped address goes back
 * to the caller as the Serializable extra "data" with RESULT_OK, and the activity finishes.
 * Otherwise it opens AddAddressActivity for that address with request code 0.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * ListView的选择项点击监听
 *
 */
class MyAddressItemClickListener implements AdapterView.OnItemClickListener {

    final MyAddressActivity addressActivity;

    MyAddressItemClickListener(MyAddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        // A position equal to addressList.size() lies past the last address, so it is ignored
        // rather than passed to get.
        if (arg2 == addressActivity.addressList.size()) return;
        if (addressActivity.selectMode) {
            Intent i = new Intent();
            i.putExtra("data", (Serializable) addressActivity.addressList.get(arg2));
            addressActivity.setResult(Activity.RESULT_OK, i);
            addressActivity.finish();
        } else {
            addressActivity.startActivityForResult(AddAddressActivity.class, addressActivity.addressList.get(arg2), 0);
        }
    }
}
