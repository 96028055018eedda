/*
 * Describes one supplier product in full. It holds identity, brand and model, stock and price, and
 * an optional discount with a name, price, start and end. It also holds package, category and
 * style, each as both a name and an id, plus service and customization text and two image lists.
 * Every scalar value is a string, so prices, stock and times must be parsed by the caller before
 * any arithmetic or comparison.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 供应商商品详情
 */
public class MaterialerGoodsInfoModel implements Serializable {
    /**
     * Gallery images. Nothing in this class initializes the field, so it is null rather than empty
     * when no list was supplied.
     */
    private ArrayList<CommodityImageModel> img_list;
    private String discount_start_time;
    private String discount_end_time;
    private String discount_name;
    private String discount_price;
    private String name;
    private String brand;
    private String model;
    private String stock;
    private String price;
    private String label;
    private String description;
    private String goods_sets_name;
    private String goods_category_name;
    private String style_name;
    private String service;
    private String customization;
    private String sets_id;
    private String category_id;
    private String style_id;
    /**
     * A second list with the same element type as img_list, kept separate from the gallery.
     */
    private ArrayList<CommodityImageModel> custom_list;
    private String id;
    /**
     * A single image string, held apart from both image lists.
     */
    private String image;

    public ArrayList<CommodityImageModel> getImg_list() {
        return img_list;
    }

    public String getDiscount_start_time() {
        return discount_start_time;
    }

    public String getDiscount_end_time() {
        return discount_end_time;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getStock() {
        return stock;
    }

    public String getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getGoods_sets_name() {
        return goods_sets_name;
    }

    public String getGoods_category_name() {
        return goods_category_name;
    }

    public String getStyle_name() {
        return style_name;
    }

    public String getService() {
        return service;
    }

    public String getCustomization() {
        return customization;
    }

    /**
     * Customization is the only field here with a setter, so it is the one value a caller can
     * replace on an existing product. The value is stored as given, with no check for null or
     * empty text.
     */
    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getSets_id() {
        return sets_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getStyle_id() {
        return style_id;
    }

    public ArrayList<CommodityImageModel> getCustom_list() {
        return custom_list;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
