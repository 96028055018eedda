/*
 * Read-only name, id and cover image string for one material category (album); all three start
 * null and have no setters.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;

/**
 * 素材分类（相册）
 */
public class PhotoAlbunModel implements Serializable {
    private String name;
    private String id;
    private String image;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
