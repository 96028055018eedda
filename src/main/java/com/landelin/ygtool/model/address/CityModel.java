/*
 * Extends DistrictModel with a county list, so a city record carries its inherited fields plus the
 * DistrictModel entries nested under it.
 */
package com.landelin.ygtool.model.address;

import java.util.ArrayList;

public class CityModel extends DistrictModel {
    /**
     * 地区列表
     */
    private ArrayList<DistrictModel> county;

    public ArrayList<DistrictModel> getCounty() {
        return county;
    }

    public void setCounty(ArrayList<DistrictModel> county) {
        this.county = county;
    }
}
