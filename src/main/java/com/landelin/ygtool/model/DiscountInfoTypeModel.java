/*
 * Read-only discount type: an id and its type label.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 优惠类型
 */
public class DiscountInfoTypeModel implements Serializable {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
