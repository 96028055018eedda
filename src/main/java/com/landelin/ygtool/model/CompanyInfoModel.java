package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公司数据
 */

public class CompanyInfoModel implements Serializable {
    private ArrayList<BrandModel> brand;//品牌
    private ArrayList<String> goods_type;//商品款式
    private ArrayList<String> tags;//公司标签
    private String company_type;//公司类型
    private CompanyModel row;//公司信息

    /**
     * Joins the tags with commas, so ["a","b","c"] gives "a,b,c" and an empty list gives "". The
     * getter returns a String while setTags takes a list.
     */
    public String getTags() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tags.size(); i++) {
            buffer.append(tags.get(i) + ",");
        }
        // Only trims when something was appended, so an empty buffer is left alone.
        if (buffer.length() != 0) {
            buffer.deleteCharAt(buffer.length() - 1);//删除末尾多余逗号
        }
        return buffer.toString();
    }

    public void setTags(ArrayList<String > tags) {
        this.tags = tags;
    }

    public String getCompany_type() {
        // A null value comes back as "", so callers always get a non-null string.
        return company_type == null ? "" : company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    /**
     * @return the row
     */
    public CompanyModel getRow() {
        return row;
    }

    /**
     * @param row
     *            the row to set
     */
    public void setRow(CompanyModel row) {
        this.row = row;
    }

    /**
     * @return the goods_type
     */
    public ArrayList<String> getGoods_type() {
        return goods_type;
    }

    /**
     * @param goods_type
     *            the goods_type to set
     */
    public void setGoods_type(ArrayList<String> goods_type) {
        this.goods_type = goods_type;
    }

    /**
     * @return the brand
     */
    public ArrayList<BrandModel> getBrand() {
        return brand;
    }

    /**
     * @param brand
     *            the brand to set
     */
    public void setBrand(ArrayList<BrandModel> brand) {
        this.brand = brand;
    }

}
