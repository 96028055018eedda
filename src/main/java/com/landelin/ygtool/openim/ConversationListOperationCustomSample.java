/*
 * Retains the Pointcut from its constructor and leaves conversation-list operations at the IM
 * kit's defaults.
 */
package com.landelin.ygtool.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 会话列表的操作定制
 * 由CustomSampleHelper.initCustom绑定在PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT上，IM通过这个构造方法创建它；
 * 目前不改变IM的默认行为
 */
public class ConversationListOperationCustomSample {
	protected final Pointcut pointcut;

	public ConversationListOperationCustomSample(Pointcut pointcut) {
		this.pointcut = pointcut;
	}
}
