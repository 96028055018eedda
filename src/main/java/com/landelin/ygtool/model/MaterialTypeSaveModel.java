/*
 * Flattened, serializable counterpart of MaterialTypeModel that keeps one flat list of
 * MaterialCategoryModel instead of groups and holds selection as a boolean. Both copy constructors
 * pass the scalar fields, currentCategory and selection to the main constructor, and the new
 * category list always starts empty. Built from a MaterialTypeModel, the "1"/"0" t_value becomes
 * isSelect through that model's isSelect(), while t_value, ut_id and the grouped categories are
 * dropped.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialTypeSaveModel implements BaseMaterialCategory,
        Serializable {
    private String f_id;
    private String t_id;
    private String t_type;
    private String t_name;
    private String t_group;
    private boolean isSelect = false;
    public int currentCategory = -1;
    /**
     * Created empty by every constructor; getAttrsList hands out this same live list.
     */
    private ArrayList<MaterialCategoryModel> category;

    public MaterialTypeSaveModel(String f_id, String t_id, String t_type,
                                 String t_name, String t_group, int currentCategory, boolean isSelect) {
        super();
        this.f_id = f_id;
        this.t_id = t_id;
        this.t_type = t_type;
        this.t_name = t_name;
        this.t_group = t_group;
        this.currentCategory = currentCategory;
        this.isSelect = isSelect;
        category = new ArrayList<>();
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public MaterialTypeSaveModel(MaterialTypeSaveModel materialTypeModel) {
        this(materialTypeModel.getF_id(), materialTypeModel.getT_id(),
                materialTypeModel.getT_type(), materialTypeModel.getT_name(),
                materialTypeModel.getT_group(),
                materialTypeModel.currentCategory, materialTypeModel.isSelect());
    }

    /**
     * Conversion example: a source whose t_value is "1" yields isSelect true, while "0" or null
     * yields false.
     */
    public MaterialTypeSaveModel(MaterialTypeModel materialTypeModel) {
        this(materialTypeModel.getF_id(), materialTypeModel.getT_id(),
                materialTypeModel.getT_type(), materialTypeModel.getT_name(),
                materialTypeModel.getT_group(),
                materialTypeModel.currentCategory, materialTypeModel.isSelect());
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getT_type() {
        return t_type;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_group() {
        return t_group;
    }

    public void setT_group(String t_group) {
        this.t_group = t_group;
    }

    public ArrayList<MaterialCategoryModel> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<MaterialCategoryModel> category) {
        this.category = category;
    }

    @Override
    public String getGroup() {
        return this.t_group;
    }

    @Override
    public String getName() {
        return this.t_name;
    }

    /**
     * Unlike MaterialTypeModel, this returns the whole list, so it works even when the list is
     * empty.
     */
    @Override
    public List<MaterialCategoryModel> getAttrsList() {
        return category;
    }

}
