/*
 * Read-only company profile with region ids, name, corporation, contact, address, images and
 * introduction, all strings. Only category_id can be changed after loading.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 公司信息
 */
public class CompanyModel implements Serializable {
    /**
     * The one settable field; the setter replaces it without checking it against any category
     * list.
     */
    private String category_id;
    private String photo;
    /**
     * Province, city and district are held as ids, not names.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    private String name;
    private String corporation;
    private String mobile;
    private String address;
    private String zipcode;
    /**
     * Kept as raw text; this class gives is_softdecor and goods_type no meaning.
     */
    private String is_softdecor;
    /**
     * img_path and photo are separate image fields.
     */
    private String img_path;
    private String goods_type;
    private String introduce;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPhoto() {
        return photo;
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

    public String getName() {
        return name;
    }

    public String getCorporation() {
        return corporation;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getIs_softdecor() {
        return is_softdecor;
    }

    public String getImg_path() {
        return img_path;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getIntroduce() {
        return introduce;
    }
}
