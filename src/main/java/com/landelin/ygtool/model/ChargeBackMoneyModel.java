/*
 * Read-only holder of one refund's order, company, receiving status, amount and description, plus
 * a list of proof images.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退款详情
 */
public class ChargeBackMoneyModel implements Serializable {
    private String order_id;
    private String company_id;
    private String receiving_status;
    /**
     * amount stays a string; no number parsing or validation happens here.
     */
    private String amount;
    private String description;
    private ArrayList<PhotosBean> photos;

    public String getOrder_id() {
        return order_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getReceiving_status() {
        return receiving_status;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model; it is
     * null if never set.
     */
    public ArrayList<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * 退款凭证图片
     */
    public static class PhotosBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
