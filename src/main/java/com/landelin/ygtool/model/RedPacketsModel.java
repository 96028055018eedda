/*
 * One cash-back red packet: id, money and status. Status is the only value a caller can change
 * after the object is built.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 返现红包
 */
public class RedPacketsModel implements Serializable {
    private String id;
    private String status;
    private String money;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }
}
