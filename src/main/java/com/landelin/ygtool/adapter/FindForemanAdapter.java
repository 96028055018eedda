/*
 * Supplies list rows from the lv_item_find_foreman layout, inflating a row only when no recycled
 * view is passed in and keeping an empty holder object as that row's tag.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;

import java.util.List;

public class FindForemanAdapter extends BaseImageAdapter {
	public FindForemanAdapter(BaseActivity context, List list) {
		super(context,list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForemanViewHolder holder=null;
		// A recycled row already carries its holder in its tag, so each row view is inflated only
		// once.
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_find_foreman, null);
			holder=new ForemanViewHolder();
			convertView.setTag(holder);
		}else{
			holder=(ForemanViewHolder)convertView.getTag();
		}

		return convertView;
	}

	private class ForemanViewHolder {

	}
}
