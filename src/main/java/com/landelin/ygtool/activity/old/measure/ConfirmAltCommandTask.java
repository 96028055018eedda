/*
 * Queued task that runs its listener's stored command on the renderer with empty parameters, then
 * asks for a redraw.
 */
package com.landelin.ygtool.activity.old.measure;

class ConfirmAltCommandTask implements Runnable {
    final ConfirmAltCommandListener parent;

    ConfirmAltCommandTask(ConfirmAltCommandListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The command name comes from parent.command, not from this task.
        parent.activity.ygView.render.ygCmd(parent.command, "");
        parent.activity.ygView.requestRender();
    }
}
