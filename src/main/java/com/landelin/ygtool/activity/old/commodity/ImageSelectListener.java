/*
 * Receives a finished image pick and appends it to one of two image lists, chosen by isCustomPick:
 * the custom list feeds customImageAdapter and the material list feeds materialImageAdapter. Each
 * branch adds a CommodityImageModel named by ImageUtil.getFileName() plus the same name to its
 * path list, passes the whole list to the adapter again and closes the image source dialog.
 */
package com.landelin.ygtool.activity.old.commodity;

import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.SelectImageListener;

class ImageSelectListener implements SelectImageListener {
    final NewNewCommodityActivity activity;

    ImageSelectListener(NewNewCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectPic() {
        // isCustomPick is set by choosing customization yes and cleared by DeleteItemListener, so
        // its value when the pick arrives decides the list.
        if (activity.isCustomPick) {
            CommodityImageModel commodityImageModel = new CommodityImageModel();
            commodityImageModel.setImage_url(ImageUtil.getFileName());
            activity.materialImageList2.add(commodityImageModel);
            // removePhotoPathList2 must stay index-aligned with materialImageList2, because
            // RemoveImageListener removes the same position from both.
            activity.removePhotoPathList2.add(ImageUtil.getFileName());
            activity.customImageAdapter.setItems(activity.materialImageList2);
            activity.imageSourceDialog.dismiss();
        } else {
            CommodityImageModel commodityImageModel = new CommodityImageModel();
            commodityImageModel.setImage_url(ImageUtil.getFileName());
            activity.materialImageList.add(commodityImageModel);
            // materialImagePaths must stay index-aligned with materialImageList, because
            // DeleteConfirmListener removes the same position from both.
            activity.materialImagePaths.add(ImageUtil.getFileName());
            activity.materialImageAdapter.setItems(activity.materialImageList);
            activity.imageSourceDialog.dismiss();
        }
    }
}
