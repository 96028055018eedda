/*
 * Opens a collected product's detail screen, passing its goods id, when its goods_status is "1";
 * any other status, including null, only shows a toast.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.AdapterView;

import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.util.ToastUtil;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionActivity activity;

    CollectionItemClickListener(CollectionActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The constant comes first in equals, so a null status goes to the toast instead of
        // throwing.
        if ("1".equals(((CollectionModel) this.activity.collectionList.get(i)).getGoods_status())) {
            // i indexes collectionList, the filtered list shown on screen.
            this.activity.startActivity(CommodityInfoActivity.class, ((CollectionModel) this.activity.collectionList.get(i)).getGoods_id());
        } else {
            ToastUtil.showToast(this.activity, "该商品已被下架，无法查看");
        }
    }
}
