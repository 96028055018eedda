/*
 * Describes one work order: project name and amount, the user's nickname and photo, the site
 * address, the current process with its id, and type, category and the creation and finish dates.
 * Every field except address is a read-only string, so dates and amounts arrive unparsed.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 工单
 */
public class OrderModel implements Serializable {
    private String photo;
    /**
     * Embeds a whole MyAddressModel rather than an id. Java serialization of an order therefore
     * writes the full address along with it.
     */
    private MyAddressModel address;
    private String process;
    private String project_name;
    private String nickname;
    private String finished_date;
    private String create_date;
    private String project_amount;
    private String user_id;
    private String process_id;
    private String type;
    private String id;
    private String category_id;

    public String getPhoto() {
        return photo;
    }

    public MyAddressModel getAddress() {
        return address;
    }

    public String getProcess() {
        return process;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFinished_date() {
        return finished_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getProject_amount() {
        return project_amount;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getProcess_id() {
        return process_id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getCategory_id() {
        return category_id;
    }
}
