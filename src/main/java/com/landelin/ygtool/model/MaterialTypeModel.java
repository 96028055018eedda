/*
 * Models one material type whose category entries are held as a list of groups, each group a list
 * of MaterialCategoryModel, and exposes them through the BaseMaterialCategory methods. Selection
 * is stored in t_value as the string "1" or "0" rather than as a boolean. The two-argument
 * constructor deep-copies the given groups by building a new MaterialCategoryModel for every
 * entry. The single-argument copy constructor copies only the scalar fields and currentCategory
 * and leaves category empty.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialTypeModel implements BaseMaterialCategory, Serializable {
    private String f_id;
    private String t_id;
    private String t_type;
    private String t_name;
    private String t_group;
    private String t_value;
    /**
     * Not a constructor argument, so both copy constructors leave ut_id null.
     */
    private String ut_id;
    /**
     * Neither hasAttrs nor currentGroup passes through the main constructor, so copies reset them
     * to false and -1.
     */
    public boolean hasAttrs = false;
    private ArrayList<ArrayList<MaterialCategoryModel>> category;
    public int currentGroup = -1;
    public int currentCategory = -1;

    public MaterialTypeModel(String f_id, String t_id, String t_type,
                             String t_name, String t_group, String t_value, int currentCategory) {
        super();
        this.f_id = f_id;
        this.t_id = t_id;
        this.t_type = t_type;
        this.t_name = t_name;
        this.t_group = t_group;
        this.t_value = t_value;
        category = new ArrayList<>();
        this.currentCategory = currentCategory;
    }

    public MaterialTypeModel(MaterialTypeModel materialTypeModel) {
        this(materialTypeModel.getF_id(), materialTypeModel.getT_id(),
                materialTypeModel.getT_type(), materialTypeModel.getT_name(),
                materialTypeModel.getT_group(), materialTypeModel.getT_value(), materialTypeModel.currentCategory);
    }

    /**
     * Rebuilds category from lists rather than from the source's own groups: group i of lists
     * becomes group i here. For example, lists [[a, b], [c]] gives two new groups holding fresh
     * copies of a, b and c. An empty lists leaves category empty.
     */
    public MaterialTypeModel(MaterialTypeModel materialTypeModel, ArrayList<ArrayList<MaterialCategoryModel>> lists) {
        this(materialTypeModel);
        for (int i = 0; i < lists.size(); i++) {
            category.add(new ArrayList<MaterialCategoryModel>());
            for (MaterialCategoryModel materialCategoryModel : lists.get(i)) {
                category.get(i).add(new MaterialCategoryModel(materialCategoryModel));
            }
        }
    }

    public String getUt_id() {
        return ut_id;
    }

    public void setUt_id(String ut_id) {
        this.ut_id = ut_id;
    }

    /**
     * True only when t_value is exactly "1"; null or any other text gives false.
     */
    public boolean isSelect() {
        return "1".equals(t_value);
    }

    /**
     * Writes the string form, so isSelect() and getT_value() stay in step.
     */
    public void setSelect(boolean isSelect) {
        if (isSelect) {
            t_value = "1";
        } else {
            t_value = "0";
        }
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

    public String getT_value() {
        return t_value;
    }

    public void setT_value(String t_value) {
        this.t_value = t_value;
    }

    public ArrayList<ArrayList<MaterialCategoryModel>> getCategory() {
        return category;
    }

    public void setCategory(
            ArrayList<ArrayList<MaterialCategoryModel>> category) {
        this.category = category;
    }

    /**
     * Two types count as equal when their t_id strings match; every other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        return this.t_id.equals(((MaterialTypeModel) o).t_id);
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
     * Returns only the first group and needs at least one; with an empty category, get(0) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public List<MaterialCategoryModel> getAttrsList() {
        return category.get(0);
    }

}
