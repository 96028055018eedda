/*
 * Queued task that sends "UnlockLength" with empty parameters to the renderer and asks for a
 * redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class UnlockLengthTask implements Runnable {
    final UnlockLengthListener parent;

    UnlockLengthTask(UnlockLengthListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.ygView.render
                .ygCmd("UnlockLength", "");
        parent.activity.ygView.requestRender();
    }
}
