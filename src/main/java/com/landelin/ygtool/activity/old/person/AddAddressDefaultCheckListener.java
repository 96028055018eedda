/*
 * Handles a change of the default-address checkbox by calling ProtocolBill.updateAddressState with
 * the current user's id and the id of the address being edited, behind a progress dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.widget.CompoundButton;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;

class AddAddressDefaultCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final AddAddressActivity activity;

    AddAddressDefaultCheckListener(AddAddressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The box is forced back to the model's value, so a tap alone never changes what is shown.
        // If this listener is on defaultCheckBox, that setChecked fires it again with isChecked
        // equal to the model value, the test below is false, and no second request goes out.
        activity.defaultCheckBox.setChecked(activity.addressModel.isDefault());
        if (activity.addressModel.isDefault() != isChecked)
        {
            activity.isControl.add(false);
            activity.showDialog();
            ProtocolBill.getInstance().updateAddressState(
                    activity,
                    BaseActivity.getNowUser().getUserid(),
                    activity.addressModel.getId());
        }
    }
}
