/*
 * Shows brands from a list of BrandModel in a RecyclerView, each row inflated from
 * item_company_main with a logo image and a name. When the hosting activity's getNowType() is 5 or
 * 6, the count gains one trailing row past the last brand. Binding skips the logo and name for
 * that row, and tapping its image starts AddBrandActivity with null instead of a brand. For other
 * types every row maps one-to-one onto the list. Each holder is its own click listener and
 * remembers the position it was last bound to.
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

public class BrandAdapter2 extends RecyclerView.Adapter {

    private BaseActivity activity;
    private List<BrandModel> brands;
    private boolean selected=false;
    private int selectedPosition=0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder creates only BrandViewHolder instances.
        bindItem((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        return inflateItemView(parent, viewType);
    }

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public BrandAdapter2(BaseActivity activity, ArrayList<BrandModel> list) {
        super();
        this.activity = activity;
        this.brands=list;
    }



    public BrandViewHolder inflateItemView(ViewGroup parent, int viewTypeID) {

        return new BrandViewHolder(LayoutInflater.from(activity).inflate(
                R.layout.item_company_main, parent, false));
    }

    public void bindItem(BrandViewHolder viewHolder, int i) {
        viewHolder.imageView.setOnClickListener(viewHolder);
        // An index equal to size is the extra trailing row from getItemCount, which has no
        // BrandModel, so get(i) would throw. With 3 brands and type 5, rows 0 to 2 load data and
        // row 3 keeps the view's existing image and text.
        if(brands.size()!=i) {
            ImageUtil.loadImage(activity, brands.get(i).getLogo_path(), viewHolder.imageView);
            viewHolder.nameView.setText(brands.get(i).getBrand());
        }
        // Set on every bind because holders are reused; onClick maps the tap back to the row
        // through it.
        viewHolder.setPosition(i);
    }

    @Override
    public int getItemCount() {
        // for types 5 and 6 an extra trailing item opens AddBrandActivity without a brand
        return (activity.getNowType()==5||activity.getNowType()==6)?brands.size()+1:brands.size();
    }

    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BrandViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_company_name);
        }

        private ImageView imageView;
        private TextView nameView;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            selectedPosition=this.position;
            switch (v.getId()) {
                case R.id.iv_img:
                    // For types 5 and 6, position equal to size is the trailing row, so null is
                    // passed; otherwise the row's BrandModel is passed. The result returns to the
                    // activity with request code 1.
                    activity.startActivityForResult(AddBrandActivity.class, activity.getNowType()==5||activity.getNowType()==6?(brands.size()==this.position?null:brands.get(this.position)):brands.get(this.position), 1);
                    break;

                default:
                    break;
            }

        }
    }
}
