/*
 * Posted to the UI thread by PhotoListLoader when a photo cannot be decoded or saved, so the toast
 * is shown from there.
 */
package com.landelin.ygtool.activity.designer.home;

class InvalidImageToast implements Runnable {

    PhotoListLoader task;

    InvalidImageToast(PhotoListLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.showToast("不是有效图片无法解析");
    }
}
