/*
 * Runs a search from a tapped keyword tag. It takes the keyword, fills the search box, hides the
 * history view and reloads the goods; long clicks and cross clicks do nothing.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;

class TagSelectListener implements co.lujun.androidtagview.TagView.OnTagClickListener {
    final MaterialsDisplayActivity activity;

    TagSelectListener(MaterialsDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(int position, String text) {
        // The keyword comes from searchKeys at the tag position, not from the tag text, so the tag
        // order must match that list.
        activity.keyword = (String) activity.searchKeys.get(position);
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
