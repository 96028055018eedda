/*
 * Ends the attribute screen with RESULT_OK and returns the activity's attrsList under the "data"
 * extra. ConfirmMaterialActivity opens this screen with request code 24.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MaterialAttrsConfirmListener implements View.OnClickListener {
    final MaterialAttrsActivity activity;

    MaterialAttrsConfirmListener(MaterialAttrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("data", activity.attrsList);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
