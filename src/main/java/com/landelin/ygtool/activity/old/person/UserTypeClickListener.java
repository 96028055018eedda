/*
 * Maps a tap on one of MeFragment's user-type views to a type code and opens BindUserActivity for
 * it with request code 28. Pairs of views share a code: material and user_type5 give 5, company
 * and user_type4 give 6, owner and user_type1 give 1, foreman and user_type2 give 2, and designer
 * and user_type3 give 3. Worker alone gives 4.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.business.R;

/**
 * 用户类型点击，打开绑定用户页面
 *
 */
class UserTypeClickListener implements View.OnClickListener {

    /**
     * The fragment whose activity opens the binding page.
     */
    final MeFragment host;

    UserTypeClickListener(MeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String userType = "";
        switch (v.getId()) {
            case R.id.ll_material:
            case R.id.ll_user_type5:
                userType = "5";
                break;
            case R.id.ll_company:
            case R.id.ll_user_type4:
                userType = "6";
                break;
            case R.id.ll_owner:

            case R.id.ll_user_type1:
                userType = "1";
                break;
            case R.id.ll_foreman:

            case R.id.ll_user_type2:
                userType = "2";
                break;
            case R.id.ll_designer:

            case R.id.ll_user_type3:
                userType = "3";
                break;
            case R.id.ll_worker:
                userType = "4";
                break;
        }
        // An id outside the switch still opens the page, passing the empty string as the type.
        host.activity.startActivityForResult(BindUserActivity.class, userType, 28);
    }
}
