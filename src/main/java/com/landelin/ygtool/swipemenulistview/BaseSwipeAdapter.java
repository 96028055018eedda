package com.landelin.ygtool.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list adapter so that each row view comes inside a {@link SwipeTouchHandler} carrying
 * a swipe menu. Everything else is the wrapped adapter's, so its notifyDataSetChanged() reaches
 * the list.
 */
abstract class BaseSwipeAdapter implements WrapperListAdapter,
		SwipeMenuLayout.OnSwipeItemClickListener {

	private final Context context;
	private final ListAdapter adapter;
	/** Bumped when the menu creator changes, so recycled rows build their menu again. */
	private int menuVersion;

	BaseSwipeAdapter(Context context, ListAdapter adapter) {
		this.context = context;
		this.adapter = adapter;
	}

	/** Fills a new row's menu. */
	public abstract void createMenu(SwipeMenu menu);

	/** A menu item was tapped: index is its place in the menu. */
	public abstract void onMenuItemSelected(SwipeMenuLayout layout, SwipeMenu menu, int index);

	/** Rows made from now on, and recycled ones, get a newly created menu. */
	void menuChanged() {
		menuVersion++;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SwipeTouchHandler row;
		if (convertView instanceof SwipeTouchHandler) {
			row = (SwipeTouchHandler) convertView;
			row.close(false);
			row.setContentView(adapter.getView(position, row.getContentView(), parent));
			if (row.menuVersion != menuVersion) {
				row.setMenuView(newMenuLayout());
				row.menuVersion = menuVersion;
			}
		} else {
			View content = adapter.getView(position, null, parent);
			row = new SwipeTouchHandler(context, content, newMenuLayout());
			row.menuVersion = menuVersion;
		}
		row.getMenuView().setPosition(position);
		row.setSwipeEnabled(!(adapter instanceof SwipeMenuBaseAdapter)
				|| ((SwipeMenuBaseAdapter) adapter).isSwipeEnabled(position));
		return row;
	}

	private SwipeMenuLayout newMenuLayout() {
		SwipeMenu menu = new SwipeMenu(context);
		createMenu(menu);
		SwipeMenuLayout layout = new SwipeMenuLayout(menu);
		layout.setOnSwipeItemClickListener(this);
		return layout;
	}

	@Override
	public void onItemClick(SwipeMenuLayout view, SwipeMenu menu, int index) {
		onMenuItemSelected(view, menu, index);
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}
}
