/*
 * Serializable node of string fields plus a nested DetailsTypeModel list in s_list. Only s_list
 * and status can be changed through setters once the object is filled; the other values are read
 * through getters for type, name, id and task_item_id.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.List;

public class DetailsNodeModel implements Serializable {

    private String design_flag;
    private String group;
    private String has_sub_item;
    private String id;
    private String manager_flag;
    private String name;
    private String owner_flag;
    /**
     * The only non-string field, holding the node's nested child entries, which setS_list replaces
     * by reference.
     */
    private List<DetailsTypeModel> s_list;
    private String status;
    private String task_item_id;
    private String type;
    private String worker_flag;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<DetailsTypeModel> getS_list() {
        return s_list;
    }

    public void setS_list(List<DetailsTypeModel> s_list) {
        this.s_list = s_list;
    }

    /**
     * Returns task_item_id under a camel-case accessor name, while s_list keeps its snake-case
     * accessor names.
     */
    public String getTaskItemId() {
        return task_item_id;
    }

    public String getId() {
        return id;
    }

    /**
     * The one scalar field with a setter, so status is the value callers can change after the node
     * is filled.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
