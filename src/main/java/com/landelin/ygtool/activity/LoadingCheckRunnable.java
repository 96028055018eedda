/*
 * Polling step for LoadingActivity: it moves to the next page only when every isControl entry is
 * true and blockBack is false, and otherwise reposts timeoutTask after 3000 ms.
 */
package com.landelin.ygtool.activity;

class LoadingCheckRunnable implements Runnable {

	final LoadingActivity activity;

	LoadingCheckRunnable(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isUpdateDone = true;
		// An empty isControl list leaves isUpdateDone true.
		for (Boolean b : activity.isControl) {
			if (!b) {
				activity.isUpdateDone = false;
			}
		}
		if (activity.isUpdateDone && !activity.blockBack) {
			activity.enterNextPage();
		} else {
			activity.loadingLayout.postDelayed(activity.timeoutTask, 3000);
		}
	}
}
