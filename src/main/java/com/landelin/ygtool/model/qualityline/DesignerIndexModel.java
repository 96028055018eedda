/*
 * Designer home page data: one InfoBean with profile fields and a list of ArticleBean cases.
 * ArticleBean has the same four fields as CompanyDesignerModel.ArticleListBean but is a separate
 * type. One cannot be passed where the other is expected without copying the values across. Every
 * value is a String, and no class here has a setter.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设计师主页
 */
public class DesignerIndexModel implements Serializable {
    /**
     * Null when the profile is absent, so check it before reading any InfoBean getter.
     */
    private InfoBean info;
    /**
     * getArticle hands out this list object itself, not a copy; it may be null or empty.
     */
    private ArrayList<ArticleBean> article;

    public InfoBean getInfo() {
        return info;
    }

    public ArrayList<ArticleBean> getArticle() {
        return article;
    }

    /**
     * 设计师案例
     */
    public static class ArticleBean implements Serializable {
        private String description;
        private String title;
        private String image;
        private String id;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * 设计师资料
     */
    public static class InfoBean implements Serializable {
        /**
         * All profile values are held as text, including view and laud, which other models also
         * treat as counters; nothing here parses them.
         */
        private String seniority;
        private String project;
        private String company;
        private String offer;
        private String style;
        private String name;
        private String category;
        private String view;
        private String address;
        private String laud;
        private String portrait;
        private String type;

        public String getSeniority() {
            return seniority;
        }

        public String getProject() {
            return project;
        }

        public String getCompany() {
            return company;
        }

        public String getOffer() {
            return offer;
        }

        public String getStyle() {
            return style;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getView() {
            return view;
        }

        public String getAddress() {
            return address;
        }

        public String getLaud() {
            return laud;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getType() {
            return type;
        }
    }
}
