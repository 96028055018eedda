/*
 * One product style with a read-only style_name and id. It has the same fields as StyleModel, but
 * the two are distinct, non-interchangeable types.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 商品风格
 */
public class StyleBean implements Serializable {
    private String style_name;
    private String id;

    public String getStyle_name() {
        return style_name;
    }

    public String getId() {
        return id;
    }
}
