/*
 * Listener that FriendsRequestActivity registers on its conversation. New items and updates are
 * posted to the activity's main-thread handler, and new items also mark the conversation read.
 * Input status is ignored.
 */
package com.landelin.ygtool.activity.old.message;

import com.alibaba.mobileim.conversation.IYWMessageListener;

class FriendsMessageListener implements IYWMessageListener {
    final FriendsRequestActivity activity;

    FriendsMessageListener(FriendsRequestActivity paramFriendsRequestActivity) {
        activity = paramFriendsRequestActivity;
    }

    @Override
    public void onInputStatus(byte paramByte) {

    }

    @Override
    public void onItemComing() {
        activity.handler.post(new MarkReadTask(this));

    }

    @Override
    public void onItemUpdated() {
        activity.handler.post(new RefreshAdapterTask(this));
    }
}
