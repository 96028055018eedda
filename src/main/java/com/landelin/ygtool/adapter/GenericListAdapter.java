/*
 * Base for ListView adapters that bind one item type to one row layout. getView gets a ViewHolder
 * for the row from ViewHolder.get with the layout id and position, passes it and the item to the
 * subclass's bindView, and returns the holder's root view. Subclasses implement only bindView, and
 * each item's id is its position.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landelin.ygtool.views.adapter.ViewHolder;

import java.util.List;

/**
 * listview通用adapter
 * 
 *
 */

public abstract class GenericListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;
	protected final int layoutId;

	public GenericListAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, layoutId, position);
		bindView(viewHolder, getItem(position));
		return viewHolder.getRootView();
	}

	public abstract void bindView(ViewHolder viewHolder, T item);

}
