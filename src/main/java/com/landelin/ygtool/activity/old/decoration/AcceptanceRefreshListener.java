package com.landelin.ygtool.activity.old.decoration;

import com.landelin.ygtool.widgets.PullToRefreshView;

class AcceptanceRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final AcceptanceActivity activity;

	AcceptanceRefreshListener(AcceptanceActivity instance) {
		activity = instance;
	}

	/**
	 * The footer spinner closes at once, before loadInspectedData runs.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.pullRefreshView.finishFooterRefresh();
		activity.loadInspectedData();
	}
}
