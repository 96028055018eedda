/*
 * Runs once an image is picked in ProjectBindInfoActivity: it replaces the loading dialog with an
 * upload message, adds a false isControl entry and stores ImageUtil.getFileName in imagePath.
 */
package com.landelin.ygtool.activity;

import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class BindSelectImageListener implements SelectImageListener {

	final ProjectBindInfoActivity activity;

	BindSelectImageListener(ProjectBindInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void selectPic() {
		activity.loadingDialog.dismiss();
		activity.showDialog("上传中...");
		activity.isControl.add(false);
		activity.imagePath = ImageUtil.getFileName();
	}
}
