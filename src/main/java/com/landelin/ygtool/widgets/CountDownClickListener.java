/*
 * Forwards a click on the count-down button's view to the button's clickListener as
 * onCountDownClick, keeping no state besides the button reference.
 */
package com.landelin.ygtool.widgets;

import android.view.View;

class CountDownClickListener implements View.OnClickListener {
    final CountDownButton countDownButton;

    CountDownClickListener(CountDownButton countDownButton) {
        this.countDownButton = countDownButton;
    }

    @Override
    public void onClick(View v) {
        countDownButton.clickListener.onCountDownClick();
    }
}
