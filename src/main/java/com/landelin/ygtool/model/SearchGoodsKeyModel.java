/*
 * Wraps a single read-only keyword string for product search.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 商品搜索关键字
 */
public class SearchGoodsKeyModel implements Serializable {
    private String key;

    public String getKey() {
        return key;
    }
}
