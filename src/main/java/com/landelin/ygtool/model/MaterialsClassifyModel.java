/*
 * Pairs a package id with its display name. Both are freely settable strings with no validation,
 * so either may be null.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料分类（套餐）
 */
public class MaterialsClassifyModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
