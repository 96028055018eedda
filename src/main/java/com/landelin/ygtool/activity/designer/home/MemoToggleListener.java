/*
 * Toggles between full-screen and normal viewing when the big picture is tapped. While firstPage
 * is true the title and content bars are hidden, otherwise they are shown again. The flag is then
 * flipped, so each tap undoes the previous one.
 */
package com.landelin.ygtool.activity.designer.home;

import android.view.View;

import com.landelin.ygtool.adapter.BigPictureAdapter;

class MemoToggleListener implements BigPictureAdapter.OnTapListener {

    ProductMemoContentDetailsActivity activity;

    MemoToggleListener(ProductMemoContentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        if (activity.firstPage) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
        activity.firstPage = !activity.firstPage;
    }
}
