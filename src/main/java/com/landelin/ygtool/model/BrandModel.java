/*
 * Read-only brand entry with id, brand name and logo path, all strings filled by deserialization
 * since there are no setters.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 品牌
 */
public class BrandModel implements Serializable {
    private String logo_path;
    private String brand;
    private String id;

    public String getLogo_path() {
        return logo_path;
    }

    public String getBrand() {
        return brand;
    }

    public String getId() {
        return id;
    }
}
