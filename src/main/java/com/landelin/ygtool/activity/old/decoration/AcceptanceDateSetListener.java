/*
 * Handles the date picked in a date dialog opened from AcceptanceActivity, reading and writing
 * that activity's fields directly. It formats the date, stores it as the plan start or end
 * according to isStartTimeSelected, and converts it to seconds. It then sends both times through
 * ProtocolBill.setPlanTime, unless the picked day equals the value already on inspectedModel. The
 * activity must set datePickerOpened before the dialog fires, or the callback does nothing.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.util.DateUtil;

class AcceptanceDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AcceptanceActivity activity;

    AcceptanceDateSetListener(AcceptanceActivity instance) {
        activity = instance;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The flag is consumed at once, so later callbacks are ignored until the activity sets it
        // again.
        if (activity.datePickerOpened) {
            activity.datePickerOpened = false;
            // monthOfYear is zero-based, hence the +1, and single digits get a leading zero:
            // monthOfYear 2 with dayOfMonth 5 gives "Y/03/05" for year Y.
            String month = (monthOfYear + 1) < 10 ? "/0" : "/";
            String day = dayOfMonth < 10 ? "/0" : "/";
            String temp = "" + year + month + (monthOfYear + 1) + day + dayOfMonth;
            if (activity.isStartTimeSelected) {
                activity.startTimeText = temp;
                // Dividing by 1000 gives seconds despite the field name, matching the value held
                // on inspectedModel; an unchanged value only shows a toast.
                activity.startTimeMillis = DateUtil.parseDateToMillis(activity.startTimeText) / 1000;
                if (activity.inspectedModel.getStartTime().longValue() == activity.startTimeMillis
                        .longValue()) {
                    activity.showToast("设置时间与当前时间相同");
                    return;
                }
            } else {
                activity.endTimeText = temp;
                activity.endTimeMillis = DateUtil.parseDateToMillis(activity.endTimeText) / 1000;
                if (activity.inspectedModel.getEndTime().longValue() == activity.endTimeMillis
                        .longValue()) {
                    activity.showToast("设置时间与当前时间相同");
                    return;
                }
            }
            activity.isControl.add(false);
            activity.showDialog();
            // Both times are sent, so the one not picked keeps whatever value the activity already
            // holds.
            ProtocolBill.getInstance().setPlanTime(activity, BaseActivity.getNowUser().getOwner_id(), activity.inspectedId,
                    BaseActivity.getNowUser().getUserid(), activity.startTimeMillis + "", activity.endTimeMillis + "");
        }
    }
}
