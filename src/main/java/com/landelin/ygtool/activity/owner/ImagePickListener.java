/*
 * When an image pick or capture completes, this records ImageUtil's current file name as both a
 * new adapter model and an upload path, refreshes the image list and closes the photo dialog.
 */
package com.landelin.ygtool.activity.owner;

import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class ImagePickListener implements SelectImageListener {
	final OwnerChargeBackMoneyActivity activity;

	ImagePickListener(OwnerChargeBackMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void selectPic() {
		CommodityImageModel model = new CommodityImageModel();
        model.setImage_url(ImageUtil.getFileName());
		activity.imageModels.add(model);
		activity.imagePaths.add(ImageUtil.getFileName());
		activity.adapter.setItems(activity.imageModels);
		activity.dialog.dismiss();
	}
}
