/*
 * Read-only construction stage entry with name, photo, start time and its category, task and type
 * ids.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 施工进度
 */
public class ConstructionProgressModel implements Serializable {
    private String photo;
    private String name;
    /**
     * Stored as a raw string; unlike InspectedShowModel, no conversion to a number is done.
     */
    private String start_time;
    private String category_id;
    private String task_id;
    private String type;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getType() {
        return type;
    }
}
