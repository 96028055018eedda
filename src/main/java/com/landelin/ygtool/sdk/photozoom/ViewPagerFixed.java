/*
 * ViewPager whose touch and intercept steps catch IllegalArgumentException and report the event as
 * not handled instead of letting it propagate.
 */
package com.landelin.ygtool.sdk.photozoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放图片缩放页面的ViewPager：多指操作时ViewPager会抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉这个异常
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Returning false means the pager does not take this event from its child, so the page
			// under the finger keeps receiving it.
			return false;
		}
	}
}
