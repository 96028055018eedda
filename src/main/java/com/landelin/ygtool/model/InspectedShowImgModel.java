/*
 * Inspection image with path, id and status; only status can change after loading.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 验收图片
 */
public class InspectedShowImgModel implements Serializable {
    private String img_path;
    private String status;
    private String id;

    public String getImg_path() {
        return img_path;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces status as given, without checking it against any set of values.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }
}
