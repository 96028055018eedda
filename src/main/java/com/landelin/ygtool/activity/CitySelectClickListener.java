/*
 * Restarts location through the application's location client, then opens CitySelecterActivity for
 * a result with request code 62, passing the home screen's current city.
 */
package com.landelin.ygtool.activity;

import android.view.View;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.all.home.CitySelecterActivity;

class CitySelectClickListener implements View.OnClickListener {
    final HomeActivity activity;

    @Override
    public void onClick(View v) {
        ApplicationEx.getInstance().locationClient.startLocation();
        activity.startActivityForResult(CitySelecterActivity.class, activity.city, 62);
    }
    CitySelectClickListener(HomeActivity act){
        activity = act;
    }
}
