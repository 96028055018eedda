/*
 * One quality-line check item: an id, a status and its list of DetailsNodeModel entries. status
 * can be set but has no getter here, and id and o_list are read-only.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 质量线检查项
 */
public class DetailsRootModel implements Serializable {
    private String status;
    private String id;
    /**
     * getO_list returns this list object directly and may return null.
     */
    private ArrayList<DetailsNodeModel> o_list;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public ArrayList<DetailsNodeModel> getO_list() {
        return o_list;
    }
}
