/*
 * Handles taps and long presses on contact rows, and both first store the row id in the shared
 * BaseActivity.tagUserName. A tap opens a tribe chat for type "8" rows and a one-to-one chat
 * otherwise. A long press on a non-tribe row offers deletion, but only to user types 1, 5 and 6.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.content.Intent;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.LinkManAdapter;

class LinkManItemListener implements LinkManAdapter.OnLinkManActionListener {
    final LinkManActivity activity;

    LinkManItemListener(LinkManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick(String userId, String isGroup) {
        BaseActivity.tagUserName = userId;
        // type "8" marks a tribe (group chat)
        if ("8".equals(isGroup)) {
            // Expects the id to be a decimal tribe id, as the load callback builds it from
            // getTribeId(); a non-numeric id would throw NumberFormatException.
            Intent intent = ApplicationEx.imKit.getTribeChattingActivityIntent(Long.parseLong(userId));
            activity.startActivity(intent);
        } else {
            Intent intent = ApplicationEx.imKit
                    .getChattingActivityIntent(userId, BaseActivity.appkey);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onContactLongClick(String userId, String isGroup, int position) {
        BaseActivity.tagUserName = userId;
        // selectedIndex is set before the tribe check, so it names the last long-pressed row even
        // when that row is a tribe.
        activity.selectedIndex = position;
        if ("8".equals(isGroup)) return;

        // For any other user type no dialog appears; the long press only records the id and the
        // index.
        if (BaseActivity.getNowType() == 1 || BaseActivity.getNowType() == 6
                || BaseActivity.getNowType() == 5) {

            new AlertDialog.Builder(activity)
                    .setTitle("删除联系人")
                    .setMessage("确认删除并解绑联系人么？")
                    .setPositiveButton("是", new LinkManDeleteListener(this))
                    .setNegativeButton("否", new LinkManCancelListener(this))
                    .show();
        }
    }
}
