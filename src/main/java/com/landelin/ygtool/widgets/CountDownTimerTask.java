/*
 * Runs on the Timer thread and posts the button's postRunnable to the button view, which moves
 * that work onto the UI thread.
 */
package com.landelin.ygtool.widgets;

import java.util.TimerTask;

class CountDownTimerTask extends TimerTask {
    final CountDownButton countDownButton;

    CountDownTimerTask(CountDownButton countDownButton) {
        this.countDownButton = countDownButton;
    }

    @Override
    public void run() {
        countDownButton.button.post(countDownButton.postRunnable);
    }
}
