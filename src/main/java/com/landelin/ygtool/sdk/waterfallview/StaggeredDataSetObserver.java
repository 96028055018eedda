/*
 * Adapter change notice for StaggeredGridView: both callbacks set the grid's mDataChanged flag and
 * request a layout, so the next onLayout builds every item view again from the adapter.
 */
package com.landelin.ygtool.sdk.waterfallview;

import android.database.DataSetObserver;

/**
 * Rebuilds the grid's item views whenever the adapter's data changes.
 */
class StaggeredDataSetObserver extends DataSetObserver {
	final StaggeredGridView gridView;

	StaggeredDataSetObserver(StaggeredGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onChanged() {
		gridView.mDataChanged = true;
		gridView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		gridView.mDataChanged = true;
		gridView.requestLayout();
	}
}
