/*
 * Serializable holder of a component's photo, name, id and category id.
 */
package com.landelin.ygtool.views.Model;

import java.io.Serializable;

/**
 * 组件 / 材料基类（FloorTile、CategoryModel）
 */
public class BaseComponentModel implements Serializable {
    private String photo;
    private String name;
    private String id;
    private String category_id;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * category_id can only be written here; no getter reads it in this class.
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
