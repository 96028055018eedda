/*
 * Answers the image-selection callback for AddAddressActivity with an empty selectPic, so choosing
 * a picture triggers no action here.
 */
package com.landelin.ygtool.activity.old.person;

import com.landelin.ygtool.sdk.image.SelectImageListener;

class AddAddressImageListener implements SelectImageListener {

    final AddAddressActivity addressActivity;

    AddAddressImageListener(AddAddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public void selectPic() {
    }
}
