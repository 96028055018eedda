// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.aop.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

/**
 * Customises the chat screen. The stand-in's chat screen builds the class bound to
 * CHATTING_FRAGMENT_UI_POINTCUT through its Pointcut constructor and asks it for its title bar.
 */
public class IMChattingPageUI {
	protected final Pointcut pointcut;

	public IMChattingPageUI(Pointcut pointcut) {
		this.pointcut = pointcut;
	}

	/** The title bar of the chat screen of conversation; null keeps the screen's own (the conversation's name). */
	public View getCustomTitleView(Activity activity, LayoutInflater inflater, YWConversation conversation) {
		return null;
	}
}
