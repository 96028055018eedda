/*
 * Confirms the address picker by reading the three wheel positions into the activity's index
 * fields and joining the names into one string. It converts that text with ZHConverter, shows it
 * in addressView and closes the dialog.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.spreada.utils.chinese.ZHConverter;

class AddAddressConfirmListener implements View.OnClickListener{
	final AddAddressActivity activity;

	AddAddressConfirmListener(AddAddressActivity addAddressActivity) {
		this.activity = addAddressActivity;
	}

	@Override
	public void onClick(View v) {
		activity.provinceIndex = activity.provinceWheel.getCurrentItem();
		activity.cityIndex = activity.cityWheel.getCurrentItem();
		activity.countyIndex = activity.countyWheel.getCurrentItem();
		// The parts are joined with single spaces; with no counties the last part is "", so the
		// result ends in a space, as in "ProvA CityB ".
		activity.address = activity.provinceItems.get(activity.provinceIndex).getName()+" "+
				activity.cityItems.get(activity.cityIndex).getName()+" "+(activity.countyItems.size()>0?activity.countyItems.get(activity.countyIndex).getName():"");
		// The text goes through the converter instance fetched with argument 1 before it is stored
		// and shown.
		activity.address = ZHConverter.getInstance(1).convert(activity.address);
		activity.addressView.setText(activity.address);
		activity.dialog.dismiss();								
	}
}
