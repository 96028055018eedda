/*
 * Read-only company case entry with image, room id, style and material, all plain strings.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 公司案例
 */
public class ExampleModel implements Serializable {
    private String image;
    private String room_id;
    private String style;
    private String material;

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
}
