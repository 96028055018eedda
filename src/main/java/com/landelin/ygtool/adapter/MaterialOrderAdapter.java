/*
 * Builds one material order row per CommodityOrderModel: shop name, a status word from the numeric
 * type, the news mark, order number, creation time, the first item's name and image, the summed
 * item count and the order amount. Views come from a ViewHolder kept in the tag, and every field
 * is written on each bind, so recycled rows carry nothing over.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 材料订单列表条目：店铺、状态、订单号、首件商品图、件数与金额。Each item must be a
 * CommodityOrderModel. Orders with unread news show the news mark.
 */
public class MaterialOrderAdapter extends BaseImageAdapter {
    /**
     * Indexed by order type minus one, so type 1 is 待付定金 and type 9 is 已归档.
     */
    private static final String[] statusNames = {"待付定金", "待付款", "待发货", "待收货", "已收货", "退款中", "已退款", "完结订单", "已归档"};

    public MaterialOrderAdapter(BaseActivity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_material_order, parent, false);
            holder = new ViewHolder();
            holder.companyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.news = convertView.findViewById(R.id.iv_news);
            holder.orderSn = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CommodityOrderModel order = (CommodityOrderModel) getItem(position);
        holder.companyName.setText(order.getCompany_name());
        // A type that does not parse becomes -1 and, like 0 or anything above 9, shows an empty
        // status; for example "3" gives index 2, which is 待发货.
        int type = toInt(order.getType());
        holder.status.setText(type >= 1 && type <= statusNames.length ? statusNames[type - 1] : "");
        holder.news.setVisibility(order.isNews() ? View.VISIBLE : View.GONE);
        // A null order number or amount is shown as empty or 0, instead of the text "null" that
        // string concatenation would give.
        holder.orderSn.setText("订单号：" + (order.getOrder_sn() == null ? "" : order.getOrder_sn()));
        holder.time.setText(order.getCreate_time());

        List<CommodityModel> goods = order.getGoods_list();
        // Amounts that are masked ("*…") or not numbers count as 0.
        double count = 0;
        if (goods != null) {
            for (CommodityModel commodity : goods) {
                count += toDouble(commodity.getAmount());
            }
        }
        // With no goods the name is cleared and the loader gets a null path with the default
        // drawable, so a recycled row drops the previous order's first item.
        if (goods != null && goods.size() > 0) {
            holder.goodsName.setText(goods.get(0).getName());
            ImageUtil.loadImage(context, goods.get(0).getImage_path(), R.drawable.im_default_load_image, holder.image);
        } else {
            holder.goodsName.setText("");
            ImageUtil.loadImage(context, null, R.drawable.im_default_load_image, holder.image);
        }
        // The double sum is truncated, not rounded: amounts "2" and "1.5" add up to 3.5 and show
        // 共3件商品.
        holder.count.setText("共" + (int) count + "件商品");
        holder.money.setText("￥" + (order.getOrder_amount() == null ? "0" : order.getOrder_amount()));
        return convertView;
    }

    /**
     * Any parse failure, null included, yields -1, which lies outside the status range.
     */
    private int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    private class ViewHolder {
        TextView companyName;
        TextView status;
        View news;
        TextView orderSn;
        ImageView image;
        TextView goodsName;
        TextView count;
        TextView money;
        TextView time;
    }
}
