/*
 * Queued task that sends "CancelUnlockLength" to the view's renderer and then asks for a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class CancelUnlockLengthTask implements Runnable {
    final CancelUnlockLengthListener parent;

    CancelUnlockLengthTask(CancelUnlockLengthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Reaches the activity through the listener that created this task.
        parent.activity.ygView.render
                .ygCmd("CancelUnlockLength", "");
        // The redraw makes the result of the command visible.
        parent.activity.ygView.requestRender();
    }
}
