package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * List adapter for process items with an image, a name and a status badge. Rows reuse a holder.
 * The status string is parsed to a number, and the number picks the badge text, text color and
 * background. An empty or missing status hides the badge.
 */
public class ProjectInfoAdapter extends BaseImageAdapter {

	/**
	 * Kept here because the holder reads color resources through it.
	 */
	private final BaseActivity activity;

	public ProjectInfoAdapter(BaseActivity activity, List items) {
		super(activity, items);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProjectViewHolder holder = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_project_info, null);
			holder = new ProjectViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.status = (TextView) convertView.findViewById(R.id.tv_status);

			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}
		// The list must hold ProcessModel items, or this cast throws.
		ProcessModel model = (ProcessModel) getItem(position);
		// The placeholder drawable is shown until the image loads or if it fails.
		ImageUtil.loadImage(context, model.getImg_path(),
				R.drawable.im_default_load_image, holder.photo);
		holder.title.setText(model.getName());
		// A null or empty status hides the badge. Any other value must be numeric, since parseInt
		// throws on text such as "a".
		if (model.getStatus() != null && !model.getStatus().isEmpty()) {
			holder.status.setVisibility(View.VISIBLE);
			holder.updateStatus(Integer.parseInt(model.getStatus()));
		} else {
			holder.status.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ProjectViewHolder {
		public ImageView photo;
		public TextView title;
		public TextView time;
		public TextView status;

		/**
		 * Maps 0 to "未开始", 1 to "已开始", 2 to "待验收" and 3 to "已完成", with matching color and
		 * background resources. Any other number, such as 7, is shown like 0.
		 */
		public void updateStatus(int status) {
			switch (status) {
			case 0:
				this.status.setTextColor(activity.getResources().getColor(
						R.color.tffd333));
				this.status
						.setBackgroundResource(R.drawable.btn_bg_status_change1);
				this.status.setText("未开始");
				break;
			case 1:
				this.status.setTextColor(activity.getResources().getColor(
						R.color.tffffff));
				this.status
						.setBackgroundResource(R.drawable.btn_bg_status_change2);
				this.status.setText("已开始");
				break;
			case 2:
				this.status.setTextColor(activity.getResources().getColor(
						R.color.tffffff));
				this.status
						.setBackgroundResource(R.drawable.btn_bg_status_change2);
				this.status.setText("待验收");
				break;
			case 3:
				this.status.setTextColor(activity.getResources().getColor(
						R.color.tffffff));
				this.status
						.setBackgroundResource(R.drawable.btn_bg_status_change3);
				this.status.setText("已完成");
				break;
			default:
				this.status.setTextColor(activity.getResources().getColor(
						R.color.tffd333));
				this.status
						.setBackgroundResource(R.drawable.btn_bg_status_change1);
				this.status.setText("未开始");
				break;
			}

		}
	}

}
