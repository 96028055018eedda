/*
 * Click handler for the project edit screen that starts camera capture through ImageUtil with the
 * file name temp.jpg, using the two-argument form.
 */
package com.landelin.ygtool.activity.owner.home;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class ProjectTakePhotoListener implements View.OnClickListener {

    final ProjectInfoEditActivity activity;

    ProjectTakePhotoListener(ProjectInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ImageUtil.takePhoto(this.activity, "temp.jpg");
    }
}
