/*
 * Read-only id-and-name record that ProvinceModel extends; with no setters or constructor here,
 * both fields start null.
 */
package com.landelin.ygtool.model.address;

import java.io.Serializable;

/**
 * 地区（省、市、区县共用的 id 与名称）
 */
public class DistrictModel implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
