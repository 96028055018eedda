/*
 * Routes taps and long presses on message-list rows. A tap stores the row's user name in the
 * shared static BaseNetActivity.tagUserName and opens the screen that matches the row type or user
 * name. A long press stores it too, then opens a confirmation dialog whose listeners later read
 * that same static value. The dialogs act on whatever tagUserName holds when a button is pressed,
 * so the long press must set it before the dialog is shown.
 */
package com.landelin.ygtool.activity.old.message;

import android.app.AlertDialog;

import com.alibaba.mobileim.conversation.YWConversation;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.adapter.LinkManAdapter2;
import com.landelin.ygtool.openim.tribe.TribeSystemMessageActivity;
import com.landelin.ygtool.util.FileLogger;

class MessageItemListener implements LinkManAdapter2.OnMessageActionListener {

    final MessageFragment fragment;

    MessageItemListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onItemClick(String tagUserName, String type) {
        BaseNetActivity.tagUserName = tagUserName;
        FileLogger.error("messageAdapter.onClick", "tagUserName:" + tagUserName);
        // Type is checked before the user name, so a type "8" row named "1" still opens tribe
        // chat. Type "8" rows come from TribeListCallback with the tribe id as name, which is
        // parsed here as a long.
        if ("8".equals(type)) {
            this.fragment.startActivity(ApplicationEx.imKit.getTribeChattingActivityIntent(Long.parseLong(tagUserName)));
        } else if ("9".equals(type)) {
            this.fragment.activity.startActivity(FriendsRequestActivity.class);
        } else if ("10".equals(type)) {
            this.fragment.activity.startActivity(TribeSystemMessageActivity.class);
        } else if ("1".equals(tagUserName)) {
            YWConversation conversationByUserId = ApplicationEx.imKit.getConversationService().getConversationByUserId(tagUserName);
            if (conversationByUserId == null) {
                ((HomeActivity) this.fragment.getActivity()).showToast("暂无通知");
                return;
            }
            // The conversation is marked read before BindListActivity opens with request code 64.
            ApplicationEx.imKit.getConversationService().markReaded(conversationByUserId);
            this.fragment.activity.startActivityForResult(BindListActivity.class, tagUserName, 64);
        } else {
            this.fragment.startActivity(ApplicationEx.imKit.getChattingActivityIntent(tagUserName, BaseNetActivity.appkey));
        }
    }

    /**
     * Also records the row position in selectedIndex. Type "8" offers the exit-tribe dialog and
     * type "9" shows nothing. Every other row, including type "10" and user "1", offers
     * delete-and-unbind.
     */
    @Override
    public void onItemLongClick(String tagUserName, String type, int position) {
        BaseNetActivity.tagUserName = tagUserName;
        this.fragment.selectedIndex = position;
        if ("8".equals(type)) {
            new AlertDialog.Builder(this.fragment.activity).setTitle("退群").setMessage("确认退出群么？").setPositiveButton("是", new ExitTribeConfirmListener(this)).setNegativeButton("否", new CancelExitListener(this)).show();
        } else if (!"9".equals(type)) {
            new AlertDialog.Builder(this.fragment.activity).setTitle("删除联系人").setMessage("确认删除并解绑联系人么？").setPositiveButton("是", new DeleteConversationListener(this)).setNegativeButton("否", new CancelDeleteListener(this)).show();
        }
    }
}
