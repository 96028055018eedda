/*
 * Read-only favorite-goods entry with goods id, name, image, creation time and status, all plain
 * strings.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 商品收藏
 */
public class CollectionModel implements Serializable {
    private String goods_id;
    private String image;
    private String goods_name;
    private String create_time;
    /**
     * Kept as raw text; this class gives its values no meaning.
     */
    private String goods_status;

    public String getGoods_id() {
        return goods_id;
    }

    public String getImage() {
        return image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods_status() {
        return goods_status;
    }
}
