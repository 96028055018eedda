/*
 * RecyclerView adapter for a grid of brand logos and names, optionally followed by one extra slot
 * for adding a brand. Each holder listens for taps on its logo and remembers its position. A tap
 * records the selection and, when the add slot is shown, opens AddBrandActivity with request code
 * 1, passing the tapped brand to edit, or null for the add slot.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.person.AddBrandActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BrandModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter3 extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<BrandModel> brands;

    /**
     * When true, getItemCount reports one row more than the brand list, and that extra last
     * position is the add slot.
     */
    private boolean showAddItem = true;//是否显示添加按钮

    private boolean selectionEnabled = false;
    private int selectedPosition = 0;//当前选择的项

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    public BrandAdapter3(BaseActivity activity, ArrayList<BrandModel> brands, boolean showAddItem) {
        this.activity = activity;
        this.brands = brands;
        this.showAddItem = showAddItem;
    }

    public BrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_brand, parent, false);

        return new BrandViewHolder(v);
    }

    public void bindBrandViewHolder(BrandViewHolder holder, int position) {
        // The holder itself is the click listener and reads its stored position, so setPosition
        // below must run on every bind.
        holder.logoView.setOnClickListener(holder);

        //最后一项为添加品牌
        if (brands.size() != position) {
            ImageUtil.loadImage(activity, brands.get(position).getLogo_path(), holder.logoView);
            holder.nameView.setText(brands.get(position).getBrand());
        }

        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return showAddItem ? brands.size() + 1 : brands.size();
    }


    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;//Item位置

        private ImageView logoView;
        private TextView nameView;

        public BrandViewHolder(View v) {
            super(v);
            logoView = (ImageView) v.findViewById(R.id.iv_img);
            nameView = (TextView) v.findViewById(R.id.tv_company_name);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Recorded on every logo tap, even when the add slot is hidden and nothing opens.
            selectedPosition = position;

            switch (v.getId()) {
                case R.id.iv_img:
                    //判断是否显示添加按钮
                    if (showAddItem) {
                        activity.startActivityForResult(AddBrandActivity.class, brands.size() == position ? null : brands.get(position), 1);
                    }
                    break;
            }
        }
    }

}
