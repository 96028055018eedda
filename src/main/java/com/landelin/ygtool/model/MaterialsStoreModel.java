/*
 * Holds one mall product for a listing: id, the company_id it belongs to, image, name, brand,
 * model, sales count and price. All eight values are read-only strings that are never assigned in
 * this class. Sales and price must therefore be parsed before they are sorted or summed.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 建材商城商品
 */
public class MaterialsStoreModel implements Serializable {
    private String id;
    private String company_id;
    private String image;
    private String name;
    private String brand;
    private String model;
    private String sales;
    private String price;

    public String getId() {
        return id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getImage() {
        return image;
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

    public String getSales() {
        return sales;
    }

    public String getPrice() {
        return price;
    }
}
