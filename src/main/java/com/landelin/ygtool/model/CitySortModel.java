/*
 * City list entry whose fields all have setters, so it can be built and filled in code as well as
 * loaded.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 城市选择列表项（按拼音首字母排序）
 */
public class CitySortModel implements Serializable {
    private String name;
    private String id;
    /**
     * Stored exactly as given; nothing here derives it from name, so callers must set it
     * themselves.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
