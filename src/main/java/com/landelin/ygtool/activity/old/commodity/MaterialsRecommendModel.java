/*
 * Holds one recommended item of the materials mall as an image string and a url string, read and
 * written through plain accessors, and is Serializable.
 */
package com.landelin.ygtool.activity.old.commodity;

import java.io.Serializable;

/**
 * 建材商城的推荐(广告)
 */
public class MaterialsRecommendModel implements Serializable {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
