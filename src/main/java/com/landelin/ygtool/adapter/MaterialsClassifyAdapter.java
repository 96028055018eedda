/*
 * Shows material categories in a RecyclerView, each row pairing a category name with a local
 * drawable picked from its id, and forwards taps on a row's container to an optional ItemBinder
 * set through setOnItemClickListener. The context must be a BaseActivity, because the constructor
 * casts it. parseId and iconFor turn the string id into a one-based index into the ten-entry icon
 * table.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.MaterialsClassifyModel;

import java.util.List;

/**
 * 材料之分类
 */

public class MaterialsClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MaterialsClassifyModel> items;
    /**
     * Indexed by category id minus one, so id "1" maps to ic_bed and id "10" to ic_lease.
     */
    private int[] iconResIds = {R.drawable.ic_bed, R.drawable.ic_bathroom, R.drawable.ic_lighting, R.drawable.ic_fishing, R.drawable.ic_soft, R.drawable.ic_electrical, R.drawable.ic_special_sale, R.drawable.ic_soft_custom, R.drawable.ic_plant, R.drawable.ic_lease};
    private BaseActivity activity;
    /**
     * Package-private so that MaterialsClassifyClickListener can read it when a tap happens; while
     * it is null, taps are ignored.
     */
    ItemBinder itemClickListener;

    public void setOnItemClickListener(ItemBinder itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MaterialsClassifyAdapter(Context context, List<MaterialsClassifyModel> items) {
        this.context = context;
        this.items = items;
        activity = (BaseActivity) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_head_two, parent, false);

        MaterialsClassifyViewHolder viewHolder = new MaterialsClassifyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaterialsClassifyViewHolder viewHolder = (MaterialsClassifyViewHolder) holder;
        MaterialsClassifyModel model = items.get(position);
        viewHolder.iconView.setImageResource(iconFor(model.getId()));
        viewHolder.nameView.setText(model.getName());

        // A new listener is built on each bind, capturing this row's holder, model and position.
        viewHolder.container.setOnClickListener(new MaterialsClassifyClickListener(this,viewHolder,model,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private int iconFor(String id) {
        // An id that parses to -1 falls back to the first icon; otherwise id "3" gives index 2,
        // ic_lighting. Only numeric ids from 1 to 10 land inside the array.
        return parseId(id) == -1 ? iconResIds[0] : iconResIds[parseId(id) - 1];
    }

    /**
     * Returns -1 for a null or empty id and for text Integer.valueOf rejects, such as "abc"; the
     * literal "-1" also returns -1 and so gets the same fallback icon.
     */
    private int parseId(String id) {
        int value = -1;
        if (!TextUtils.isEmpty(id)) {
            try {
                value = Integer.valueOf(id);
            } catch (Exception e) {
            }
        }
        return value;
    }

    private <T extends View> T findViewInRow(View view, int id) {
        return (T) view.findViewById(id);
    }

    class MaterialsClassifyViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        LinearLayout container;

        public MaterialsClassifyViewHolder(View itemView) {
            super(itemView);
            iconView = findViewInRow(itemView, R.id.iv_pic);
            nameView = findViewInRow(itemView, R.id.tv_material_name);
            container = findViewInRow(itemView, R.id.ll_material);
        }
    }
}
