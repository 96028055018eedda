/*
 * Receives the user's tribe list from the IM SDK, stores it on the fragment and appends each tribe
 * to the fragment's datas as a UserModel row. Both success and failure end by posting a runnable
 * that calls filterContacts on the UI thread. The contact list is therefore built either way, with
 * or without the tribe rows.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.util.FileLogger;

import java.util.List;

class TribeListCallback implements IWxCallback {

    final MessageFragment fragment;

    TribeListCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onSuccess(Object... results) {
        // results[0] must be a List of YWTribe; an empty results array throws
        // ArrayIndexOutOfBoundsException.
        this.fragment.tribes = (List) results[0];
        for (int i = 0; i < this.fragment.tribes.size(); i++) {
            UserModel userModel = new UserModel();
            userModel.setNickname(((YWTribe) this.fragment.tribes.get(i)).getTribeName());
            // The tribe id becomes the row's user name as decimal text, so id 12345 becomes
            // "12345". MessageItemListener and ExitTribeConfirmListener parse it back with
            // Long.parseLong.
            userModel.setUsername("" + ((YWTribe) this.fragment.tribes.get(i)).getTribeId());
            FileLogger.error("list.get(i).getTribeName()", "" + ((YWTribe) this.fragment.tribes.get(i)).getTribeName());
            FileLogger.error("list.get(i).getTribeId()", "" + ((YWTribe) this.fragment.tribes.get(i)).getTribeId());
            userModel.setHeadimg(((YWTribe) this.fragment.tribes.get(i)).getTribeIcon());
            // MessageItemListener uses type "8" to send taps to tribe chat and long presses to the
            // exit dialog.
            userModel.setType("8");
            // Rows are appended and datas is never cleared here, so loading twice adds
            // duplicate rows.
            this.fragment.datas.add(userModel);
        }
        // datas is filled before the runnable is posted, so filterContacts sees every tribe row.
        this.fragment.activity.runOnUiThread(new TribeListSuccessRunnable(this));
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onError(int i, String message) {
        this.fragment.activity.runOnUiThread(new TribeListErrorRunnable(this));
    }
}
