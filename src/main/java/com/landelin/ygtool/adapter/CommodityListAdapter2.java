/*
 * Binds each CommodityModel in the list to an order-line row that shows image, name, price, model,
 * color, size and quantity. Rows are recycled through a ViewHolder stored as the view's tag, so
 * the findViewById lookups run only when a row is first inflated.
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
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

public class CommodityListAdapter2 extends BaseImageAdapter {

	public CommodityListAdapter2(BaseActivity activity ,List items) {
		super(activity, items);
	}

	@Override
	public void setDatas(List newWords) {
		// Replacing the data does not redraw the list by itself; the notify call makes the bound
		// view refresh.
		super.setDatas(newWords);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_order_info_list, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.material = (TextView) convertView.findViewById(R.id.tv_material);
            holder.color = (TextView) convertView.findViewById(R.id.tv_color);
            holder.size = (TextView) convertView.findViewById(R.id.tv_size);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommodityModel item = (CommodityModel) getItem(position);
		ImageUtil.loadImage(context, item.getImage_path(), R.drawable.im_default_load_image,holder.image);
		holder.name.setText(item.getName());
		// A price that starts with "*" is shown exactly as received after the currency sign; any
		// other price goes through toFormat with the pattern "0.00".
		if(item.getPrice().startsWith("*"))
			holder.money.setText("￥"+ item.getPrice());
		else
			holder.money.setText("￥"+ toFormat(item.getPrice(),"0.00"));
		holder.material.setText(item.getModel());
		holder.color.setText(item.getColor());
        holder.size.setText(item.getSize());
        // The quantity gets an "x" in front, so an amount of 3 shows as "x3".
        holder.count.setText("x"+item.getAmount());
		return convertView;
	}


	/**
	 * Holds the row's child views so that recycled rows skip the lookups.
	 */
	private class ViewHolder {
		ImageView image;
		TextView name;
		TextView money;
        TextView material;
        TextView color;
        TextView size;
        TextView count;
	}



}
