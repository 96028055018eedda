/*
 * Shows maintenance notice rows with the project name, start date plus term in months, description
 * and a reminder switch. A click on a switch goes to NoticeSwitchListener, whose request result
 * arrives in NoticeUpdateCallBack, which then calls updateItem to store the model and redraw. The
 * activity must be a NoticeDetailsActivity, because it is cast and kept for those callbacks'
 * toasts.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.owner.home.NoticeDetailsActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaintainNoticeModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 维护保养界面列表的adapter
 */
public class MaintainNoticeAdapter extends BaseImageAdapter {

	/**
	 * Holds whichever item was bound last; every getView call overwrites it.
	 */
	private MaintainNoticeModel model;
    NoticeDetailsActivity activity;
	public MaintainNoticeAdapter(BaseActivity activity, List items) {
		super(activity, items);
        this.activity=(NoticeDetailsActivity)activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_notice_details, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.noticeSwitch = (Switch) convertView.findViewById(R.id.cb_notice);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		model = (MaintainNoticeModel) getItem(position);
        holder.name.setText(model.getProject_name());
		// A missing time is written back into the model as "0", so it formats as the epoch date
		// instead of failing to parse.
		if (model.getTime() == null || model.getTime().isEmpty())
		    model.setTime("0");
		// The time is in seconds and is scaled to milliseconds; for example, "86400" becomes
		// 86400000 ms, one day after the epoch.
		String time=formatDate("yyyy/MM/dd",Long.parseLong(""+model.getTime())*1000L);
		holder.time.setText(time+"(" + model.getTerm() + "个月)");
		holder.description.setText(model.getDescription());
		// The switch is on only when notice equals "2"; its state at bind time is passed to the
		// listener.
		holder.noticeSwitch.setChecked("2".equals(model.getNotice()));
        holder.noticeSwitch.setTag(position);
		boolean checked=holder.noticeSwitch.isChecked();
		holder.noticeSwitch.setOnClickListener(new NoticeSwitchListener(this,position,checked));
        return convertView;
	}

    void updateItem(int position,MaintainNoticeModel model){
        mList.remove(position);
        mList.add(position, model);
        notifyDataSetChanged();
    }

	private class ViewHolder {
		private TextView name, time, description;
		private Switch noticeSwitch;
	}
    /**
     * 按制定格式返回时间
     */
    protected String formatDate(String format,Long date){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d=new Date(date);
        return sdf.format(d);
    }
}
