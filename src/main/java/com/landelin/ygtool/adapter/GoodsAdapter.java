/*
 * Shows goods in a RecyclerView with image, name, price and monthly sales per row. setGoods
 * replaces the data (null becomes an empty list) and redraws it. Each bind attaches a
 * GoodsClickListener to the row layout, which reports the click to the package-visible
 * itemListener that setItemListener installs.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.GoodsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {

    private List<GoodsModel> goods;
    private BaseActivity activity;
    ItemBinder itemListener;


    public void setItemListener(ItemBinder itemListener) {
        this.itemListener = itemListener;
    }

    public GoodsAdapter(BaseActivity activity) {
        this.activity = activity;
        // The goods field is still null during construction, so the adapter starts with an empty
        // list.
        setGoods(goods);

    }

    /**
     * 设置商品数据
     */
    public void setGoods(List<GoodsModel> brands) {
        this.goods = brands == null ? new ArrayList<GoodsModel>() : brands;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(activity).inflate(
                R.layout.adapter_commodity_display, parent, false);

        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        GoodsModel goodsModel = goods.get(position);
        ImageUtil.loadImage(activity, goodsModel.getImage(), R.drawable.im_default_load_image, viewHolder.imageView);
        viewHolder.nameText.setText(goodsModel.getName());
        // The material text is filled and then hidden right after, so it never shows.
        viewHolder.materialText.setText("材质：" + goodsModel.getModel());
        viewHolder.materialText.setVisibility(View.GONE);
        // The price is shown as given, with no currency sign or "null" handling.
        viewHolder.moneyText.setText(goodsModel.getPrice());
        viewHolder.countText.setText("月销量：" + goodsModel.getSales() + "件");
        // The whole row layout takes the click, with the holder, model and position captured at
        // this bind.
        viewHolder.itemLayout.setOnClickListener(new GoodsClickListener(this, holder, goodsModel, position));

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    public class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameText;
        TextView materialText;
        LinearLayout flagLayout;
        TextView flagText;
        TextView moneyText;
        TextView countText;
        LinearLayout itemLayout;


        public GoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            materialText = (TextView) itemView.findViewById(R.id.tv_material);
            flagLayout = (LinearLayout) itemView.findViewById(R.id.ll_flag);
            flagText = (TextView) itemView.findViewById(R.id.tv_flag);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);

        }
    }

}
