/*
 * Groups three lists for store mall data: advert entries of MaterialsRecommendModel, goods of
 * MaterialsStoreModel and sets of MaterialsClassifyModel. Each list is stored and returned by
 * reference without copying, so a getter returns null until its setter runs.
 */
package com.landelin.ygtool.model;

import com.landelin.ygtool.activity.old.commodity.MaterialsRecommendModel;

import java.util.List;

public class StoreMallModel {
    private List<MaterialsRecommendModel> advert;
    private List<MaterialsStoreModel> goods;
    private List<MaterialsClassifyModel> sets;

    public List<MaterialsClassifyModel> getSets() {
        return sets;
    }

    public void setSets(List<MaterialsClassifyModel> sets) {
        this.sets = sets;
    }

    public List<MaterialsRecommendModel> getAdvert() {
        return advert;
    }

    public void setAdvert(List<MaterialsRecommendModel> advert) {
        this.advert = advert;
    }

    public List<MaterialsStoreModel> getGoods() {
        return goods;
    }

    public void setGoods(List<MaterialsStoreModel> goods) {
        this.goods = goods;
    }
}
