/*
 * On click, prints every checked state from the first page's geostrophy adapter to standard
 * output, one line per entry in list order; other pages are not read.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;

class MateriaStaticsClickListener implements View.OnClickListener {
    final MateriaStaticsActivity activity;

    MateriaStaticsClickListener(MateriaStaticsActivity materiaStaticsActivity) {
        activity = materiaStaticsActivity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.pages.get(0).getGeostrophyAdapter().getCheckedStates().size(); i++) {
            System.out.println(activity.pages.get(0).getGeostrophyAdapter().getCheckedStates().get(i));
        }
    }
}
