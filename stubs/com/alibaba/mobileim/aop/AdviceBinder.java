// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

/**
 * Remembers which class customises each pointcut. The stand-in uses the NOTIFICATION_POINTCUT
 * class (an IMNotification, built through its Pointcut constructor) when a message comes in.
 */
public class AdviceBinder {
	private static final Map<PointCutEnum, Class<?>> advices = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

	private AdviceBinder() {
	}

	public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
		if (pointcut == null) {
			return;
		}
		if (adviceClass == null) {
			advices.remove(pointcut);
		} else {
			advices.put(pointcut, adviceClass);
		}
	}

	/** The class bound to pointcut, or null. Read by the stand-in. */
	public static synchronized Class<?> getAdvice(PointCutEnum pointcut) {
		return advices.get(pointcut);
	}
}
