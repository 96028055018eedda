/*
 * Receives the image-picker result for ContrastAdapter. It stores ImageUtil's current file name as
 * the photo of the step at selectedPosition, then refreshes the whole list so the new image loads.
 */
package com.landelin.ygtool.adapter;

import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class PicSelectListener implements SelectImageListener {
    final ContrastAdapter adapter;

    PicSelectListener(ContrastAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void selectPic() {
        adapter.steps.get(adapter.selectedPosition).setPhoto(ImageUtil
                .getFileName());
        adapter.notifyDataSetChanged();
    }
}
