/*
 * Renders commodity rows in a list: getView inflates or recycles a row, caches its child views in
 * a view holder, and the holder's bind fills name, price, monthly sales, stock, description and
 * thumbnail. The activity and getItem come from BaseListAdapter.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * CommodityListAdapter.java
 * Function：商品条目适配器
 */
public class CommodityListAdapter extends BaseListAdapter {

    /**
     * 构造方法
     */
    public CommodityListAdapter(BaseActivity activity, List list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CommodityViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(
                    R.layout.lv_item_commodity_list, null);
            holder = new CommodityViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.iv_img);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.flagLayout = (LinearLayout) view.findViewById(R.id.ll_flag);
            holder.flagText = (TextView) view.findViewById(R.id.tv_flag);
            holder.moneyText = (TextView) view.findViewById(R.id.tv_money);
            holder.countText = (TextView) view.findViewById(R.id.tv_count);
            holder.stockText = (TextView) view.findViewById(R.id.tv_stock);
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_description);
            view.setTag(holder);
        } else {
            holder = (CommodityViewHolder) view.getTag();
        }
        // getItem is cast to CommodityModel, so the list must hold only that type.
        holder.bind((CommodityModel) getItem(position));
        return view;

    }

    /**
     * 商品条目 视图持有者
     */
    private class CommodityViewHolder {
        TextView nameText;
        TextView moneyText;
        TextView countText;
        TextView descriptionText;
        TextView stockText;
        ImageView imageView;
        TextView flagText;
        LinearLayout flagLayout;

        public void bind(CommodityModel model) {
            // A null item leaves the row as it is, so a recycled row keeps its earlier content.
            if (model != null) {
                nameText.setText(model.getName());
                // A price equal to the literal text "null" is shown as zero: "null" becomes "￥0",
                // while "12.5" becomes "￥12.5".
                moneyText.setText("￥" + (model.getPrice().equals("null") ? "0" : model.getPrice()));
                countText.setText("月销量：" + model.getSales() + "件");
                stockText.setText("库存量：" + model.getStock() + "件");
                descriptionText.setText(model.getDescription());
                // The flag area is hidden on every bind, whatever the item holds.
                flagLayout.setVisibility(View.GONE);
                ImageUtil.loadImage(activity, model.getThumb(), R.drawable.im_default_load_image, imageView);
            }

        }
    }
}
