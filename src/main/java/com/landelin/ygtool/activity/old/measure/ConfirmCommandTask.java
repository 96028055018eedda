/*
 * Queued task that sends its listener's command to the renderer with an empty argument, then asks
 * for a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class ConfirmCommandTask implements Runnable {
    final ConfirmCommandListener parent;

    ConfirmCommandTask(ConfirmCommandListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.ygView.render.ygCmd(parent.command, "");
        parent.activity.ygView.requestRender();
    }
}
