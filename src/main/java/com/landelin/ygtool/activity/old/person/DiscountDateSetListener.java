/*
 * Date-picker callback for the discount screen. It writes the chosen date as year/month/day text,
 * stores that date parsed to seconds in amount, and shows the text.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DiscountDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AddDiscountInfoActivity activity;

    DiscountDateSetListener(AddDiscountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, so month index 2 with day 5 gives ".../3/5".
        activity.remark = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        // parseDateMillis yields milliseconds; dividing by 1000 gives seconds.
        activity.amount = AddDiscountInfoActivity.parseDateMillis(activity.remark) / 1000L;
        activity.timeText.setText(activity.remark);
    }
}
