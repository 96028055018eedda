/*
 * Click handler that starts album selection through ImageUtil for the add-brand activity, passing
 * false as the second argument.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class AddBrandPhotoClickListener implements View.OnClickListener {
    final AddBrandActivity activity;

    AddBrandPhotoClickListener(AddBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageUtil.selectFromAlbum(activity, false);
    }
}
