/*
 * Receives a picked date for the discount start field (type 0) or the end field (any other type).
 * It writes the date as text and stores the matching time in seconds as a string.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final NewNewCommodityActivity activity;
    final int type;

    DatePickedListener(NewNewCommodityActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if(type == 0) {
            // DatePicker months start at 0, hence month + 1; no part of the text is zero-padded.
            String date = year + "/" + (month + 1) + "/" + dayOfMonth;
            activity.mDiscountStart.setText(date);
            // The text is parsed back to milliseconds, and dividing by 1000 gives whole seconds.
            activity.startTime = String.valueOf(NewNewCommodityActivity.dateStringToMillis(date) / 1000L);
        } else {
            String date = year + "/" + (month + 1) + "/" + dayOfMonth;
            activity.mDiscountEnd.setText(date);
            activity.endTime = String.valueOf(NewNewCommodityActivity.dateStringToMillis(date) / 1000L);
        }
    }
}
