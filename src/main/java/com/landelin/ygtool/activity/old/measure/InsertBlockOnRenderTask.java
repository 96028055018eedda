/*
 * Second half of block insertion: sends the fetched room info to the renderer together with the
 * room key.
 */
package com.landelin.ygtool.activity.old.measure;

class InsertBlockOnRenderTask implements Runnable {
    final InsertBlockTask task;
    final String info;

    InsertBlockOnRenderTask(InsertBlockTask task, String info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void run() {
        // Both the key held by InsertBlockTask and the info it fetched are passed on.
        task.activity.ygView.render.ygInsertBlock(task.roomKey, info);
        task.activity.ygView.requestRender();
        // requestRender is called twice in a row.
        task.activity.ygView.requestRender();
    }
}
