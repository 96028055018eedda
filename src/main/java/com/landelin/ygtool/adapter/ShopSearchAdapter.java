/*
 * Binds a RecyclerView of nearby shops. setData supplies the shop list together with a map from
 * category id to category name. onBindViewHolder fills each row with photo, name, address,
 * category name, distance, tags and up to two coupons. Each row's company area gets a
 * ShopClickListener, which hands the holder, model and position to the ItemBinder set through
 * setListener. The context passed in must be a BaseActivity, because it is cast and used for image
 * loading.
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
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CouponBean;
import com.landelin.ygtool.model.NearbyShopModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家搜索列表适配器
 */
public class ShopSearchAdapter extends RecyclerView.Adapter {

    private List<?> items;
    /**
     * Keyed by category id. Each shop's category id is looked up here to get the category text
     * shown in its row.
     */
    private Map<String, String> categoryNames;
    private Context context;
    private BaseActivity activity;
    /**
     * Package-visible so ShopClickListener can read it at click time. It may be null.
     */
    ItemBinder listener;

    public ShopSearchAdapter(Context context) {
        this.context = context;
        // Throws ClassCastException if the context is not a BaseActivity.
        activity = (BaseActivity) context;
        setData(null, null);
    }

    /**
     * When both arguments are null, empty defaults are used so getItemCount returns 0. The
     * constructor starts the adapter in that state.
     */
    public void setData(List<?> items, Map<String, String> categoryNames) {
        if (items == null && categoryNames == null) {
            items = new ArrayList();
            categoryNames = new HashMap<>();
        }
        this.items = items;
        this.categoryNames = categoryNames;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_classify_material_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShopViewHolder viewHolder = (ShopViewHolder) holder;
        final NearbyShopModel model = (NearbyShopModel) items.get(position);

        List<CouponBean> couponBeanList = model.getCoupon();
        // Both coupon rows are hidden first because holders are recycled. Otherwise a row that
        // earlier showed coupons would keep them.
        viewHolder.coupon2Layout.setVisibility(View.GONE);
        viewHolder.coupon1Layout.setVisibility(View.GONE);
        if (couponBeanList != null) {
            // Case 2 falls through into case 1, so two coupons show both rows. Size 2 fills row 2
            // from index 1, then row 1 from index 0. Size 1 fills only row 1, and any other size
            // leaves both rows hidden.
            switch (couponBeanList.size()) {
                case 2:
                    viewHolder.coupon2Layout.setVisibility(View.VISIBLE);
                    viewHolder.coupon2Text.setText(couponBeanList.get(1).getTitle());
                    ImageUtil.loadImage(activity,
                            couponBeanList.get(1).getImage(),
                            R.drawable.im_default_load_image,
                            viewHolder.coupon2Image);
                case 1:
                    viewHolder.coupon1Layout.setVisibility(View.VISIBLE);
                    viewHolder.coupon1Text.setText(couponBeanList.get(0).getTitle());
                    ImageUtil.loadImage(activity,
                            couponBeanList.get(0).getImage(),
                            R.drawable.im_default_load_image,
                            viewHolder.coupon1Image);
                    break;
                default:
                    break;
            }
        }

        // Tags separated by vertical bars are shown joined with the Chinese enumeration comma, so
        // a|b|c becomes a、b、c. The bar is escaped because replaceAll takes a regular expression.
        // Null tags clear the text so recycled rows don't keep old tags.
        if (model.getTags() != null)
            viewHolder.tagText.setText(model.getTags().replaceAll("\\|", "、"));
        else
            viewHolder.tagText.setText("");

        ImageUtil.loadImage(activity,
                model.getPhoto(),
                R.drawable.im_default_load_image,
                viewHolder.shopImage);
        viewHolder.nameText.setText(model.getName());
        viewHolder.addressText.setText(model.getAddress());
        viewHolder.categoryText.setText(categoryNames.get(model.getCategory_id()));
        viewHolder.distanceText.setText(model.getDistanceX());
        // A new listener is attached on every bind, so a click reports this binding's model and
        // position rather than those of an earlier row that used the same holder.
        viewHolder.companyLayout.setOnClickListener(new ShopClickListener(this, viewHolder, model, position));
    }

    private <T extends View> T findView(View v, int id) {
        return (T) v.findViewById(id);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ShopViewHolder extends RecyclerView.ViewHolder {
        ImageView shopImage;
        ImageView coupon1Image;
        ImageView coupon2Image;
        TextView coupon1Text;
        TextView coupon2Text;
        TextView nameText;
        TextView tagText;
        TextView addressText;
        TextView categoryText;
        TextView distanceText;
        LinearLayout companyLayout;
        LinearLayout coupon1Layout;
        LinearLayout coupon2Layout;

        ShopViewHolder(View convertView) {
            super(convertView);
            shopImage = findView(convertView, R.id.iv_spinner_img);
            nameText = findView(convertView, R.id.tv_company_name);
            addressText = findView(convertView, R.id.tv_address);
            categoryText = findView(convertView, R.id.tv_classify);
            distanceText = findView(convertView, R.id.tv_distance);
            companyLayout = findView(convertView, R.id.ll_company);
            coupon1Layout = findView(convertView, R.id.ll_coupon1);
            coupon2Layout = findView(convertView, R.id.ll_coupon2);
            coupon1Image = findView(convertView, R.id.iv_coupon1);
            coupon2Image = findView(convertView, R.id.iv_coupon2);
            coupon1Text = findView(convertView, R.id.tv_coupon1);
            coupon2Text = findView(convertView, R.id.tv_coupon2);
            tagText = findView(convertView, R.id.tv_tag);
        }
    }

    public void setListener(ItemBinder listener) {
        this.listener = listener;
    }
}
