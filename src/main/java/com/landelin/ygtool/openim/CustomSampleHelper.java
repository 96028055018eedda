/*
 * Registers the app's customization classes with the IM SDK's aspect binder, one per pointcut,
 * covering chatting UI and operations, conversation-list UI and operations, notifications, and
 * contacts UI and operations.
 */
package com.landelin.ygtool.openim;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class CustomSampleHelper {
	private static String TAG = CustomSampleHelper.class.getSimpleName();

	/**
	 * 初始化自定义
	 */
	public static void initCustom() {
		// Each call pairs one SDK pointcut with the class to use for it; the conversation-list UI
		// pointcut gets ConversationListUICustomSample.
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
				ChattingUICustomSample.class);
		AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
				ChattingOperationCustomSample.class);
		AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT,
				ConversationListUICustomSample.class);
		AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
				ConversationListOperationCustomSample.class);
		AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,
				NotificationInitSampleHelper.class);
		AdviceBinder.bindAdvice(PointCutEnum.CONTACTS_UI_POINTCUT,
				ContactsUICustomSample.class);

		AdviceBinder.bindAdvice(PointCutEnum.CONTACTS_OP_POINTCUT,
				ContactsOperationCustomSample.class);

	}
}
