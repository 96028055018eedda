/*
 * Posted to the UI thread by PhotoListLoader once all photos are processed, so the grid's adapter
 * and height are updated on the main thread.
 */
package com.landelin.ygtool.activity.designer.home;

class RefreshListTask implements Runnable {

    PhotoListLoader task;

    RefreshListTask(PhotoListLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.pictureAdapter.notifyDataSetChanged();
        task.activity.adjustGridHeight(task.activity.pictureGrid);
    }
}
