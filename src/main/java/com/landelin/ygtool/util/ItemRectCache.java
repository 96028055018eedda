/*
 * Lazily creates one object per int position through a BoundsProvider and hands back that same
 * object on later calls for the position.
 */
package com.landelin.ygtool.util;

import android.util.SparseArray;

/**
 * 按位置缓存的对象（如每一项的边界Rect）：第一次取某个位置时由BoundsProvider新建，以后取同一个对象
 */
public class ItemRectCache<T> {

	/**
	 * 新建一个缓存对象
	 */
	public interface BoundsProvider {
		/**
		 * The result is cast to T without a check, so returning another type fails with
		 * ClassCastException only where the caller uses it as T.
		 */
		Object get();
	}

	private final SparseArray<T> items = new SparseArray<T>();
	private final BoundsProvider provider;

	public ItemRectCache(BoundsProvider provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	public T get(int position) {
		T item = items.get(position);
		// A null from the provider is stored but looks like a miss, so the provider is asked again
		// on the next call for that position.
		if (item == null) {
			item = (T) provider.get();
			items.put(position, item);
		}
		return item;
	}
}
