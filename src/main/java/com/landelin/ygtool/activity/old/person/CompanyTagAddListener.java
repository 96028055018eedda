/*
 * Opens AddCompanyTagActivity for a result with request code 71, passing the activity's categoryId
 * along.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

class CompanyTagAddListener implements View.OnClickListener
{
    final CompanyTagActivity activity;

    CompanyTagAddListener(CompanyTagActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivityForResult(AddCompanyTagActivity.class, activity.categoryId, 71);
    }
}
