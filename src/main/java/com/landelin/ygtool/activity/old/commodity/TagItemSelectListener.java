/*
 * Runs a search from a tapped search-history tag. It copies the record's text into keyword and the
 * search box, hides the history view and reloads the goods; long clicks and cross clicks do
 * nothing.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

import com.landelin.ygtool.db.model.SearchRecord;

class TagItemSelectListener implements co.lujun.androidtagview.TagView.OnTagClickListener {
    final MaterialsDisplayActivity activity;

    TagItemSelectListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int position, String text) {
        // The keyword comes from searchHistory at the tag position, not from the tag text, so the
        // tag order must match that list.
        activity.keyword = ((SearchRecord) activity.searchHistory.get(position)).getSearch();
        activity.searchEdit.setText(activity.keyword);
        activity.searchShowing = false;
        activity.searchRecordView.setVisibility(View.GONE);
        activity.loadGoods(true);
    }

    @Override
    public void onTagLongClick(int position, String text) {
    }

    @Override
    public void onTagCrossClick(int position) {
    }
}
