/*
 * Describes one nearby shop: owner user_id, name, address, photo, tags, category, distance and a
 * list of coupons. Every field is read-only and never assigned in this class. The coupon list is
 * null, not empty, when absent. distanceX is a string, so it must be parsed before shops are
 * compared by distance.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 附近店铺
 */
public class NearbyShopModel implements Serializable {
    private String user_id;
    private ArrayList<CouponBean> coupon;
    private String tags;
    private String photo;
    private String name;
    private String address;
    private String category_id;
    private String distanceX;

    public String getUser_id() {
        return user_id;
    }

    public ArrayList<CouponBean> getCoupon() {
        return coupon;
    }

    public String getTags() {
        return tags;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDistanceX() {
        return distanceX;
    }
}
