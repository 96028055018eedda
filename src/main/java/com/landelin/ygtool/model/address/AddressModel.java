/*
 * A delivery address reduced to consignee, mobile and a single address string, all read-only.
 * Unlike MyAddressModel, it has no separate province or city fields.
 */
package com.landelin.ygtool.model.address;

import java.io.Serializable;

/**
 * 收货地址（商品 / 订单）
 */
public class AddressModel implements Serializable {
    private String consignee;
    private String mobile;
    private String address;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
