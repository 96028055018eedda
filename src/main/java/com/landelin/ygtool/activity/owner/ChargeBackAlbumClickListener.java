/*
 * Click handler that opens the album picker through ImageUtil.selectFromAlbum, passing the
 * charge-back activity it was built with.
 */
package com.landelin.ygtool.activity.owner;

import android.view.View;

import com.landelin.ygtool.sdk.image.ImageUtil;

class ChargeBackAlbumClickListener implements View.OnClickListener {
    final OwnerChargeBackMoneyActivity activity;

    ChargeBackAlbumClickListener(OwnerChargeBackMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.selectFromAlbum(activity);
    }
}
