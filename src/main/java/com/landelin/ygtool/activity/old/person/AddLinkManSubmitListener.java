/*
 * Sends a contact request for the found user through the IM contact service under the shared
 * appkey, with AddLinkManCallback reporting the outcome back to the activity.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.model.UserModel;

class AddLinkManSubmitListener implements View.OnClickListener {
    final AddLinkManActivity activity;
    final UserModel userModel;

    AddLinkManSubmitListener(AddLinkManActivity activity, UserModel userModel) {
        this.activity = activity;
        this.userModel = userModel;
    }

    public void onClick(View v) {
        AddLinkManCallback addCallback = new AddLinkManCallback(this);
        // A null or empty nickname is replaced by the username, so the request always carries a
        // display name; this changes the shared userModel itself.
        if (this.userModel.getNickname() == null || this.userModel.getNickname().isEmpty()) {
            this.userModel.setNickname(this.userModel.getUsername());
        }
        // requestHint is read at click time, so the text it holds then is sent.
        ApplicationEx.contactService.addContact(this.userModel.getUserid(), BaseActivity.appkey, this.userModel.getNickname(), this.activity.requestHint, addCallback);
    }
}
