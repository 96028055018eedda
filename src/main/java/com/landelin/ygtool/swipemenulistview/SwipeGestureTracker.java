package com.landelin.ygtool.swipemenulistview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * The touch logic the two swipe-menu lists share. It sees each event before the list does:
 * <ul>
 * <li>a touch outside the open menu closes it, and that gesture goes no further;</li>
 * <li>a drag that turns out horizontal on a row with a menu is taken from the list (which gets a
 * cancel) and given to the row, which slides with the finger and opens or closes on release;</li>
 * <li>anything else (taps, vertical scrolls, taps on the open menu) goes to the list as usual.</li>
 * </ul>
 */
final class SwipeGestureTracker {

	/** How the list hands an event to its own (super) dispatchTouchEvent. */
	interface Host {
		boolean dispatchToList(MotionEvent ev);
	}

	private static final int NONE = 0;
	private static final int SWIPE = 1;
	private static final int SCROLL = 2;
	private static final int SWALLOW = 3;

	private final AbsListView list;
	private final Host host;
	private final int touchSlop;

	private int mode = NONE;
	private float downX;
	private float downY;
	private SwipeTouchHandler touchedRow;
	private SwipeTouchHandler openRow;

	SwipeGestureTracker(AbsListView list, Host host) {
		this.list = list;
		this.host = host;
		this.touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
	}

	boolean dispatch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return onDown(ev);
			case MotionEvent.ACTION_MOVE:
				return onMove(ev);
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				return onUp(ev);
			default:
				if (mode == SWALLOW || mode == SWIPE) {
					return true;
				}
				return host.dispatchToList(ev);
		}
	}

	private boolean onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		mode = NONE;
		touchedRow = rowAt(downX, downY);
		if (openRow != null && !openRow.isOpen()) {
			openRow = null;
		}
		if (openRow != null) {
			boolean onMenu = openRow == touchedRow && openRow.isInMenu(downX - openRow.getLeft());
			if (!onMenu) {
				openRow.close(true);
				openRow = null;
				touchedRow = null;
				mode = SWALLOW;
				return true;
			}
		}
		if (touchedRow != null) {
			touchedRow.onSwipe(ev);
		}
		return host.dispatchToList(ev);
	}

	private boolean onMove(MotionEvent ev) {
		if (mode == SWALLOW) {
			return true;
		}
		if (mode == NONE) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (touchedRow != null && touchedRow.canSwipe()
					&& Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				mode = SWIPE;
				cancelList(ev);
				ViewParent parent = list.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
			} else if (Math.abs(dy) > touchSlop) {
				mode = SCROLL;
			}
		}
		if (mode == SWIPE) {
			touchedRow.onSwipe(ev);
			return true;
		}
		return host.dispatchToList(ev);
	}

	private boolean onUp(MotionEvent ev) {
		int was = mode;
		mode = NONE;
		if (was == SWALLOW) {
			return true;
		}
		if (was == SWIPE) {
			touchedRow.onSwipe(ev);
			if (touchedRow.isOpen()) {
				openRow = touchedRow;
			}
			touchedRow = null;
			return true;
		}
		if (touchedRow != null && touchedRow.isOpen()) {
			// A tap on the open menu: the row stays open (the menu item decides).
			openRow = touchedRow;
		}
		touchedRow = null;
		return host.dispatchToList(ev);
	}

	/** Ends the list's own handling of this gesture (press state, long press, scrolling). */
	private void cancelList(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		host.dispatchToList(cancel);
		cancel.recycle();
	}

	private SwipeTouchHandler rowAt(float x, float y) {
		int position = list.pointToPosition((int) x, (int) y);
		if (position == AdapterView.INVALID_POSITION) {
			return null;
		}
		View child = list.getChildAt(position - list.getFirstVisiblePosition());
		return child instanceof SwipeTouchHandler ? (SwipeTouchHandler) child : null;
	}
}
