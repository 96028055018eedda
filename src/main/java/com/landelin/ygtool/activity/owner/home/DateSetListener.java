/*
 * Date picker callback for the maintenance time screen: the activity's isStartSelected flag
 * decides whether the picked date fills the start or the end fields, each kept as a y/m/d string,
 * a whole-second value and label text.
 */
package com.landelin.ygtool.activity.owner.home;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final MaintenanceTimeActivity activity;

    DateSetListener(MaintenanceTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        // The flag is cleared after one use, so the next pick fills the end date unless the
        // activity sets the flag again.
        if (this.activity.isStartSelected) {
            this.activity.isStartSelected = false;
            // DatePicker months are zero-based, hence the +1: picking March gives monthOfYear 2
            // and a month part of 3, written without zero padding.
            this.activity.startTime = year + "/" + (1 + monthOfYear) + "/" + dayOfMonth;
            // Dividing by 1000 turns the millisecond value into whole seconds, dropping any
            // remainder.
            this.activity.startLong = MaintenanceTimeActivity.parseDateToMillis(this.activity.startTime) / 1000L;
            this.activity.tv_start_time.setText(this.activity.startTime);
        } else {
            this.activity.endTime = year + "/" + (1 + monthOfYear) + "/" + dayOfMonth;
            this.activity.endLong = MaintenanceTimeActivity.parseDateToMillis(this.activity.endTime) / 1000L;
            this.activity.tv_end_time.setText(this.activity.endTime);
        }
    }
}
