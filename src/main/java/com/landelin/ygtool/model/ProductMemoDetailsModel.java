/*
 * Holds one memo entry: id, image, title, tip text and creation time. All are read-only strings
 * that this class never assigns.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 作品备忘内容
 */
public class ProductMemoDetailsModel implements Serializable {
    private String id;
    private String image;
    private String title;
    private String tip;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getCreate_time() {
        return create_time;
    }
}
