package com.landelin.ygtool.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * A list adapter for SwipeMenuListView that can turn the swipe menu off row by row.
 */
public abstract class SwipeMenuBaseAdapter extends BaseAdapter {

	/** Whether the row at this adapter position can be swiped open (default true). */
	public boolean isSwipeEnabled(int position) {
		return true;
	}
}
