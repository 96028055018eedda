/*
 * Shows a list of CommodityImageModel entries in a RecyclerView, loading each entry's image URL
 * into the single ImageView of its row. It overrides the base adapter's createItemViewHolder and
 * bindViewHolder hooks, and a tap on an image goes through a CommodityImageClickListener to the
 * ItemBinder handed to bindViewHolder.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 商品图片
 */

public class CommodityImageAdapter extends BaseRecyclerAdapter<CommodityImageModel> {
    public CommodityImageAdapter(Context context, List<CommodityImageModel> items, ItemBinder listener) {
        super(context, items, listener);
    }

    @Override
    public void setItems(List<CommodityImageModel> items) {
        super.setItems(items);
        // Calling notifyDataSetChanged right after the base class takes the new list makes the
        // RecyclerView redraw every row.
        notifyDataSetChanged();
    }

    @Override
    public void setListener(ItemBinder listener) {
        super.setListener(listener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommodityImageViewHolder(inflateView(R.layout.adapter_is_custom_soft, parent));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, final CommodityImageModel model, final int position, final ItemBinder listener) {
        CommodityImageViewHolder viewHolder = (CommodityImageViewHolder) holder;
        // The URL is read from getItems() at this position rather than from the model argument.
        ImageUtil.loadImage(getActivity(), getItems().get(position).getImage_url(), viewHolder.imageView);

        // A new listener object is built on each bind, capturing this row's holder, model and
        // position together with the listener passed in.
        viewHolder.imageView.setOnClickListener(new CommodityImageClickListener(this,listener,holder,model,position));

    }

    class CommodityImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public CommodityImageViewHolder(View itemView) {
            super(itemView);
            imageView = findView(itemView, R.id.iv_pic);
        }
    }
}
