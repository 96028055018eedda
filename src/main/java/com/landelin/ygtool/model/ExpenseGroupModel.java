/*
 * Represents one group in an expense list: a group name, a process string and the child
 * ExpenseListModel rows. ExpenseModel.process_category is a list of these, and its sample JSON
 * shows objects with exactly these three keys.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 费用明细中装修清单的分组列表
 *
 */
public class ExpenseGroupModel implements Serializable {
    private String process_category;//分组名
    private String process;
    /**
     * Null until setChild runs; nothing here creates an empty list.
     */
    private ArrayList<ExpenseListModel> child;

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

    public ArrayList<ExpenseListModel> getChild() {
        return child;
    }

    public void setChild(ArrayList<ExpenseListModel> child) {
        this.child = child;
    }
}
