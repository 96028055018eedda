package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

class TagSelectListener implements co.lujun.androidtagview.c.a_2 {
    final MaterialsDisplayActivity activity;

    TagSelectListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, String text) {
        // position indexes searchKeys, so tag order must match that list. The search panel is
        // hidden before loading.
        activity.keyword = (String) activity.searchKeys.get(position);
        activity.searchEdit.setText(activity.keyword);
        activity.searchShowing = false;
        activity.searchRecordView.setVisibility(View.GONE);
        activity.loadGoods(true);
    }

    @Override
    public void b(int position, String text) {
    }

    @Override
    public void a(int position) {
    }
}
