/*
 * Holds one material item: image, title, uploader user_id, category and addtime, which is the only
 * numeric field. Title and category_id are the only values with setters.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 素材
 */
public class PhotosListModel implements Serializable {
    private String id;
    private String image;
    private String title;
    private long addtime;
    private String user_id;
    private String category_id;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAddtime() {
        return addtime;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
