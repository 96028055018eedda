package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.landelin.ygtool.db.model.SearchRecord;

class TagItemSelectListener implements co.lujun.androidtagview.c.a_2 {
    final MaterialsDisplayActivity activity;

    TagItemSelectListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, String text) {
        // Same flow as TagSelectListener, but the keyword comes from the SearchRecord at position
        // in searchHistory.
        activity.keyword = ((SearchRecord) activity.searchHistory.get(position)).getSearch();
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
