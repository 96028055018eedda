/*
 * Fills a RecyclerView grid of MaterialsDispalyModel cells with thumbnail, name, price and monthly
 * sales, using the base adapter's inflate and view-lookup helpers. Each bind attaches a
 * MaterialsDisplayClickListener that holds the holder, model, position and ItemBinder of that
 * bind.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.MaterialsDispalyModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 材料展示（两列商品网格）。A tap on a cell hands the cell's model to the ItemBinder given to the
 * constructor.
 */
public class MaterialsDisplayAdapter extends BaseRecyclerAdapter<MaterialsDispalyModel> {

    public MaterialsDisplayAdapter(Context context, List<MaterialsDispalyModel> items, ItemBinder listener) {
        super(context, items, listener);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same cell layout, because viewType is not read.
        return new MaterialsDisplayViewHolder(inflateView(R.layout.adapter_commodity_display, parent));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, MaterialsDispalyModel model, int position, ItemBinder listener) {
        MaterialsDisplayViewHolder viewHolder = (MaterialsDisplayViewHolder) holder;
        ImageUtil.loadImage(getContext(), model.getThumb(), R.drawable.im_default_load_image, viewHolder.imageView);
        viewHolder.nameText.setText(model.getName());
        // A null price or sales value falls back to 0, so a cell with sales "12" reads 月销量：12件 and
        // one without sales reads 月销量：0件.
        viewHolder.moneyText.setText("￥" + (model.getPrice() == null ? "0" : model.getPrice()));
        viewHolder.countText.setText("月销量：" + (model.getSales() == null ? "0" : model.getSales()) + "件");
        // The listener is replaced on every bind, so after recycling a tap reports the cell's
        // current model and position rather than those of an earlier bind.
        viewHolder.itemView.setOnClickListener(new MaterialsDisplayClickListener(listener, holder, model, position));
    }

    /**
     * This is an inner, non-static holder, so each instance keeps a reference to its adapter; it
     * looks up its four views once, at creation.
     */
    class MaterialsDisplayViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView moneyText;
        TextView countText;

        public MaterialsDisplayViewHolder(View itemView) {
            super(itemView);
            imageView = findView(itemView, R.id.iv_img);
            nameText = findView(itemView, R.id.tv_name);
            moneyText = findView(itemView, R.id.tv_money);
            countText = findView(itemView, R.id.tv_count);
            // The layout is shared with the company goods list; the material line, flag and
            // bottom bar are not used in this grid.
            itemView.findViewById(R.id.tv_material).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_flag).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_item).setVisibility(View.GONE);
        }
    }
}
