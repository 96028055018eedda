package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 材料展示列表项
 */
public class MaterialsDispalyModel implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
