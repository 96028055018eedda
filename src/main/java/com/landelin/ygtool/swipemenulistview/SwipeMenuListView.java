package com.landelin.ygtool.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 侧滑菜单列表：a ListView whose rows can be dragged to the left to uncover a menu of buttons.
 * <p>
 * The menu of each row comes from the {@link SwipeMenuCreator}; tapping one of its buttons calls
 * the {@link OnMenuItemClickListener} with the row's adapter position (header views not counted),
 * the menu and the button's index. The listener returns true to keep the menu open, false to
 * close it. A row has no menu when the creator adds no item, or when its adapter is a
 * {@link SwipeMenuBaseAdapter} that says {@code isSwipeEnabled(position) == false}.
 */
public class SwipeMenuListView extends ListView {

	SwipeMenuCreator menuCreator;
	OnMenuItemClickListener menuItemClickListener;

	private SwipeMenuAdapter swipeAdapter;
	private final SwipeGestureTracker tracker = new SwipeGestureTracker(this,
			new SwipeGestureTracker.Host() {
				@Override
				public boolean dispatchToList(MotionEvent ev) {
					return SwipeMenuListView.super.dispatchTouchEvent(ev);
				}
			});

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		swipeAdapter = adapter == null ? null : new SwipeMenuAdapter(this, getContext(), adapter);
		super.setAdapter(swipeAdapter);
	}

	/** The menus of rows made from now on (null: no menu). */
	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		if (swipeAdapter != null) {
			swipeAdapter.menuChanged();
			invalidateViews();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return tracker.dispatch(ev);
	}

	public interface OnMenuItemClickListener {
		/**
		 * @param position the row's adapter position
		 * @param menu     the row's menu
		 * @param index    the tapped item's place in the menu
		 * @return true to keep the menu open, false to close it
		 */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
