/*
 * Receives the server's address lookup for the located coordinates and stores the result in
 * ApplicationEx's static address, city name and city id fields.
 */
package com.landelin.ygtool;

import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;

class CityCallback implements ProcotolCallBack{

			final ApplicationEx.LocationReceiver locationReceiver;
			
			CityCallback(ApplicationEx.LocationReceiver locationReceiver){
				this.locationReceiver = locationReceiver;
			}
			
			@Override
			public void onTaskSuccess(BaseModel result) {
				// The response is cast to MyAddressModel, and the city name and id come from it;
				// on failure the earlier values are kept.
				ApplicationEx.myAddress = (MyAddressModel) result.getResponse();
				ApplicationEx.cityName = ApplicationEx.myAddress.getCity();
				ApplicationEx.cityId = ApplicationEx.myAddress.getCity_id();
			}

			@Override
			public void onTaskFail(BaseModel erro) {

			}

			@Override
			public void onTaskFinished(String msg) {

			}
}
