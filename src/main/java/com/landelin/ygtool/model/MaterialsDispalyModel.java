/*
 * Holds one product tile for a material listing: id, name, thumbnail, price and sales. All are
 * read-only strings that nothing in this class assigns, so price and sales must be parsed before
 * use as numbers.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料展示列表项
 */
public class MaterialsDispalyModel implements Serializable {
    private String id;
    private String name;
    private String thumb;
    private String price;
    private String sales;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getSales() {
        return sales;
    }
}
