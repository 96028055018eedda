/*
 * Reacts to a tapped subcategory tag in the decoration classroom. The tag is highlighted and its
 * subcategory becomes selectedCategory, which the refresh and load-more listeners reuse; its
 * articles are then loaded.
 */
package com.landelin.ygtool.activity.all.home;

import com.landelin.ygtool.model.qualityline.IndexDataModel;

/**
 * Only onTagClick acts. The other two are no-ops.
 */
class DecorationTagListener implements co.lujun.androidtagview.TagView.OnTagClickListener {
    final DecorationClassroomActivity activity;

    DecorationTagListener(DecorationClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagCrossClick(int position) {
    }

    @Override
    public void onTagClick(int position, String text) {
        this.activity.highlightTag(position);
        // The tag position indexes subCategories directly, so the tags must be laid out in the
        // same order as that list.
        this.activity.selectedCategory = (IndexDataModel.ArticleSubCategoryBean)this.activity.subCategories.get(position);
        this.activity.loadArticles(this.activity.selectedCategory.getId());
    }

    @Override
    public void onTagLongClick(int position, String text) {
    }
}
