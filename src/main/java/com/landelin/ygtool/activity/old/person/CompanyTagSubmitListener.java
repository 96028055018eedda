/*
 * Saves the tags for the current user through saveCompanyTags, behind a progress dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class CompanyTagSubmitListener implements View.OnClickListener
{
    final CompanyTagActivity activity;

    CompanyTagSubmitListener(CompanyTagActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        activity.isControl.add(false);
        activity.showDialog();

        // joinTags builds the same string that the removal handler puts into the result intent.
        ProtocolBill.getInstance().saveCompanyTags(activity,
                BaseActivity.getNowUser().getUserid(),
                activity.joinTags());

    }
}
