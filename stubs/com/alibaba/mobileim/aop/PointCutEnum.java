// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.aop;

/** Places where the app can plug in its own UI or behaviour. */
public enum PointCutEnum {
	CHATTING_FRAGMENT_UI_POINTCUT,
	CHATTING_FRAGMENT_OPERATION_POINTCUT,
	CONVERSATION_FRAGMENT_UI_POINTCUT,
	CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
	NOTIFICATION_POINTCUT,
	CONTACTS_UI_POINTCUT,
	CONTACTS_OP_POINTCUT
}
