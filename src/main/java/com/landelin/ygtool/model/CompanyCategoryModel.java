/*
 * Company goods category with id and name; both have setters, so it can be created and filled in
 * code as well as loaded.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 公司商品种类
 */
public class CompanyCategoryModel implements Serializable {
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
