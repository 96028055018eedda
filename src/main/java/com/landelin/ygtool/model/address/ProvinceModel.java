/*
 * A DistrictModel plus its list of CityModel children; getCity returns the stored list reference
 * itself, which may be null.
 */
package com.landelin.ygtool.model.address;

import java.util.ArrayList;

/**
 * 省份，含下属城市（城市含区县）
 */
public class ProvinceModel extends DistrictModel {
    private ArrayList<CityModel> city;

    public ArrayList<CityModel> getCity() {
        return city;
    }
}
