/*
 * Writes the date chosen in a DatePickerDialog to the activity as a year/month/day string and
 * shows it.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final SendGoodsInfoEditActivity activity;

    DateSetListener(SendGoodsInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // monthOfYear counts from 0, so 1 is added: a picked month 2 and day 5 becomes year/3/5,
        // with no zero padding.
        activity.sendTime = year + "/" + (monthOfYear + 1) + "/"
                + dayOfMonth;
        activity.timeView.setText(activity.sendTime);
    }
}
