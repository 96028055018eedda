/*
 * Saves the photo details dialog: it sends the edited title and chosen category to the server,
 * then updates the local photo model and writes it back into photos at its pager index.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.DialogInterface;
import android.widget.TextView;

import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.PhotosListModel;

import org.json.JSONObject;

class PhotoDetailsConfirmListener implements DialogInterface.OnClickListener {
    final ShowBigPicActivity activity;
    final TextView titleView;
    final PhotosListModel photo;
    final int index;

    PhotoDetailsConfirmListener(ShowBigPicActivity activity, TextView titleText, PhotosListModel photosListModel, int currPosition) {
        this.activity = activity;
        this.titleView = titleText;
        this.photo = photosListModel;
        this.index = currPosition;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String title = titleView.getText().toString();
        String userId = photo.getUser_id();
        String materialId = photo.getId();
        // 标题为用户输入，需转义后再拼入 JSON
        String sortInfo = "{\"category_id\":\"" + activity.selectedCategoryId + "\",\"title\":" + JSONObject.quote(title) + "}";
        activity.isControl.add(false);
        activity.showDialog();
        ProtocolBill.getInstance().editUserMaterial(activity, materialId, userId, sortInfo, "");
        // The local model is changed right after the request is issued, without waiting for its
        // response.
        photo.setCategory_id(activity.selectedCategoryId);
        photo.setTitle(title);
        activity.photos.set(index, photo);
    }
}
