/*
 * Handles a pick in the fee-category dialog. which is the chosen index into activity.categories;
 * that category's process string is stored in selectedProcess and shown in typeText.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.DialogInterface;

import com.landelin.ygtool.model.FeesCategoryModel;

class ExpenseCategorySelectListener implements DialogInterface.OnClickListener
{
    final ExpenseInvoiceAddActivity activity;

    ExpenseCategorySelectListener(ExpenseInvoiceAddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.selectedIndex = which;
        // which must index categories, and its item must be a FeesCategoryModel, or this throws.
        activity.selectedProcess = ((FeesCategoryModel) activity.categories.get(which))
                .getProcess();
        activity.typeText
                .setText(((FeesCategoryModel) activity.categories.get(which))
                        .getProcess());
    }
}
