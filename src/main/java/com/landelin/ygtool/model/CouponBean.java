/*
 * Read-only shop coupon with a title and an image, both strings.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 店铺优惠券
 */
public class CouponBean implements Serializable {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
