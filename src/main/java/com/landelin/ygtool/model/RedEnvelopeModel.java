/*
 * Holds one red-packet record: status, content text, money, order number, id, and a date split
 * into separate year, month and day strings. A caller that sorts records or rebuilds a full date
 * must join or parse those three strings itself.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 红包记录
 */
public class RedEnvelopeModel implements Serializable {
    private String status;
    private String content;
    private String year;
    private String month;
    private String day;
    private String money;
    private String order_sn;
    private String id;

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getId() {
        return id;
    }
}
