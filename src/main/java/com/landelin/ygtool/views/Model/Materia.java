/*
 * Serializable container of material categories: a list of groups, each holding items that pair a
 * name with a value.
 */
package com.landelin.ygtool.views.Model;

import java.io.Serializable;
import java.util.List;

/**
 * 将材料分类信息
 */
public class Materia implements Serializable{

    /**
     * Top-level list of category groups, exposed through getC_list and setC_list.
     */
    private List<CategoryGroup> c_list;

    public List<CategoryGroup> getC_list() {
        return c_list;
    }

    public void setC_list(List<CategoryGroup> c_list) {
        this.c_list = c_list;
    }

    public static class CategoryGroup {

        private List<CategoryItem> items;

        public List<CategoryItem> getItems() {
            return items;
        }

        public static class CategoryItem {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
