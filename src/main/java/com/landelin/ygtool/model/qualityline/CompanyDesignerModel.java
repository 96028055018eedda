/*
 * Record for a company or designer in a ranking or detail view: contact details, view and like
 * counters, an attestation flag, location fields and a list of case articles. Every field is a
 * String, counters included, so a caller that changes view or laud has to convert to and from
 * text. Only view and laud have setters, which lets a screen update those two counts in place.
 * Every other value is read-only here.
 */
package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公司、设计师排行与详情
 */
public class CompanyDesignerModel implements Serializable {
    private String nickname;
    private String address;
    private String mobile;
    private String view;
    private String laud;
    private String portrait;
    private String is_attestation;
    /**
     * getArticle_list returns this list object itself, so changes a caller makes to it change the
     * model; it may be null.
     */
    private ArrayList<ArticleListBean> article_list;
    private String uid;
    private String type;
    private String id;
    private String remark;
    /**
     * geohash and distance are plain strings; nothing here computes, parses or checks them.
     */
    private String geohash;
    private String distance;

    public String getNickname() {
        return nickname;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getLaud() {
        return laud;
    }

    public void setLaud(String laud) {
        this.laud = laud;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getIs_attestation() {
        return is_attestation;
    }

    public ArrayList<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getGeohash() {
        return geohash;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * 案例文章
     */
    public static class ArticleListBean implements Serializable {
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
}
