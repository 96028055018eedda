/*
 * Describes one template: image, room_id, style, material and id, plus a select flag. select
 * defaults to false and is the only value with a setter, so it is the one field a caller can
 * toggle.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 样板（模板）
 */
public class SampleModel implements Serializable {
    private String image;
    private String room_id;
    private String style;
    private String material;
    private String id;
    private boolean select;

    public String getImage() {
        return image;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getStyle() {
        return style;
    }

    public String getMaterial() {
        return material;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
