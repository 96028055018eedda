/*
 * Click handler that lets the user pick a picture from the album by calling
 * ImageUtil.selectFromAlbum with PersonCenterActivity.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class PersonSelectAlbumListener implements View.OnClickListener {
    final PersonCenterActivity personActivity;


    PersonSelectAlbumListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }


    @Override
    public void onClick(View v) {
        ImageUtil.selectFromAlbum(personActivity);
    }
}
