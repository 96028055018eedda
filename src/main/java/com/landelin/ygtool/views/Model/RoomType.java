/*
 * Serializable holder of an id, a name and a type string, with getters only.
 */
package com.landelin.ygtool.views.Model;

import java.io.Serializable;

/**
 * 房间 / 组件 / 材料类型
 */
public class RoomType implements Serializable {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
