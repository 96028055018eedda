/*
 * Holder for one SEARCH_RECORD row, compared by its search text alone.
 */
package com.landelin.ygtool.db.model;

/**
 * SearchRecord 数据库-搜索记录
 */
public class SearchRecord {
    private String setsId;
    private String categoryId;
    private String search;

    /**
     * getSetsId 获取组群ID
     */
    public String getSetsId() {
        return setsId;
    }

    /**
     * setSetsId 设置组群ID
     */
    public void setSetsId(String setsId) {
        this.setsId = setsId;
    }

    /**
     * getCategoryId 获取类别ID
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * setCategoryId 设置类别ID
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * getSearch 获取搜索字符
     */
    public String getSearch() {
        return search;
    }

    /**
     * setSearch 设置搜索字符
     */
    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public boolean equals(Object obj) {
        // Records with the same search text are equal whatever their ids. Any other argument is
        // compared straight against search, so a String with the same text also counts as equal.
        if (obj instanceof SearchRecord)
            return search.equals(((SearchRecord) obj).search);
        else
            return search.equals(obj);
    }
}
