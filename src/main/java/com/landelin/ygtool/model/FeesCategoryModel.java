/*
 * Read-only fee category: an id and a process name.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 费用清单分类
 */
public class FeesCategoryModel implements Serializable {
    private String id;
    private String process;

    public String getId() {
        return id;
    }

    public String getProcess() {
        return process;
    }
}
