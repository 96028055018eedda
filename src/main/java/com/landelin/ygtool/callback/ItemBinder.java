/*
 * Lets an adapter hand an item to its page as a plain Object, so implementations cast it
 * themselves.
 */
package com.landelin.ygtool.callback;

import android.support.v7.widget.RecyclerView;

/**
 * 列表项的回调：适配器把被操作的项、它的ViewHolder和位置交给页面处理
 */
public interface ItemBinder {
	void bindItem(RecyclerView.ViewHolder holder, Object item, int position);
}
