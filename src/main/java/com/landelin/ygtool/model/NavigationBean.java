/*
 * One category-navigation entry: a display name and the category_id it selects, both as read-only
 * strings.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 商品分类导航
 */
public class NavigationBean implements Serializable {
    private String name;
    private String category_id;

    public String getName() {
        return name;
    }

    public String getCategory_id() {
        return category_id;
    }
}
