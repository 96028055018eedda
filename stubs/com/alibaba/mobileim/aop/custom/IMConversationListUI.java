// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

/**
 * Customises the SDK's conversation list screen. The stand-in has no such screen, so nothing calls
 * these; they are the defaults a subclass falls back on.
 */
public class IMConversationListUI {
	protected final Pointcut pointcut;

	public IMConversationListUI(Pointcut pointcut) {
		this.pointcut = pointcut;
	}

	public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
		return null;
	}

	public void setCustomTitleProgressBar(Fragment fragment, View rootView, boolean isConnected) {
	}

	public boolean needHideTitleView(Fragment fragment) {
		return false;
	}

	public boolean needHideNullNetWarn(Fragment fragment) {
		return false;
	}

	public boolean getPullToRefreshEnabled() {
		return true;
	}

	public int getTribeConversationHead(Fragment fragment, YWConversation conversation) {
		return 0;
	}

	public String getCustomTopConversationColor() {
		return null;
	}

	public boolean enableSearchConversations(Fragment fragment) {
		return false;
	}

	public View getCustomView(Context context, YWConversation conversation, View convertView, ViewGroup parent) {
		return null;
	}

	public void onDestroy(Fragment fragment) {
	}

	public void onResume(Fragment fragment) {
	}

	public void onActivityCreated(Bundle savedInstanceState, Fragment fragment) {
	}

	public View getCustomEmptyViewInConversationUI(Context context) {
		return null;
	}

	public int getCustomBackgroundResId() {
		return 0;
	}

	public int getCustomItemViewTypeCount() {
		return 0;
	}

	/** -1: the default item view. */
	public int getCustomItemViewType(YWConversation conversation) {
		return -1;
	}

	public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int itemType,
			YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
		return null;
	}
}
