/*
 * Aggregates one project's data: id strings for the user, address, drawing record and
 * participants, status and date strings, and resolved nested objects such as the address,
 * participant users and ProcessModel entries. Every member is a plain getter or setter with no
 * conversion or validation. Getters therefore return null for anything never set, and lists come
 * back as the live references stored. Because the class is Serializable, each non-null nested
 * object must itself be serializable for Java serialization of the whole project to succeed.
 */
package com.landelin.ygtool.model;

import com.landelin.ygtool.model.qualityline.ProcessModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 项目信息实体类
 */
public class ProjectInfoModel implements Serializable {
    private String user_id;
    /**
     * Each id string here sits beside a matching object field (address, business, design, manager,
     * company); setting one never updates the other, so callers keep the pair consistent.
     */
    private String address_id;
    private String draw_record_id;
    private String status;
    /**
     * Dates stay raw strings here; nothing parses or checks their format, unlike
     * RechargeInfoModel.getCreate_time.
     */
    private String create_date;
    private String finished_date;
    private String business_id;
    private String design_id;
    private String manager_id;
    private String company_id;
    private String style;
    private String photo;
    private String flag;
    private String company_flag;
    private String sore;
    private MyAddressModel address;
    private ProcessModel process;
    private ProjectDetialsModel info;
    /**
     * material and check hold lists of ProcessModel, while process and category each hold a single
     * one.
     */
    private ArrayList<ProcessModel> material;
    private ArrayList<ProcessModel> check;
    private ProcessModel category;
    /**
     * business is a list of users, whereas company, design and manager are single users.
     */
    private ArrayList<UserModel> business;
    private UserModel company;
    private UserModel design;
    private UserModel manager;
    private String project_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public void setManager_id(String manager_id) {
        this.manager_id = manager_id;
    }

    public String getDesign_id() {
        return design_id;
    }

    public void setDesign_id(String design_id) {
        this.design_id = design_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public MyAddressModel getAddress() {
        return address;
    }

    public void setAddress(MyAddressModel address) {
        this.address = address;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDraw_record_id() {
        return draw_record_id;
    }

    public void setDraw_record_id(String draw_record_id) {
        this.draw_record_id = draw_record_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getFinished_date() {
        return finished_date;
    }

    public void setFinished_date(String finished_date) {
        this.finished_date = finished_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSore() {
        return sore;
    }

    public void setSore(String sore) {
        this.sore = sore;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCompany_flag() {
        return company_flag;
    }

    public void setCompany_flag(String company_flag) {
        this.company_flag = company_flag;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public ProcessModel getProcess() {
        return process;
    }

    public void setProcess(ProcessModel process) {
        this.process = process;
    }

    public UserModel getManager() {
        return manager;
    }

    public void setManager(UserModel manager) {
        this.manager = manager;
    }

    public UserModel getDesign() {
        return design;
    }

    public void setDesign(UserModel design) {
        this.design = design;
    }

    public UserModel getCompany() {
        return company;
    }

    public void setCompany(UserModel company) {
        this.company = company;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this project.
     */
    public ArrayList<UserModel> getBusiness() {
        return business;
    }

    public void setBusiness(ArrayList<UserModel> business) {
        this.business = business;
    }

    public ProjectDetialsModel getInfo() {
        return info;
    }

    public void setInfo(ProjectDetialsModel info) {
        this.info = info;
    }

    public ArrayList<ProcessModel> getMaterial() {
        return material;
    }

    public void setMaterial(ArrayList<ProcessModel> material) {
        this.material = material;
    }

    public ArrayList<ProcessModel> getCheck() {
        return check;
    }

    public void setCheck(ArrayList<ProcessModel> check) {
        this.check = check;
    }

    public ProcessModel getCategory() {
        return category;
    }

    public void setCategory(ProcessModel category) {
        this.category = category;
    }
}
