/*
 * Read-only company goods entry with id, name, image, model, price and sales.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 公司商品
 */
public class GoodsModel implements Serializable {
    private String name;
    private String id;
    private String image;
    private String model;
    /**
     * price and sales stay strings; nothing here parses them.
     */
    private String price;
    private String sales;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }
}
