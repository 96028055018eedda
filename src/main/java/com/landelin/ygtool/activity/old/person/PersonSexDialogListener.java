/*
 * Handles a choice in PersonCenterActivity's sex dialog. The clicked index becomes the stored code
 * by adding one. A request to update the sex field is sent only when that code differs from the
 * current user's sex.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class PersonSexDialogListener implements DialogInterface.OnClickListener {

    final PersonCenterActivity personActivity;

    PersonSexDialogListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        personActivity.updateType = "sex";
        // 0 展示1 需要+1
        personActivity.newSex = i + 1 + "";
        // Picking the value already set sends nothing, though updateType has already been changed
        // to sex.
        if (!personActivity.newSex.equals(BaseActivity.getNowUser().getSex())) {
            personActivity.isControl.add(false);
            personActivity.showDialog();
            // 向服务器请求数据
            ProtocolBill.getInstance().updateUserData(personActivity,
                    BaseActivity.getNowUser().getChildId(), personActivity.updateType,
                    personActivity.newSex);
        }
    }
}
