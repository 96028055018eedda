/*
 * Carries two separate lists of CommodityModel entries, goods_list1 and goods_list2, each null
 * until its setter runs.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的商品
 */
public class CommodityManagerModel implements Serializable {
    /**
     * Getters return the stored list reference, so edits made through it change this model.
     */
    private List<CommodityModel> goods_list1;
    private List<CommodityModel> goods_list2;

    public List<CommodityModel> getGoods_list1() {
        return goods_list1;
    }

    public void setGoods_list1(List<CommodityModel> goods_list1) {
        this.goods_list1 = goods_list1;
    }

    public List<CommodityModel> getGoods_list2() {
        return goods_list2;
    }

    public void setGoods_list2(List<CommodityModel> goods_list2) {
        this.goods_list2 = goods_list2;
    }
}
