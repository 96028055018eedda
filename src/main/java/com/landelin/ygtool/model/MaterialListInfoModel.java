/*
 * Holds one material-list entry as two mutable strings, a material name and a description of the
 * chosen type, each with a plain getter and setter that check nothing, so either may be null or
 * empty.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料清单项
 */
public class MaterialListInfoModel implements Serializable {
    /**
     * 材料名称
     */
    private String f_name;
    /**
     * 描述（所选类型）
     */
    private String description;

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
