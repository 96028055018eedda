/*
 * Changes the home screen's current identity from the tapped option. It sets the global now-type,
 * picks which menu layouts are visible, switches to menu 1, and closes the identity dialog.
 * Company, foreman and designer set types 6, 2 and 3 and show menuLayout4. Worker sets 4 and hides
 * both layouts. Any other id changes nothing and leaves the dialog open.
 */
package com.landelin.ygtool.activity;

import android.view.View;

import com.landelin.ygtool.business.R;

class UserTypeClickListener implements View.OnClickListener {

    final HomeActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each pair of ids maps to one type, matching the codes AddLinkManClickListener
            // assigns to the same ids.
            case R.id.ll_company:
            case R.id.ll_user_type4:
                activity.menuLayout2.setVisibility(View.GONE);
                activity.menuLayout4.setVisibility(View.VISIBLE);
                BaseActivity.setNowType(6);
                activity.switchMenu(1);
                activity.identityDialog.dismiss();
                break;
            case R.id.ll_foreman:
            case R.id.ll_user_type2:
                activity.menuLayout2.setVisibility(View.GONE);
                activity.menuLayout4.setVisibility(View.VISIBLE);
                BaseActivity.setNowType(2);
                activity.switchMenu(1);
                activity.identityDialog.dismiss();
                break;
            case R.id.ll_designer:
            case R.id.ll_user_type3:
                activity.menuLayout2.setVisibility(View.GONE);
                activity.menuLayout4.setVisibility(View.VISIBLE);
                BaseActivity.setNowType(3);
                activity.switchMenu(1);
                activity.identityDialog.dismiss();
                break;
            // Only ll_worker selects type 4, and unlike the other options it also hides
            // menuLayout4.
            case R.id.ll_worker:
                activity.menuLayout2.setVisibility(View.GONE);
                activity.menuLayout4.setVisibility(View.GONE);
                BaseActivity.setNowType(4);
                activity.switchMenu(1);
                activity.identityDialog.dismiss();
                break;
            default:
                break;
        }
    }
    UserTypeClickListener(HomeActivity act){
        activity = act;
    }

}
