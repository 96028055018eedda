/*
 * Immutable, serializable row for the material statistics list; every value, including the count,
 * is a string set once in the constructor.
 */
package com.landelin.ygtool.views.Model;

import java.io.Serializable;

/**
 * 材料统计列表的一项：图片、款式、颜色和数量
 */
public class MaterialItem implements Serializable {
    private String imageUrl;
    private String style;
    private String color;
    private String count;

    public MaterialItem(String imageUrl, String style, String color, String count) {
        this.imageUrl = imageUrl;
        this.style = style;
        this.color = color;
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }

    public String getCount() {
        return count;
    }
}
