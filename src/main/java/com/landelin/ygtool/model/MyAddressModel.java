/*
 * Holds one address. It keeps the parts a user edits (province, city, district, street, consignee,
 * name, mobile and zipcode) next to id values for the owner and for each region level. Gson's
 * @SerializedName maps the JSON key "default", a reserved word in Java, onto isDefault. The region
 * ids have only getters, so renaming the province, city or district through the setters leaves the
 * matching ids unchanged.
 */
package com.landelin.ygtool.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收货地址 / 定位地址
 */
public class MyAddressModel implements Serializable {
    private String province;
    private String city;
    private String district;
    private String address;
    private String id;
    private String name;
    private String user_id;
    private String zipcode;
    private String mobile;
    private String province_id;
    private String city_id;
    private String district_id;
    private String consignee;
    /**
     * Without this annotation Gson would match the field by its Java name isDefault. A JSON
     * "default" key would then be ignored, and the flag would keep its boolean default of false.
     */
    @SerializedName("default")
    private boolean isDefault;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * The getter and setter follow the JavaBeans boolean naming, isDefault and setDefault, rather
     * than the JSON key.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
