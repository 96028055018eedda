/*
 * Submits the company form. Only when validateInput passes does it push false onto isControl, show
 * the progress dialog and send the fields through ProtocolBill.addCompany.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class CompanySubmitClickListener implements View.OnClickListener {

    final SetCompanyDataActivity activity;

    CompanySubmitClickListener(SetCompanyDataActivity setCompanyDataActivity) {
        this.activity = setCompanyDataActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateInput()) {
            activity.isControl.add(false);
            activity.showDialog();
            // The ids come from CompanyAddressConfirmListener and the category from
            // CompanyTypeDialogListener; softText becomes "1" only for "是", otherwise "0", and
            // several slots are sent as "".
            ProtocolBill.getInstance().addCompany(activity, BaseActivity.getNowUser().getUserid(),
                    "2", activity.companyNameText.getText().toString(), "",
                    activity.addressText.getText().toString(),
                    activity.contactText.getText().toString(), "", "",
                    activity.legalPersonText.getText().toString(),
                    activity.province_id, activity.city_id, activity.district_id,
                    activity.zipcodeText.getText().toString(),
                    activity.companyInfo.getRow().getCategory_id(),
                    ("是".equals(activity.softText.getText().toString())) ? "1"
                            : "0", activity.tagText.getText().toString());
        }
    }
}
