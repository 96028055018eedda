/*
 * Read-only holder of an id, a name and an account string; with no setters, values arrive only
 * through deserialization.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 保证金提现账户
 */
public class BondAccountInfo implements Serializable {
    private String id;
    private String name;
    private String account;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
