/*
 * Maps the selected yellow pages tab to a category code, then reloads services. Tab positions 0 to
 * 3 give the codes "1", "3", "4" and "2". Any other position keeps the previous category but still
 * reloads.
 */
package com.landelin.ygtool.activity.all;

import android.support.design.widget.TabLayout;

class YellowPagesTabListener implements TabLayout.OnTabSelectedListener{
    final YellowPagesActivity activity;

    YellowPagesTabListener(YellowPagesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        switch (position) {
            case 0:
                activity.category = "1";
                break;
            case 1:
                activity.category = "3";
                break;
            case 2:
                activity.category = "4";
                break;
            case 3:
                activity.category = "2";
                break;
        }

        activity.loadServices();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the shown tab triggers no reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
