/*
 * Forwards a tap on a commodity image to an ItemBinder, passing the view holder, model and
 * position captured when the row was bound. If no ItemBinder was given the tap does nothing.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CommodityImageModel;

/*package*/ class CommodityImageClickListener implements View.OnClickListener {

    final  CommodityImageAdapter adapter;
    final ItemBinder listener ;
    final  RecyclerView.ViewHolder holder ;
    final  CommodityImageModel model ;
    final int position ;

    CommodityImageClickListener(CommodityImageAdapter adapter, ItemBinder listener, RecyclerView.ViewHolder holder, CommodityImageModel model, int position) {
        this.adapter =adapter;
        this.listener=listener;
        this.holder=holder;
        this.model=model;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.bindItem(holder, model, position);
        }
    }
}
