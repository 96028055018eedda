/*
 * One memo category, reduced to a read-only display name and id.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 作品备忘分类
 */
public class ProductMemoModel implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
