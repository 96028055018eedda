/*
 * ListView that measures to the full height of all its rows instead of stopping at its parent's
 * bound.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView
{

	public ScrollListView(Context context)
	{
		super(context);
	}

	
	
	public ScrollListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}



	public ScrollListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// The top two bits of a MeasureSpec carry the mode, so MAX_VALUE >> 2 is the largest size
		// that fits. Under AT_MOST, ListView adds up the heights of its rows and reports that
		// total.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
