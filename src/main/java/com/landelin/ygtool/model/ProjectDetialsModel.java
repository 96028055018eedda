/*
 * Gathers the data for one project. It holds its address both as an embedded MyAddressModel and as
 * address_id, and the manager, designer and company both as ids and as UserModel objects. It also
 * holds the business users, the current process, the linked drawing record, and status and owner
 * details. Several values appear twice, as an id string and as an object, and nothing here keeps
 * each pair in step. create_date and finished_date are longs, unlike the string dates in
 * OrderModel. Only draw_record_id and company_flag can be changed after the object is built.
 */
package com.landelin.ygtool.model;

import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.views.Model.HistoryOfRoom;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目详情
 */
public class ProjectDetialsModel implements Serializable {
    /**
     * Java serialization writes every referenced object along with this one. MyAddressModel,
     * UserModel, ProcessModel and HistoryOfRoom must each be serializable for the write to
     * succeed.
     */
    private MyAddressModel address;
    private String photo;
    private String project_name;
    private String address_id;
    private String project_id;
    private String design_id;
    private String manager_id;
    private String company_id;
    private UserModel manager;
    private UserModel design;
    private UserModel company;
    private String draw_record_id;
    private ProcessModel process;
    private String status;
    private String portrait;
    private String nickname;
    private long create_date;
    private long finished_date;
    private String company_flag;
    private HistoryOfRoom draw_record;
    private String name;
    private ArrayList<UserModel> business;

    public MyAddressModel getAddress() {
        return address;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getDesign_id() {
        return design_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public UserModel getManager() {
        return manager;
    }

    public UserModel getDesign() {
        return design;
    }

    public UserModel getCompany() {
        return company;
    }

    public String getDraw_record_id() {
        return draw_record_id;
    }

    /**
     * Changes only the id. draw_record keeps whatever object it held, so the two can disagree
     * afterwards.
     */
    public void setDraw_record_id(String draw_record_id) {
        this.draw_record_id = draw_record_id;
    }

    public ProcessModel getProcess() {
        return process;
    }

    public String getStatus() {
        return status;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public long getCreate_date() {
        return create_date;
    }

    public long getFinished_date() {
        return finished_date;
    }

    public String getCompany_flag() {
        return company_flag;
    }

    public void setCompany_flag(String company_flag) {
        this.company_flag = company_flag;
    }

    public HistoryOfRoom getDraw_record() {
        return draw_record;
    }

    public String getName() {
        return name;
    }

    public ArrayList<UserModel> getBusiness() {
        return business;
    }
}
