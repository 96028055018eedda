/*
 * Runnable posted when a friend-request message arrives. It hands the activity's message list to
 * the adapter, then marks the conversation read if the IM kit and its conversation service exist.
 */
package com.landelin.ygtool.activity.old.message;

import com.landelin.ygtool.ApplicationEx;

class MarkReadTask implements Runnable {
    final FriendsMessageListener listener;

    MarkReadTask(FriendsMessageListener paramFriendsMessageListener) {
        listener = paramFriendsMessageListener;
    }

    @Override
    public void run() {
        listener.activity.adapter.setMessages(listener.activity.messages);
        if (ApplicationEx.imKit != null && ApplicationEx.imKit.getConversationService() != null) {
            ApplicationEx.imKit.getConversationService().markReaded(listener.activity.conversation);
        }
    }
}
