/*
 * Links one worker to a project and its manager through the worker name, mobile, note and the
 * worker, project and manager ids. All are read-only strings that nothing in this class assigns.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;

/**
 * 工人
 */
public class WorkerModel implements Serializable {
    private String worker_name;
    private String mobile;
    private String note;
    private String project_id;
    private String manager_id;
    private String worker_id;

    public String getWorker_name() {
        return worker_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNote() {
        return note;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getManager_id() {
        return manager_id;
    }

    public String getWorker_id() {
        return worker_id;
    }
}
