/*
 * Holds one image URL, the only field, which is settable; CommodityModel uses it for both of its
 * image lists.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 商品图片
 */
public class CommodityImageModel implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
