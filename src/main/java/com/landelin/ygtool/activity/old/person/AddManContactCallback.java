/*
 * Receives the contact list from the IM service and turns each contact into a UserModel in
 * selectedUsers, setting isTribe on matching entries in users. It then posts AddManContactDoneTask
 * to the UI thread to refresh the adapter.
 */
package com.landelin.ygtool.activity.old.person;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.util.FileLogger;

import java.util.Iterator;
import java.util.List;

class AddManContactCallback implements IWxCallback {
    final AddManActivity activity;

    AddManContactCallback(AddManActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Object... objects) {
        // objects[0] is taken as a List of IYWContact; null or empty objects skip the loop but
        // still trigger the refresh.
        if (objects != null && objects.length > 0) {
            for (int i = 0; i < ((List) objects[0]).size(); i++) {
                // Logs each contact's show name and user id through FileLogger.error.
                FileLogger.error("getContact.onSuccess", "getShowName:" + ((IYWContact) ((List) objects[0]).get(i)).getShowName() + ";getUserId:" + ((IYWContact) ((List) objects[0]).get(i)).getUserId());
                UserModel userModel = new UserModel();
                userModel.setNickname(((IYWContact) ((List) objects[0]).get(i)).getShowName());
                // Appending "" turns the user id into a String.
                userModel.setUsername(((IYWContact) ((List) objects[0]).get(i)).getUserId() + "");
                userModel.setHeadimg(((IYWContact) ((List) objects[0]).get(i)).getAvatarPath());
                // contains and equals rely on UserModel.equals; every equal entry in users gets
                // isTribe set, not just the first.
                if (this.activity.users.contains(userModel)) {
                    UserModel user;
                    Iterator<UserModel> iterator = this.activity.users.iterator();
                    while (iterator.hasNext()) {
                        user = iterator.next();
                        if (user.equals(userModel)) {
                            user.isTribe = true;
                        }
                    }
                }
                // Each contact is added to selectedUsers whether or not it matched users;
                // AddManCheckListener uses this list to lock those rows checked.
                this.activity.selectedUsers.add(userModel);
            }
        }
        // The adapter refresh is posted to the UI thread instead of being called here.
        this.activity.runOnUiThread(new AddManContactDoneTask(this));
    }

    public void onError(int i, String s) {
        this.activity.adapter.notifyDataSetChanged();
    }

    public void onProgress(int i) {
    }
}
