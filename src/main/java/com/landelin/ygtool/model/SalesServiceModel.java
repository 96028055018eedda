/*
 * One after-sales service entry: its content text and its id, both read-only strings.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 售后服务
 */
public class SalesServiceModel implements Serializable {
    private String content;
    private String id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }
}
