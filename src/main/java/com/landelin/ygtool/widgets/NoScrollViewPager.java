/*
 * ViewPager whose swipe paging can be turned off with setNoScroll. While it is locked, both touch
 * handlers return false, so the pager neither intercepts touches from its children nor consumes
 * them. setCurrentItem still changes pages from code.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager
{
	/**
	 * Starts unlocked, so the pager swipes normally until setNoScroll(true) is called.
	 */
	private boolean scrollLocked = false;

	public NoScrollViewPager(Context context)
	{
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setNoScroll(boolean locked)
	{
		scrollLocked = locked;
	}

	@Override
	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return scrollLocked ? false : super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return scrollLocked ? false : super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item)
	{
		super.setCurrentItem(item);
	}

}
