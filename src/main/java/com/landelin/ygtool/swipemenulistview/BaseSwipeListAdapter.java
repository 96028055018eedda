package com.landelin.ygtool.swipemenulistview;

import android.widget.BaseExpandableListAdapter;

/**
 * An expandable list adapter for SwipeMenuExpandableListView that can turn the swipe menu off
 * group by group. Only child rows have a swipe menu.
 */
public abstract class BaseSwipeListAdapter extends BaseExpandableListAdapter {

	/** Whether the child rows of this group can be swiped open (default true). */
	public boolean isSwipeEnabled(int groupPosition) {
		return true;
	}
}
