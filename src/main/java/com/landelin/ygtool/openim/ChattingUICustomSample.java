package com.landelin.ygtool.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 聊天界面的UI定制
 * 由CustomSampleHelper.initCustom绑定在PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT上，IM通过这个构造方法创建它；
 * 目前不改变IM的默认行为
 */
public class ChattingUICustomSample {
	protected final Pointcut pointcut;

	public ChattingUICustomSample(Pointcut pointcut) {
		this.pointcut = pointcut;
	}
}
