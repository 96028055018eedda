/*
 * Shows recommended materials in a RecyclerView, loading each model's image URL into the row's
 * picture view and forwarding taps on that picture to an optional ItemBinder set through
 * setOnItemClickListener. The context must be a BaseActivity, because the constructor casts it and
 * images are loaded through it.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialsRecommendModel;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料之首页推荐
 */

public class MaterialsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MaterialsRecommendModel> items;
    private Context context;
    private BaseActivity activity;
    /**
     * Read by MaterialsRecommendClickListener when a tap happens; while it is null, taps are
     * ignored.
     */
    ItemBinder itemClickListener;

    public void setOnItemClickListener(ItemBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MaterialsRecommendAdapter(Context context, List<MaterialsRecommendModel> items) {

        this.context = context;
        activity = (BaseActivity) context;
        // A null list is replaced by an empty one, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<MaterialsRecommendModel>() : items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_head_three, parent, false);

        MaterialsRecommendViewHolder viewHolder = new MaterialsRecommendViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MaterialsRecommendModel model = items.get(position);
        MaterialsRecommendViewHolder viewHolder = (MaterialsRecommendViewHolder) holder;

        ImageUtil.loadImage(activity, model.getImage(), viewHolder.picView);

        // A new listener is built on each bind, capturing this row's holder, model and position.
        viewHolder.picView.setOnClickListener(new MaterialsRecommendClickListener(this,viewHolder,model,position));
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    private <T extends View> T findViewInRow(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Looks up the row's views once per created holder so that binding does not repeat
     * findViewById.
     */
    class MaterialsRecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout advanceLayout;
        TextView titleView;
        TextView materialNameView;
        ImageView picView;

        public MaterialsRecommendViewHolder(View itemView) {
            super(itemView);
            advanceLayout = findViewInRow(itemView, R.id.ll_advance);
            titleView = findViewInRow(itemView, R.id.tv_title);
            materialNameView = findViewInRow(itemView, R.id.tv_material_name);
            picView = findViewInRow(itemView, R.id.iv_pic);
        }
    }
}
