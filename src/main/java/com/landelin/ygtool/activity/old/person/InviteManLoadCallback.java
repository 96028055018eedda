package com.landelin.ygtool.activity.old.person;

import android.widget.Toast;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.landelin.ygtool.activity.BaseActivity;

import java.util.List;

/**
 * Fills selectedUsers with the contacts found in the tribe result, then refreshes the adapter on the UI
 * thread.
 */
class InviteManLoadCallback implements IWxCallback {
    final InviteManActivity activity;

    InviteManLoadCallback(InviteManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object... result) {
        // selectedUsers is added to here, never cleared, so matches are appended to whatever it already
        // holds.
        activity.tribeMembers = (List) result[0];
        // keep contacts that are members of the tribe, except the current user
        for (int i = 0; i < activity.tribeMembers.size(); i++)
            for (int i1 = 0; i1 < activity.users.size(); i1++) {
                if (activity.users.get(i1).getUsername()
                        .equals(activity.tribeMembers.get(i).getUserId())
                        && !activity.users
                        .get(i1)
                        .getUsername()
                        .equals(
                                BaseActivity.getNowUser()
                                        .getUsername()))
                    activity.selectedUsers.add(activity.users.get(i1));

            }
        // The adapter is updated through runOnUiThread, whatever thread delivers this callback.
        Runnable runnable = new InviteManRefreshTask(this);
        activity.runOnUiThread(runnable);
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(int i, final String s) {
        // On error only the message shows; selectedUsers and the list stay unchanged.
        Toast.makeText(activity.getApplicationContext(), s,
                Toast.LENGTH_LONG).show();
    }
}
