/*
 * Read-only discount item with title, content, image, end time, status and two ids.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 优惠信息
 */
public class DiscountInfoModel implements Serializable {
    private String title;
    private String content;
    /**
     * end_time and status are kept as raw strings; expiry is not checked here.
     */
    private String end_time;
    private String status;
    private String id;
    /**
     * type_id is a separate string from id; the type it refers to is not held in this object.
     */
    private String type_id;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getType_id() {
        return type_id;
    }

    public String getImage() {
        return image;
    }
}
