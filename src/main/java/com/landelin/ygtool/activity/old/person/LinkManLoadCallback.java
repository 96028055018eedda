/*
 * Builds the activity's contact list from two sources, then refreshes the adapter on the UI
 * thread. The server response held by model becomes the new contacts list, and the IM tribes
 * passed to onSuccess are appended as rows of type "8".
 */
package com.landelin.ygtool.activity.old.person;

import android.widget.Toast;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;

import java.util.ArrayList;
import java.util.List;

class LinkManLoadCallback implements IWxCallback {
	final LinkManActivity activity;
	private final BaseModel model;

	LinkManLoadCallback(LinkManActivity activity, BaseModel model) {
		this.activity = activity;
		this.model = model;
	}

	public void onSuccess(Object... tribes) {
		activity.tribes = (List<YWTribe>) tribes[0];
		activity.contacts.clear();
		// The response is cast to ArrayList<UserModel>, so any other response type would throw
		// ClassCastException here.
		activity.contacts = (ArrayList<UserModel>) model.getResponse();
		for (UserModel m : activity.contacts) {
			// A null or empty nickname falls back to the username, e.g. nickname "" with username
			// "bob" becomes "bob". Only after that is username overwritten with userid, so rows
			// carry the id as their chat target.
			if (null == m.getNickname() || m.getNickname().isEmpty())
				m.setNickname(m.getUsername());
			m.setUsername(m.getUserid());
		}
		// tribes are listed as contacts of type "8"
		for (int i = 0; i < activity.tribes.size(); i++) {
			// This local model shadows the field, which holds the server response.
			UserModel model = new UserModel();
			model.setNickname(activity.tribes.get(i).getTribeName());
			model.setUsername(activity.tribes.get(i).getTribeId() + "");
			model.setHeadimg(activity.tribes.get(i).getTribeIcon());
			model.setType("8");
			activity.contacts.add(model);
		}
		Runnable runnable = new LinkManRefreshTask(this);
		activity.runOnUiThread(runnable);

	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onError(int code, final String message) {
		// Only the message is shown; contacts and the displayed rows keep their previous contents.
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

}
