/*
 * Handles the positive button of the delete-contact dialog. It removes the local IM conversation
 * with the user named in BaseNetActivity.tagUserName. It then shows a progress dialog and asks
 * ProtocolBill to delete that contact for the current user.
 */
package com.landelin.ygtool.activity.old.message;

import android.content.DialogInterface;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class DeleteConversationListener implements DialogInterface.OnClickListener {

    final MessageItemListener itemListener;

    DeleteConversationListener(MessageItemListener messageItemListener) {
        this.itemListener = messageItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IYWConversationService conversationService = ApplicationEx.imKit.getConversationService();
        // tagUserName was set by MessageItemListener.onItemLongClick just before this dialog
        // opened, so it names the long-pressed row.
        conversationService.deleteConversation(conversationService.getConversationByUserId(BaseNetActivity.tagUserName));
        this.itemListener.fragment.activity.isControl.add(Boolean.valueOf(false));
        this.itemListener.fragment.activity.showDialog();
        ProtocolBill.getInstance().deleteContacts(this.itemListener.fragment.activity, BaseNetActivity.getNowUser().getUserid(), BaseNetActivity.tagUserName);
        dialogInterface.dismiss();
    }
}
