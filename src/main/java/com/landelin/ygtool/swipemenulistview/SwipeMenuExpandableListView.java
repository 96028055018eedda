/*
 * Makes the child rows of an expandable list swipeable. setAdapter wraps the caller's adapter so
 * that each child view it returns is placed in a SwipeTouchHandler together with a SwipeMenuLayout
 * filled by the current SwipeMenuCreator; group views and all other adapter calls pass straight
 * through. Touch events go to a SwipeGestureTracker, which reaches the list's normal dispatch
 * through its Host callback. Menu taps come back to the wrapper adapter, which asks the
 * OnMenuItemClickListener and closes the menu unless it returns true. Changing the creator raises
 * a menu version, so recycled rows rebuild their menu the next time they are bound.
 */
package com.landelin.ygtool.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeterogeneousExpandableList;

/**
 * 可侧滑的二级列表：an ExpandableListView whose child rows can be dragged to the left to uncover
 * a swipe menu (group rows cannot). Tapping a menu button calls the {@link OnMenuItemClickListener} with the
 * group and child positions, the menu and the button's index; it returns true to keep the menu
 * open, false to close it. With a {@link BaseSwipeListAdapter} the menu can be turned off per
 * group through {@code isSwipeEnabled(groupPosition)}.
 */
public class SwipeMenuExpandableListView extends ExpandableListView {

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private SwipeExpandableAdapter swipeAdapter;
	/**
	 * Built as a field initializer, so every constructor gets it. The Host calls ListView's own
	 * dispatchTouchEvent through super, which skips this class's override and so cannot loop back
	 * into the tracker.
	 */
	private final SwipeGestureTracker tracker = new SwipeGestureTracker(this,
			new SwipeGestureTracker.Host() {
				@Override
				public boolean dispatchToList(MotionEvent ev) {
					return SwipeMenuExpandableListView.super.dispatchTouchEvent(ev);
				}
			});

	public SwipeMenuExpandableListView(Context context) {
		super(context);
	}

	public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// A null adapter is passed on as null. Otherwise a fresh wrapper is made, starting at menu
		// version 0.
		swipeAdapter = adapter == null ? null : new SwipeExpandableAdapter(adapter);
		super.setAdapter(swipeAdapter);
	}

	/** The menus of child rows made from now on (null: no menu). */
	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
		if (swipeAdapter != null) {
			// Rows already made keep their old menu until getChildView sees that their menuVersion
			// differs from this one. invalidateViews rebinds the visible rows so they pick up the
			// new menu at once.
			swipeAdapter.menuVersion++;
			invalidateViews();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch event, on group rows as well, goes to the tracker, and its result becomes
		// this view's result. The list's normal handling is reached only through the Host callback
		// above.
		return tracker.dispatch(ev);
	}

	/** The menu listener of the child rows. */
	public interface OnMenuItemClickListener {
		/**
		 * @return true to keep the menu open, false to close it
		 */
		boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
	}

	/** Puts each child row of the caller's adapter into a SwipeTouchHandler; forwards the rest. */
	private final class SwipeExpandableAdapter extends BaseExpandableListAdapter
			implements SwipeMenuLayout.OnSwipeItemClickListener {

		/**
		 * The caller's adapter supplies every view, id, count and type; this wrapper only adds the
		 * swipe row around child views.
		 */
		private final ExpandableListAdapter adapter;
		/**
		 * Generation of the menu creator, raised by setMenuCreator and copied into a row when its
		 * menu is built. A mismatch means the row's menu came from an older creator.
		 */
		int menuVersion;

		SwipeExpandableAdapter(ExpandableListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
								 View convertView, ViewGroup parent) {
			SwipeTouchHandler row;
			// A recycled row is closed without animation, so a menu left open on another child
			// does not show here. Its inner content view is handed to the caller's adapter as the
			// convertView.
			if (convertView instanceof SwipeTouchHandler) {
				row = (SwipeTouchHandler) convertView;
				row.close(false);
				row.setContentView(adapter.getChildView(groupPosition, childPosition, isLastChild,
						row.getContentView(), parent));
				// Only rows built under an older version get a new SwipeMenuLayout. For example,
				// after one setMenuCreator call menuVersion is 1, so a recycled row still at 0 is
				// rebuilt and set to 1.
				if (row.menuVersion != menuVersion) {
					row.setMenuView(newMenuLayout());
					row.menuVersion = menuVersion;
				}
			} else {
				View content = adapter.getChildView(groupPosition, childPosition, isLastChild,
						null, parent);
				// A new row wraps the caller's freshly made view; setting the menu in the
				// constructor also leaves the row closed.
				row = new SwipeTouchHandler(getContext(), content, newMenuLayout());
				row.menuVersion = menuVersion;
			}
			// Set on every bind, because a recycled row may now show a different child;
			// onItemClick reads these positions back.
			row.getMenuView().setGroupPosition(groupPosition);
			row.getMenuView().setPosition(childPosition);
			// Swipe stays on unless the caller's adapter is a BaseSwipeListAdapter that turns it
			// off for this child's group. Turning it off also closes the row.
			row.setSwipeEnabled(!(adapter instanceof BaseSwipeListAdapter)
					|| ((BaseSwipeListAdapter) adapter).isSwipeEnabled(groupPosition));
			return row;
		}

		private SwipeMenuLayout newMenuLayout() {
			// Each call makes a new SwipeMenu, so rows never share menu objects. With no creator
			// the menu stays empty.
			SwipeMenu menu = new SwipeMenu(getContext());
			if (menuCreator != null) {
				menuCreator.create(menu);
			}
			SwipeMenuLayout layout = new SwipeMenuLayout(menu);
			layout.setOnSwipeItemClickListener(this);
			return layout;
		}

		@Override
		public void onItemClick(SwipeMenuLayout view, SwipeMenu menu, int index) {
			// With no listener, keepOpen stays false and every tap closes the menu.
			boolean keepOpen = false;
			if (menuItemClickListener != null) {
				keepOpen = menuItemClickListener.onMenuItemClick(view.getGroupPosition(), view.getPosition(),
						menu, index);
			}
			if (!keepOpen) {
				view.closeMenu();
			}
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
								 ViewGroup parent) {
			// Group rows come unwrapped from the caller's adapter, so they never get a swipe menu.
			return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers are registered on the caller's adapter, so its notifyDataSetChanged
			// reaches the list directly.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getGroupCount() {
			return adapter.getGroupCount();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return adapter.getChildrenCount(groupPosition);
		}

		@Override
		public Object getGroup(int groupPosition) {
			return adapter.getGroup(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return adapter.getChild(groupPosition, childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return adapter.getGroupId(groupPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return adapter.getChildId(groupPosition, childPosition);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return adapter.isChildSelectable(groupPosition, childPosition);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			adapter.onGroupExpanded(groupPosition);
		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
			adapter.onGroupCollapsed(groupPosition);
		}

		@Override
		public long getCombinedChildId(long groupId, long childId) {
			return adapter.getCombinedChildId(groupId, childId);
		}

		@Override
		public long getCombinedGroupId(long groupId) {
			return adapter.getCombinedGroupId(groupId);
		}

		@Override
		public int getGroupTypeCount() {
			// A plain ExpandableListAdapter gets one group type, numbered 0. A
			// HeterogeneousExpandableList reports its own types, so the list recycles group views
			// per type.
			return adapter instanceof HeterogeneousExpandableList
					? ((HeterogeneousExpandableList) adapter).getGroupTypeCount() : 1;
		}

		@Override
		public int getGroupType(int groupPosition) {
			return adapter instanceof HeterogeneousExpandableList
					? ((HeterogeneousExpandableList) adapter).getGroupType(groupPosition) : 0;
		}

		@Override
		public int getChildTypeCount() {
			// Child types are the caller's too. A recycled SwipeTouchHandler therefore returns
			// only to a child of the same type, and its content view suits the caller's adapter.
			return adapter instanceof HeterogeneousExpandableList
					? ((HeterogeneousExpandableList) adapter).getChildTypeCount() : 1;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			return adapter instanceof HeterogeneousExpandableList
					? ((HeterogeneousExpandableList) adapter).getChildType(groupPosition, childPosition)
					: 0;
		}
	}
}
