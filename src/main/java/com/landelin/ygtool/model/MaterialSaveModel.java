/*
 * Serializable record of one material entry: task and entry ids, a name, a description, four
 * string flags, a public currentType index and a list of MaterialTypeSaveModel children. Both copy
 * constructors funnel into the nine-argument constructor. A copy made from another
 * MaterialSaveModel or from a MaterialModel therefore takes the scalar fields and currentType, but
 * always starts with a new empty type list. Children are added afterwards through getType() or
 * setType().
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialSaveModel implements Serializable {
    private String task_id;
    private String f_id;
    private String f_name;
    private String description;
    private String owner_flag;
    private String manager_flag;
    private String worker_flag;
    private String design_flag;
    private ArrayList<MaterialTypeSaveModel> type;
    /**
     * Public and copied by both copy constructors; it starts at -1 and nothing in this class
     * checks its range.
     */
    public int currentType = -1;

    /**
     * Leaves every field null, including type, so getType() returns null on such an instance until
     * setType runs.
     */
    public MaterialSaveModel() {

    }

    /**
     * Copies the field references and currentType only; the source's type list is not carried
     * over, and a null argument throws NullPointerException on its first getter call.
     */
    public MaterialSaveModel(MaterialSaveModel materialSaveModel) {
        this(materialSaveModel.getTask_id(), materialSaveModel.getF_id(),
                materialSaveModel.getF_name(),
                materialSaveModel.getDescription(),
                materialSaveModel.getOwner_flag(),
                materialSaveModel.getManager_flag(),
                materialSaveModel.getWorker_flag(),
                materialSaveModel.getDesign_flag(),
                materialSaveModel.currentType);
    }

    public MaterialSaveModel(MaterialModel materialModel) {
        this(materialModel.getTask_id(), materialModel.getF_id(),
                materialModel.getF_name(),
                materialModel.getDescription(),
                materialModel.getOwner_flag(),
                materialModel.getManager_flag(),
                materialModel.getWorker_flag(),
                materialModel.getDesign_flag(),
                materialModel.currentType);
    }

    public MaterialSaveModel(String task_id, String f_id, String f_name,
                             String description, String owner_flag, String manager_flag,
                             String worker_flag, String design_flag, int currentType) {
        super();
        this.task_id = task_id;
        this.f_id = f_id;
        this.f_name = f_name;
        this.description = description;
        this.owner_flag = owner_flag;
        this.manager_flag = manager_flag;
        this.worker_flag = worker_flag;
        this.design_flag = design_flag;
        this.currentType = currentType;
        // Set last, so every instance built through this constructor has a non-null, empty list
        // whatever the arguments.
        this.type = new ArrayList<>();
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOwner_flag() {
        return owner_flag;
    }

    public void setOwner_flag(String owner_flag) {
        this.owner_flag = owner_flag;
    }

    public String getManager_flag() {
        return manager_flag;
    }

    public void setManager_flag(String manager_flag) {
        this.manager_flag = manager_flag;
    }

    public String getWorker_flag() {
        return worker_flag;
    }

    public void setWorker_flag(String worker_flag) {
        this.worker_flag = worker_flag;
    }

    public String getDesign_flag() {
        return design_flag;
    }

    public void setDesign_flag(String design_flag) {
        this.design_flag = design_flag;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this model.
     */
    public ArrayList<MaterialTypeSaveModel> getType() {
        return type;
    }

    public void setType(ArrayList<MaterialTypeSaveModel> type) {
        this.type = type;
    }

}
