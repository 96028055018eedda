/*
 * Shows each ProductMemoModel as a single-text row with its name, recycling rows through a
 * ViewHolder stored in the view tag.
 */
package com.landelin.ygtool.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProductMemoModel;

import java.util.List;

/**
 *产品备录adapter
 */
public class ProductMemoAdapter extends BaseImageAdapter {
	/**
	 * Keeps the item bound last; each getView call overwrites it.
	 */
	private ProductMemoModel productMemo;

	public ProductMemoAdapter(BaseActivity activity, List items) {
		super(activity, items);

	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and given a holder; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_product_memo_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		productMemo=(ProductMemoModel)getItem(position);
		holder.name.setText(productMemo.getName());
		return convertView;
	}

	private class ViewHolder {
		private TextView name;
	}

}
