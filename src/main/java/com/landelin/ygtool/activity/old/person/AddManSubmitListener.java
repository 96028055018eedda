/*
 * Submits the add-member screen in one of two ways. In tribe mode it invites the checked
 * tribeMembers into the tribe whose id is conversationId; otherwise it creates a new chatting
 * group from memberIds, and AddManTribeCallback opens it.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.model.UserModel;

import java.util.ArrayList;
import java.util.List;

class AddManSubmitListener implements View.OnClickListener {
    final AddManActivity activity;

    AddManSubmitListener(AddManActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        IWxCallback tribeCallback;
        if (BaseActivity.isTribe) {
            // An empty selection shows a toast and sends nothing, in either mode.
            if (this.activity.tribeMembers.size() == 0) {
                this.activity.showToast("请添加新用户进群");
                return;
            }
            this.activity.showDialog();
            IWxCallback inviteCallback = new AddManInviteCallback(this);
            List<IYWContact> contactList = new ArrayList<>();
            for (UserModel user : this.activity.tribeMembers) {
                // Each selected username is turned into an IM contact profile under the shared
                // appkey.
                contactList.add(ApplicationEx.imKit.getContactService().getContactProfileInfo(user.getUsername(), BaseActivity.appkey));
            }
            // conversationId must be a decimal tribe id, because Long.parseLong throws on anything
            // else.
            this.activity.tribeService.inviteMembers(Long.parseLong(this.activity.conversationId), contactList, inviteCallback);
            return;
        } else if (this.activity.memberIds.size() == 0) {
            this.activity.showToast("请选择一个用户");
            return;
        } else {
            this.activity.tribeParams = new YWTribeCreationParam();
            // The name comes from the first one or two nicknames, e.g. one member "A" gives "A",
            // and three members "A", "B", "C" give "A,B".
            this.activity.tribeParams.setTribeName(this.activity.memberIds.size() == 1 ? this.activity.inviteIds.get(0) + "" : ((String) this.activity.inviteIds.get(0)) + "," + ((String) this.activity.inviteIds.get(1)));
            this.activity.tribeParams.setNotice("notice");
            this.activity.tribeParams.setTribeType(YWTribeType.CHATTING_GROUP);
            // memberIds holds usernames, and they are passed here as the group's users.
            this.activity.tribeParams.setUsers(this.activity.memberIds);
            tribeCallback = new AddManTribeCallback(this);
        }
        // Only the create branch gets here, since the tribe and empty branches return earlier.
        this.activity.tribeService.createTribe(tribeCallback, this.activity.tribeParams);
    }
}
