/*
 * Serializable record of one room measurement, holding photo, name, address, update date, house
 * area, record id, data and id, all kept as strings.
 */
package com.landelin.ygtool.views.Model;

import java.io.Serializable;

/**
 * 量房记录
 */
public class HistoryOfRoom implements Serializable {
    private String photo;
    private String name;
    private String address;
    private String update_date;
    private String house_area;
    private String record_id;
    private String data;
    private String id;

    /**
     * Public and without accessors, unlike the other fields.
     */
    public boolean isProject;

    /**
     * photo, update_date and data have getters only, so this class never changes them after they
     * are set.
     */
    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUpdate_date() {
        return update_date;
    }

    /**
     * The area is a string, so any number format is kept as received.
     */
    public String getHouse_area() {
        return house_area;
    }

    public void setHouse_area(String house_area) {
        this.house_area = house_area;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
