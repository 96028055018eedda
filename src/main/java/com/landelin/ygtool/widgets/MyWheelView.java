/*
 * WheelView subclass that restyles itself right after construction: applyWheelStyle makes the
 * background transparent and uses reflection to write new values into the superclass's private
 * fields g, h and i. setBackgroundResource then filters out one drawable id, so that id cannot
 * replace the transparent background later.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.landelin.ygtool.business.R;

import java.lang.reflect.Field;

import kankan.wheel.widget.WheelView;

public class MyWheelView extends WheelView
{
	public MyWheelView(Context context)
	{
		super(context);
		// 调用方法修改样式
		applyWheelStyle();
	}

	public MyWheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyWheelStyle();
	}

	public MyWheelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		applyWheelStyle();
	}

	/**
	 * Every resource id except R.drawable.wheel_bg is passed on; a request for wheel_bg is
	 * dropped, which keeps the transparent color set by applyWheelStyle.
	 */
	@Override
	public void setBackgroundResource(int resid)
	{
		// 重写HARD CODE的background背景色
		if (resid != R.drawable.wheel_bg)
			super.setBackgroundResource(resid);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Method to change styles
	 */
	public void applyWheelStyle()
	{
		// 重设背景色
		this.setBackgroundColor(Color.TRANSPARENT);
		// The lookups go through WheelView.class because getDeclaredField only sees fields
		// declared on that exact class, not inherited ones. All three writes share one try, so a
		// missing name skips every later write and only prints the trace.
		try
		{
			// replace the private drawables of WheelView via reflection
			Field field = WheelView.class.getDeclaredField("g");
			field.setAccessible(true);
			field.set(this, ContextCompat.getDrawable(getContext(), R.drawable.wheel_val));

			Field field2 = WheelView.class.getDeclaredField("h");
			field2.setAccessible(true);
			// Three color stops of 0 are fully transparent ARGB, so this gradient draws nothing.
			field2.set(this, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[]
					{ 0, 0, 0 }));

			Field field3 = WheelView.class.getDeclaredField("i");
			field3.setAccessible(true);
			field3.set(this, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
					new int[]
					{ 0, 0, 0 }));

		} catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

	}
}
