/*
 * Gathers a company's home-page data: name, region ids, address, mobile, goods type, introduction
 * text, image path, and lists of goods, examples, brands and coupons. Each field is reached only
 * through its own getter and setter; nothing is derived or validated here.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.List;

public class CompanyHomeIntroModel implements Serializable {
    private String name;
    /**
     * The three region ids are primitive ints, so an instance never given a value reports 0 rather
     * than null, unlike the String fields.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String address;
    private String mobile;
    private String goods_type;
    private String introduce;
    private String img_path;
    /**
     * The list fields stay null until set, so a caller reading getGoods, getExample, getBrand or
     * getCoupon on a fresh instance must handle null.
     */
    private List<GoodsModel> goods;
    private List<ExampleModel> example;
    /**
     * Each BrandEntity in this list carries only a logo path.
     */
    private List<BrandEntity> brand;
    private List<DiscountInfoModel> coupon;

    /**
     * Returns the stored list itself, not a copy, so adding or removing coupons through it changes
     * this object.
     */
    public List<DiscountInfoModel> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<DiscountInfoModel> coupon) {
        this.coupon = coupon;
    }

    public List<ExampleModel> getExample() {
        return example;
    }

    public void setExample(List<ExampleModel> example) {
        this.example = example;
    }

    public List<GoodsModel> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsModel> goods) {
        this.goods = goods;
    }

    /**
     * Setters store values exactly as given, with no trimming, range checks or null checks.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setBrand(List<BrandEntity> brand) {
        this.brand = brand;
    }

    public String getName() {
        return this.name;
    }

    public int getProvince_id() {
        return this.province_id;
    }

    public int getCity_id() {
        return this.city_id;
    }

    public int getDistrict_id() {
        return this.district_id;
    }

    public String getAddress() {
        return this.address;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getGoods_type() {
        return this.goods_type;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getImg_path() {
        return this.img_path;
    }

    public List<BrandEntity> getBrand() {
        return this.brand;
    }
}
