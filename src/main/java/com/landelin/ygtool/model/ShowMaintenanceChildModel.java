/*
 * Holds one maintenance item. It carries warranty start and end, category and package by id and
 * name, the company, its manager and mobile, a notice text and a list of images. id starts as an
 * empty string instead of null and has no setter, so it can be compared or concatenated without a
 * null check but cannot be changed here. The warranty dates, notice, images, package and category
 * fields can all be replaced after construction.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 维保项
 */
public class ShowMaintenanceChildModel implements Serializable {
    private String warranty_start_time;
    private String warranty_end_time;
    private String category_name;
    private String company_name;
    private String manager;
    private String mobile;
    private String notice;
    /**
     * Each ImageBean carries one image string. setImage swaps the whole list reference and does
     * not copy or merge elements.
     */
    private ArrayList<ImageBean> image;
    private String sets_id;
    /**
     * This empty default is what getId returns when nothing assigns the field. Every other String
     * field here defaults to null instead.
     */
    private String id = "";
    private String project_id;
    private String sets_name;
    private String category_id;

    public String getWarranty_start_time() {
        return warranty_start_time;
    }

    public void setWarranty_start_time(String warranty_start_time) {
        this.warranty_start_time = warranty_start_time;
    }

    public String getWarranty_end_time() {
        return warranty_end_time;
    }

    public void setWarranty_end_time(String warranty_end_time) {
        this.warranty_end_time = warranty_end_time;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getManager() {
        return manager;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public ArrayList<ImageBean> getImage() {
        return image;
    }

    public void setImage(ArrayList<ImageBean> image) {
        this.image = image;
    }

    public String getSets_id() {
        return sets_id;
    }

    public void setSets_id(String sets_id) {
        this.sets_id = sets_id;
    }

    public String getId() {
        return id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getSets_name() {
        return sets_name;
    }

    public void setSets_name(String sets_name) {
        this.sets_name = sets_name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * 维保图片
     */
    public static class ImageBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
