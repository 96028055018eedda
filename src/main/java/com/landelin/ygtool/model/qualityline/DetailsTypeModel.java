/*
 * Mutable id, value and name triple for one quality-line sub-option; every field has a getter and
 * a setter and starts null.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;

/**
 * 质量线子选项
 */
public class DetailsTypeModel implements Serializable {
    private String id;
    private String value;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
