/*
 * Handler bound to the Looper of the thread that creates it. A message whose what is 0 makes
 * MyAddressActivity reload its addresses, and any other code is ignored.
 */
package com.landelin.ygtool.activity.old.person;

import android.os.Handler;
import android.os.Message;

/**
 * 自定义处理message的handler
 */
class MyAddressHandler extends Handler {

    final MyAddressActivity addressActivity;

    MyAddressHandler(MyAddressActivity addressActivity) {
        super();
        this.addressActivity = addressActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                addressActivity.loadAddresses();
                break;
        }
    }
}
