/*
 * Handles the confirm button of the category name dialog opened by ProductMemoListActivity. It
 * trims the typed name and rejects an empty one with a toast; when no model was passed, it sends
 * the add request, and the activity's onTaskSuccess then reloads the list.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.DialogInterface;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.ProductMemoModel;

class CategoryEditConfirmListener
        implements DialogInterface.OnClickListener {

    final ProductMemoListActivity activity;
    final EditText titleText;
    final ProductMemoModel memo;

    CategoryEditConfirmListener(ProductMemoListActivity productMemoListActivity, EditText editText, ProductMemoModel productMemoModel) {
        this.activity = productMemoListActivity;
        this.titleText = editText;
        this.memo = productMemoModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because the name is trimmed, a name made only of spaces counts as empty.
        String name = titleText.getText().toString().trim();
        if (name.isEmpty()) {
            activity.showToast("\u8bf7\u586b\u5199\u5206\u7c7b\u540d\uff01");
        } else {
            // A non-null memo takes no action in this branch.
            if (memo == null) {
                activity.isControl.add(false);
                activity.showDialog();
                ProtocolBill.getInstance().addDesignerNotesCategory(activity, BaseActivity.getNowUser().getOwner_id(), name);
            }
        }
    }
}
