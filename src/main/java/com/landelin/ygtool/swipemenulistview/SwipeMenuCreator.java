package com.landelin.ygtool.swipemenulistview;

/**
 * Fills the swipe menu of a row; called once for each row view the list creates.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
