/*
 * One goods item, used both as catalogue goods and as a line of an order. Every value is a string
 * except the address object and two image lists, getters return the stored references, and no
 * field is computed from another. Setters exist for only some fields, such as the ids, price,
 * amount and deposit; the rest are read-only after loading.
 */
package com.landelin.ygtool.model;

import com.landelin.ygtool.model.address.AddressModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品 / 订单商品
 */
public class CommodityModel implements Serializable {
    /**
     * order_goods_id, goods_id, order_id and id are four separate ids; nothing here keeps them
     * consistent with each other.
     */
    private String order_goods_id;
    private String goods_id;
    private String order_id;
    /**
     * price, amount, deposit and discount_price are strings, so any arithmetic needs parsing by
     * the caller.
     */
    private String price;
    private String amount;
    private String image_path;
    private String name;
    private String model;
    private String color;
    private String size;
    private String sales;
    private String stock;
    private String description;
    private String thumb;
    private String deposit;
    /**
     * order_sn is a separate string from order_id; both have setters and this class does not link
     * them.
     */
    private String order_sn;
    private String company_id;
    /**
     * Despite the name this holds a single AddressModel, not a list, and it is separate from the
     * address string below.
     */
    private AddressModel address_list;
    private String draw_record_name;
    private String draw_record_id;
    /**
     * img_list and custom_list both hold CommodityImageModel items and stay null unless the data
     * supplies them.
     */
    private ArrayList<CommodityImageModel> img_list;
    private String discount_price;
    private String discount_name;
    private String address;
    private String company_name;
    private String brand;
    private String sets_name;
    private String category_name;
    private String service;
    private ArrayList<CommodityImageModel> custom_list;
    private String customization;
    private String id;
    private String buyer_id;

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getSales() {
        return sales;
    }

    public String getStock() {
        return stock;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDeposit() {
        return deposit;
    }

    /**
     * Changes only this item's deposit; an enclosing CommodityOrderModel keeps its own deposit
     * field.
     */
    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public AddressModel getAddress_list() {
        return address_list;
    }

    /**
     * Replaces the address object as a whole; the address string field is left as it was.
     */
    public void setAddress_list(AddressModel address_list) {
        this.address_list = address_list;
    }

    public String getDraw_record_name() {
        return draw_record_name;
    }

    public void setDraw_record_name(String draw_record_name) {
        this.draw_record_name = draw_record_name;
    }

    public String getDraw_record_id() {
        return draw_record_id;
    }

    public void setDraw_record_id(String draw_record_id) {
        this.draw_record_id = draw_record_id;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this model too.
     */
    public ArrayList<CommodityImageModel> getImg_list() {
        return img_list;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getBrand() {
        return brand;
    }

    public String getSets_name() {
        return sets_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getService() {
        return service;
    }

    /**
     * Follows the same rule as getImg_list: the live list, or null if unset.
     */
    public ArrayList<CommodityImageModel> getCustom_list() {
        return custom_list;
    }

    public String getCustomization() {
        return customization;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }
}
