/*
 * Keeps the Pointcut it is built with and changes nothing about contact-list operations.
 */
package com.landelin.ygtool.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 联系人界面的操作定制
 * 由CustomSampleHelper.initCustom绑定在PointCutEnum.CONTACTS_OP_POINTCUT上，IM通过这个构造方法创建它；
 * 目前不改变IM的默认行为
 */
public class ContactsOperationCustomSample {
	protected final Pointcut pointcut;

	public ContactsOperationCustomSample(Pointcut pointcut) {
		this.pointcut = pointcut;
	}
}
