/*
 * Pull-down refresh handler for AcceptanceActivity's list: it ends the header animation and has
 * the activity reload its inspection data.
 */
package com.landelin.ygtool.activity.old.decoration;

import com.landelin.ygtool.widgets.PullToRefreshView;

class AcceptanceRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final AcceptanceActivity activity;

	AcceptanceRefreshListener(AcceptanceActivity instance) {
		activity = instance;
	}

	/**
	 * The header spinner closes at once, before loadInspectedData runs.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.pullRefreshView.onHeaderRefreshComplete();
		activity.loadInspectedData();
	}
}
