/*
 * Adds two DistrictModel lists, city and district, to what Entry provides; the setters store the
 * given lists by reference, with no copy or null check.
 */
package com.landelin.ygtool.model.address;

import com.landelin.ygtool.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class GoodsAddressModel extends Entry {
    private ArrayList<DistrictModel> city;
    private ArrayList<DistrictModel> district;

    /**
     * Declared return type is List although the field and setter use ArrayList, so callers see
     * only List methods on the same stored object.
     */
    public List<DistrictModel> getCity() {
        return city;
    }

    public void setCity(ArrayList<DistrictModel> city) {
        this.city = city;
    }

    public ArrayList<DistrictModel> getDistrict() {
        return district;
    }

    public void setDistrict(ArrayList<DistrictModel> district) {
        this.district = district;
    }
}
