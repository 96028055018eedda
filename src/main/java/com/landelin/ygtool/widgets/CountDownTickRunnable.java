/*
 * Runnable whose only work is calling the button's tick() on whatever thread runs it.
 */
package com.landelin.ygtool.widgets;

class CountDownTickRunnable implements Runnable {
    final CountDownButton countDownButton;

    CountDownTickRunnable(CountDownButton countDownButton) {
        this.countDownButton = countDownButton;
    }

    @Override
    public void run() {
        countDownButton.tick();
    }
}
