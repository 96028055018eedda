/*
 * Plain holder of two strings, process_category and process, with getters and setters and no
 * conversion; it does not implement Serializable.
 */
package com.landelin.ygtool.model;

public class ProcessCategory {
    private String process_category;
    private String process;

    public String getProcess_category() {
        return process_category;
    }

    public void setProcess_category(String process_category) {
        this.process_category = process_category;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }
}
