/*
 * One decoration style with a read-only style_name and id. It matches StyleBean field for field,
 * yet the two types are distinct.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 装修风格
 */
public class StyleModel implements Serializable {
    private String style_name;
    private String id;

    public String getStyle_name() {
        return style_name;
    }

    public String getId() {
        return id;
    }
}
