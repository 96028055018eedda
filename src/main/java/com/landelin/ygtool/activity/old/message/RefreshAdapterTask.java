/*
 * Runnable posted when a friend-request message is updated. On the main thread it hands the
 * activity's current message list back to the adapter.
 */
package com.landelin.ygtool.activity.old.message;

class RefreshAdapterTask implements Runnable {
    final FriendsMessageListener listener;

    RefreshAdapterTask(FriendsMessageListener paramFriendsMessageListener) {
        listener = paramFriendsMessageListener;
    }

    @Override
    public void run() {
        listener.activity.adapter.setMessages(listener.activity.messages);
    }
}
