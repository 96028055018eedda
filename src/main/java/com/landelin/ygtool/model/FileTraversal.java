/*
 * A folder name plus its image paths, both settable.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地的一个图片文件夹：文件夹名和其中图片的路径
 */
public class FileTraversal implements Serializable {
    private String filename;
    /**
     * Starts as an empty list, so getFilecontent returns non-null until setFilecontent(null) is
     * called.
     */
    private List<String> filecontent = new ArrayList<String>();

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Returns the live list, so paths a caller adds go straight into this object.
     */
    public List<String> getFilecontent() {
        return filecontent;
    }

    public void setFilecontent(List<String> filecontent) {
        this.filecontent = filecontent;
    }
}
