/*
 * Serializable holder for one article or case entry. Only view has a setter; the other private
 * fields have no setter or constructor, so they can only be filled reflectively, for example by
 * deserialization.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 文章/案例（更多文章、案例列表、套餐）
 */
public class ArticleMoreModel implements Serializable {
    private String id;
    private String view;
    private String image;
    private String title;
    private String description;
    private String laud;
    private String create_time;
    private String portrait;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }

    /**
     * Lets a caller change view on an object it already holds, leaving every other field as
     * loaded.
     */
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

    public String getLaud() {
        return laud;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }
}
