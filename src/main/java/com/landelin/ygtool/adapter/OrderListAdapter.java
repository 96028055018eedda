/*
 * Binds OrderModel items to project rows with photo, name, address, progress, a time line and
 * budget, recycling rows through a ViewHolder in the view tag. Each bind attaches new listeners:
 * OrderPositionClickListener on the progress button, which finds its item by the position in the
 * button's tag, and OrderItemClickListener on the row, which reads the holder's order. The
 * expenseMode flag is false unless given and only changes where a row click leads.
 */
package com.landelin.ygtool.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.DateUtil;

import java.util.List;

public class OrderListAdapter extends BaseImageAdapter {

	/**
	 * Scratch buffer for the address text; it is reset on each bind that has an address.
	 */
	private String addressText;
	boolean expenseMode=false;
	BaseActivity activity;
	public OrderListAdapter(BaseActivity activity ,List items,boolean expenseMode) {
		super(activity, items);
		this.activity=activity;
		this.expenseMode=expenseMode;

	}


	public OrderListAdapter(BaseActivity activity ,List items) {
	this(activity,items,false);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_fragment_project_list, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_img);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.positionButton = (View) convertView.findViewById(R.id.btn_position_info);
			holder.area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.position = (TextView) convertView.findViewById(R.id.tv_position);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderModel item = (OrderModel) getItem(position);
		ImageUtil.loadImage(context, item.getPhoto(), R.drawable.im_default_load_image,holder.image);
		if(item.getAddress()!=null) {
			addressText = "";
			// Joins province, city, district and street with no separator and skips null parts;
			// for example, "A", null, "C" and "D" give "ACD".
			addressText+=item.getAddress().getProvince() == null ? "" : item.getAddress().getProvince();
			addressText+=item.getAddress().getCity() == null ? "" : item.getAddress().getCity();
			addressText+=item.getAddress().getDistrict() == null ? "" : item.getAddress().getDistrict();
			addressText+=item.getAddress().getAddress() == null ? "" : item.getAddress().getAddress();
			holder.area.setText(addressText);
		} else {
			holder.area.setText("");
		}
		holder.order = item;

		holder.position.setText("当前进度："+item.getProcess());
		// Uses the nickname when the project name is null or empty.
		if(!TextUtils.isEmpty(item.getProject_name()))
			holder.name.setText(item.getProject_name());
		else
			holder.name.setText(item.getNickname());
		String time="";
		String timeDesc1="";
		String timeDesc2="";
		// A finished date takes priority, and only "<date>项目完成" is shown. Otherwise the create
		// date is shown, followed by the elapsed day count when that date lies in the past. Both
		// dates are Unix seconds held in strings, and non-numeric text makes Integer.parseInt
		// throw NumberFormatException.
		if (item.getFinished_date() != null && !item.getFinished_date().isEmpty()) {
			timeDesc2 = DateUtil.formatUnixTime(Integer.parseInt(item.getFinished_date()))+"项目完成";
		}else if (item.getCreate_date() != null && !item.getCreate_date().isEmpty()) {
			time=DateUtil.formatUnixTime(Integer.parseInt(item.getCreate_date()));
            if (Integer.parseInt(item.getCreate_date())*1000L < System.currentTimeMillis())
                timeDesc1="至今【"+"第"+(System.currentTimeMillis()/1000-Integer.parseInt(item.getCreate_date()))/24/60/60+"天】";
		}
        if(timeDesc1!=null&&!timeDesc1.isEmpty())
             time+=timeDesc1;
		if(timeDesc2!=null&&!timeDesc2.isEmpty())
			time+=timeDesc2;
		holder.time.setText(time);
		holder.money.setText("预算：" + item.getProject_amount() + "元");

		// Stores the position so OrderPositionClickListener can look up the item.
		holder.positionButton.setTag(position);
		holder.positionButton.setOnClickListener(new OrderPositionClickListener(this));
		convertView.setOnClickListener(new OrderItemClickListener(this));
		return convertView;
	}


	class ViewHolder {
		public OrderModel order;
		ImageView image;
		TextView name;
		TextView money;
	    View positionButton;
		TextView area;
		TextView position;
		TextView time;

	}

}
