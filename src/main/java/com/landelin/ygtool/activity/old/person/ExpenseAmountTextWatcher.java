package com.landelin.ygtool.activity.old.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the field it watches (price or quantity) a valid money string and recalculates the total
 * around every edit.
 */
class ExpenseAmountTextWatcher implements TextWatcher
{
    final ExpenseInvoiceAddActivity activity;
    final EditText field;

    ExpenseAmountTextWatcher(ExpenseInvoiceAddActivity activity, EditText field)
    {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        activity.updateTotal();
        // Keep at most two decimal places
        if (s.toString().contains("."))
        {
            // Example: "12.345" has 3 digits after the dot and is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2)
            {

                s = s.toString()
                        .subSequence(
                                0,
                                s.toString().indexOf(".") + 3);
                // setText fires this watcher again, which may shorten the text further.
                field.setText(s);
                field.setSelection(field.getText().length());
            }
        }
        // A leading "." becomes "0."
        if (s.toString().trim().substring(0).equals("."))
        {
            s = "0" + s;
            field.setText(s);
            field.setSelection(2);
        }

        // A leading zero may only be followed by "."
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1)
        {
            // Example: "05" becomes "0", while "0.5" stays as typed.
            if (!s.toString().substring(1, 2).equals("."))
            {
                field.setText(s.subSequence(0, 1));
                field.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        activity.updateTotal();
    }
}
