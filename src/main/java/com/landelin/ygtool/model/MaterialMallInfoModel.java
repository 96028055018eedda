/*
 * Carries two lists for the building-materials mall: packages (SetsBean) and styles (StyleBean),
 * each entry an id with a display name. Nothing in this class assigns either list, so both stay
 * null until filled from outside. The getters return the live lists held in the fields.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 建材商城分类信息：套餐与风格
 */
public class MaterialMallInfoModel implements Serializable {
    private ArrayList<SetsBean> sets;
    private ArrayList<StyleBean> style;

    public ArrayList<SetsBean> getSets() {
        return sets;
    }

    public ArrayList<StyleBean> getStyle() {
        return style;
    }

    /**
     * 套餐
     */
    public static class SetsBean implements Serializable {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * 风格
     */
    public static class StyleBean implements Serializable {
        private String style_name;
        private String id;

        public String getStyle_name() {
            return style_name;
        }

        public String getId() {
            return id;
        }
    }
}
