/*
 * Forwards a click on a goods row to the adapter's ItemBinder, passing the holder, model and
 * position captured when the row was bound.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.model.GoodsModel;

class GoodsClickListener
        implements View.OnClickListener
{
    GoodsClickListener(GoodsAdapter adapter, RecyclerView.ViewHolder viewHolder, GoodsModel goods, int position)
    {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The listener is looked up on each click, so clicks are ignored until setItemListener
        // installs one.
        if(adapter.itemListener != null)
            adapter.itemListener.bindItem(viewHolder, goods, position);
    }

    final GoodsAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;
    final GoodsModel goods;
    final int position;
}
