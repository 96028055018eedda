/*
 * Shows brand logos in a RecyclerView, one image per row. setBrands replaces the data (null
 * becomes an empty list) and redraws everything, and each bind loads the logo path into the row's
 * image view.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BrandEntity;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BrandEntity> brands;
    private BaseActivity activity;


    public BrandAdapter(BaseActivity activity) {
        this.activity = activity;
        // The brands field is still null when the constructor runs, so this installs an empty
        // list.
        setBrands(brands);

    }

    /**
     * 设置品牌数据
     */
    public void setBrands(List<BrandEntity> brands) {
        this.brands = brands == null ? new ArrayList<BrandEntity>() : brands;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(activity).inflate(
                R.layout.adapter_commodity_brand, parent, false);

        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BrandViewHolder viewHolder = (BrandViewHolder) holder;
        BrandEntity brand = brands.get(position);
        // Only the logo is bound; no click handling is attached to brand rows.
        ImageUtil.loadImage(activity, brand.getLogo_path(), viewHolder.logoView);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }


    class BrandViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_other_brand);
        }
    }

}
