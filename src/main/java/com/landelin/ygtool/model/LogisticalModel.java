/*
 * Read-only delivery details with name, telephone and time, plus the order id, which alone has a
 * setter.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 物流信息
 */
public class LogisticalModel implements Serializable {
    private String name;
    private String telephone;
    private String time;
    private String order_id;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTime() {
        return time;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Lets a caller attach the order id after loading; nothing here checks it.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
