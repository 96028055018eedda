/*
 * Posted to the UI thread by the load callback, it hands the merged contacts list to the adapter
 * and redraws the rows.
 */
package com.landelin.ygtool.activity.old.person;

class LinkManRefreshTask implements Runnable {
	private final LinkManLoadCallback callback;

	LinkManRefreshTask(LinkManLoadCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.activity.adapter.setUsers(callback.activity.contacts);
		callback.activity.adapter.notifyDataSetChanged();
	}
}
