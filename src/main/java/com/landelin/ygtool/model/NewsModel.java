/*
 * Holds one news or advertising item: title, description, image, url, category, sub-category name,
 * creation time and view count, all as strings. Only view has a setter, so the view count is the
 * single value a caller can change after the item is built.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 资讯 / 广告
 */
public class NewsModel implements Serializable {
    private String id;
    private String view;
    private String image;
    private String title;
    private String description;
    private String category_id;
    private String create_time;
    private String sub_category_name;
    private String url;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getUrl() {
        return url;
    }
}
