/*
 * Quality-line detail: id, title, photo and a list of ProcessModel steps. Only process has a
 * setter, so a caller can swap the step list while the other fields stay as they are.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 质量线详情
 */
public class QualityDetailsModel implements Serializable {
    private String id;
    private ArrayList<ProcessModel> process;
    private String photo;
    private String title;

    public String getId() {
        return id;
    }

    public ArrayList<ProcessModel> getProcess() {
        return process;
    }

    /**
     * Stores the given list reference as it is, null included.
     */
    public void setProcess(ArrayList<ProcessModel> process) {
        this.process = process;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }
}
