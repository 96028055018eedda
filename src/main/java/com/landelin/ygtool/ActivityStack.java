/*
 * Keeps a stack of live activities so the app can find the topmost one or finish activities from
 * the top down. Callers push and remove activities; finishing reads the top each time, so it
 * relies on finished activities being removed from here.
 */
package com.landelin.ygtool;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理类，用来记录App所有的Activity实例
 */
public class ActivityStack {

	/**
	 * Activity栈
	 */
	private Stack<Activity> activities = new Stack<Activity>();

	/**
	 * 移除特定Activity
	 * 
	 * @param activity
	 *            要移除的特定Activity
	 */
	public boolean removeActivity(Activity activity) {
		// A null activity is never in the stack, because pushActivity skips null, so there is
		// nothing to remove.
		if (activity != null) {
			return activities.remove(activity);
		} else {
			return false;
		}
	}

	/**
	 * @return 返回Activity栈头部元素
	 */
	public Activity getTopActivity() {
		return !activities.empty() ? activities.lastElement() : null; // 使用lastElement()方法进行取值的话，当栈为空时会抛出
	}

	/**
	 * 将Activity入栈
	 * 
	 * @param activity
	 */
	public void pushActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}

	/**
	 * 退出app（结束所有Activity）
	 */
	public void finishAllActivities() {
		finishActivitiesUntil(null);
	}

	/**
	 * 结束到特定Activity（栈头元素）
	 * 
	 * @param clazz
	 *            Activity（栈头元素）
	 */
	public void finishActivitiesUntil(Class<?> clazz) {
		// The loop reads the top again after each finish(), so it moves on only if finishing takes
		// that activity off this stack through removeActivity. It stops at the first activity
		// whose class equals clazz, which stays open. With null, equals never matches, so it runs
		// until the stack is empty.
		for (Activity activity = getTopActivity(); activity != null
				&& !activity.getClass().equals(clazz); activity = getTopActivity()) {
			activity.finish();
		}
	}
}
