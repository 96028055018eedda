/*
 * Bundles three lists for one package query: products as MaterialsDispalyModel, category
 * navigation entries, and styles. Each list is read-only and stays null until filled from outside
 * this class.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按套餐查询的商品：商品、分类导航、风格
 */
public class StoreMaterialsModel implements Serializable {
    private ArrayList<MaterialsDispalyModel> goods_list;
    private ArrayList<NavigationBean> navigation;
    private ArrayList<StyleBean> style;

    public ArrayList<MaterialsDispalyModel> getGoods_list() {
        return goods_list;
    }

    public ArrayList<NavigationBean> getNavigation() {
        return navigation;
    }

    public ArrayList<StyleBean> getStyle() {
        return style;
    }
}
