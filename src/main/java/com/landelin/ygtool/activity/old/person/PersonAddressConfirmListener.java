/*
 * Confirms the province, city and district chosen on PersonCenterActivity's address wheels and
 * sends them to the server. It joins the three selected names with spaces into newAddress and
 * converts the result to simplified characters with ZHConverter. It then closes the address
 * dialog, sets updateType to address and shows a progress dialog. Finally, ProtocolBill.updateArea
 * receives the current user's child id, the address string, and the ids of the selected province,
 * city and district.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.model.address.DistrictModel;
import com.spreada.utils.chinese.ZHConverter;

class PersonAddressConfirmListener implements View.OnClickListener {
    final PersonCenterActivity personActivity;

    PersonAddressConfirmListener(PersonCenterActivity personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        // Wheel positions index provinceList, cityList and districtList directly, so those lists
        // must match what the wheels show, which the province and city wheel listeners maintain.
        // When districtList is empty the district part is "", so the string ends with a space, as
        // in "A B ".
        personActivity.newAddress = ((DistrictModel) personActivity
                .provinceList
                .get(personActivity.provinceWheel
                        .getCurrentItem()))
                .getName()
                + " "
                + ((DistrictModel) personActivity.cityList
                .get(personActivity.cityWheel
                        .getCurrentItem()))
                .getName()
                + " "
                + (personActivity.districtList
                .size() > 0 ? ((DistrictModel) personActivity.districtList
                .get(personActivity.districtWheel
                        .getCurrentItem()))
                .getName() : "");
        // The conversion runs on the whole joined string, so every name in newAddress is sent in
        // simplified form.
        personActivity.newAddress = ZHConverter
                .getInstance(
                        ZHConverter.SIMPLIFIED)
                .convert(personActivity.newAddress);
        personActivity.addressDialog.dismiss();
        personActivity.updateType = "address";
        personActivity.isControl.add(false);
        personActivity.showDialog();
        // 向服务器请求数据
        ProtocolBill.getInstance().updateArea(personActivity,
                BaseActivity.getNowUser().getChildId(),
                personActivity.newAddress,
                ((DistrictModel) personActivity.provinceList
                        .get(personActivity.provinceWheel
                                .getCurrentItem()))
                        .getId(),
                ((DistrictModel) personActivity.cityList
                        .get(personActivity.cityWheel
                                .getCurrentItem()))
                        .getId(),
                personActivity.districtList.size() > 0 ? ((DistrictModel) personActivity.districtList
                        .get(personActivity.districtWheel
                                .getCurrentItem()))
                        .getId()
                        : "");
    }
}
