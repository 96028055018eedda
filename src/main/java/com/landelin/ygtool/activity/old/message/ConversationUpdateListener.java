/*
 * Reacts to conversation-list changes from the IM SDK by redrawing the fragment's adapter and then
 * asking the host HomeActivity to recount unread messages.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.landelin.ygtool.activity.HomeActivity;

class ConversationUpdateListener implements IYWConversationListener {

    final MessageFragment fragment;

    ConversationUpdateListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onItemUpdated() {
        // The cast on the next line needs the fragment to be hosted by HomeActivity; any other
        // host throws ClassCastException.
        this.fragment.adapter.notifyDataSetChanged();
        ((HomeActivity) this.fragment.activity).refreshUnreadCount();
    }
}
