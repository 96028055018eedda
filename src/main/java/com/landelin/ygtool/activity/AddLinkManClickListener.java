/*
 * Maps a tapped identity option in the home screen's identity dialog to a type code, closes that
 * dialog, and opens AddLinkManActivity for a result with request code 48, passing the code as the
 * data.
 */
package com.landelin.ygtool.activity;

import android.view.View;

import com.landelin.ygtool.activity.old.person.AddLinkManActivity;
import com.landelin.ygtool.business.R;

class AddLinkManClickListener implements View.OnClickListener {
    final HomeActivity activity;

    @Override
    public void onClick(View v) {
        // Any view id not listed keeps the empty string, so the dialog still closes and
        // AddLinkManActivity still starts, with "" as its data.
        String type = "";
        switch (v.getId()) {
            case R.id.ll_owner:
            case R.id.ll_user_type1:
                type = "1";
                break;
            case R.id.ll_foreman:
            case R.id.ll_user_type2:
                type = "2";
                break;
            case R.id.ll_designer:
            case R.id.ll_user_type3:
                type = "3";
                break;
            case R.id.ll_worker:
                type = "4";
                break;
            case R.id.ll_material:
            case R.id.ll_user_type5:
                type = "5";
                break;
            // Both ids here map to "6", and ll_user_type4 lands in this case rather than producing
            // "4"; only ll_worker yields "4".
            case R.id.ll_company:
            case R.id.ll_user_type4:
                type = "6";
                break;
            default:
                break;
        }
        activity.identityDialog.dismiss();
        activity.startActivityForResult(AddLinkManActivity.class, type, 48);
    }
    AddLinkManClickListener(HomeActivity act){
        activity = act;
    }
}
