/*
 * Maintenance notice for a project with time, term, description, notice text and two ids; only
 * time and notice can be changed.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 维保通知
 */
public class MaintainNoticeModel implements Serializable {
    private String project_name;
    private String time;
    private String term;
    private String description;
    private String notice;
    /**
     * maintain_id and id are separate strings; this class does not link them.
     */
    private String maintain_id;
    private String id;

    public String getProject_name() {
        return project_name;
    }

    public String getTime() {
        return time;
    }

    /**
     * Overwrites the stored time string as given; no format is checked.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTerm() {
        return term;
    }

    public String getDescription() {
        return description;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getMaintain_id() {
        return maintain_id;
    }

    public String getId() {
        return id;
    }
}
