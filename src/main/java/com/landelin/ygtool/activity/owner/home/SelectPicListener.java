/*
 * Picture callback that ProjectInfoEditActivity passes to ImageUtil.onActivityResult. It dismisses
 * the photo dialog and stores ImageUtil.getFileName() as the image path that save uploads. It then
 * loads that path into photoView.
 */
package com.landelin.ygtool.activity.owner.home;

import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class SelectPicListener implements SelectImageListener {

    final ProjectInfoEditActivity activity;

    SelectPicListener(ProjectInfoEditActivity paramProjectInfoEditActivity){
        this.activity = paramProjectInfoEditActivity;
    }

    @Override
    public void selectPic() {

        this.activity.photoDialog.dismiss();
        this.activity.imagePath = ImageUtil.getFileName();
        ImageUtil.loadImage(this.activity, this.activity.imagePath, this.activity.photoView);
    }

}
