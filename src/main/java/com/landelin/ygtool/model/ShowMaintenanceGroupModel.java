/*
 * Groups maintenance data into two lists. Categories each carry a pid, id and name. Packages each
 * carry an id, a name and their own child list of ShowMaintenanceChildModel items. Only a
 * package's child list can be replaced after the object is built; the category list and each
 * package's id and name are read-only.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 维保分组：类别与套餐
 */
public class ShowMaintenanceGroupModel implements Serializable {
    private ArrayList<CategoryBean> category;
    private ArrayList<SetsBean> sets;

    public ArrayList<CategoryBean> getCategory() {
        return category;
    }

    public ArrayList<SetsBean> getSets() {
        return sets;
    }

    /**
     * 维保类别
     */
    public static class CategoryBean implements Serializable {
        private String pid;
        private String id;
        private String name;

        public String getPid() {
            return pid;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 维保套餐及其维保项
     */
    public static class SetsBean implements Serializable {
        private String id;
        private ArrayList<ShowMaintenanceChildModel> child;
        private String name;

        public String getId() {
            return id;
        }

        public ArrayList<ShowMaintenanceChildModel> getChild() {
            return child;
        }

        /**
         * Replaces the list reference, so later changes to the old list no longer show through
         * this package.
         */
        public void setChild(ArrayList<ShowMaintenanceChildModel> child) {
            this.child = child;
        }

        public String getName() {
            return name;
        }
    }
}
