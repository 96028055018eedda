/*
 * Feeds an expandable list of maintenance groups, where each group shows its child records
 * followed by one extra row for adding a record. Group rows show the group name and an arrow that
 * follows the expanded state. A child row is either a filled record row or the add row, chosen by
 * whether the child index equals the group's child count. Clicks go to AddOwnerClickListener,
 * which starts the add screen for the group, and to ImagePreviewClickListener, which opens the
 * pictures; both reach the hosting activity through activity2.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MaintenanceOwnerExpandableAdapter extends BaseListAdapter2 {

	/**
	 * The same list passed to the superclass; every count and lookup in this class reads it.
	 */
	private List<ShowMaintenanceGroupModel.SetsBean> groups;

	// 声明引用的的布局
	private LayoutInflater inflater2;

	/**
	 * Package-private so the click listeners in this package can start activities from it.
	 */
	BaseActivity activity2;

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public MaintenanceOwnerExpandableAdapter(BaseActivity activity,
			List<ShowMaintenanceGroupModel.SetsBean> groups) {
		super(activity, groups);
		this.groups = groups;
		activity2 = activity;
		inflater2 = LayoutInflater.from(activity);

	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// A group whose id is "1" gets only the add row. Other groups get one row per child plus
		// the add row; for example, 2 children give 3 rows, and the last of them, at index 2, is
		// the add row.
		return "1".equals(getGroupItem(groupPosition).getId()) ? 1
				: getGroupItem(groupPosition).getChild().size() + 1;
	}

	public ShowMaintenanceGroupModel.SetsBean getGroupItem(int groupPosition) {
		return groups.get(groupPosition);
	}

	public ShowMaintenanceChildModel getChildItem(int groupPosition,
			int childPosition) {
		return getGroupItem(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View groupView, ViewGroup viewGroup) {
		MaintenanceGroupViewHolder holder;
		// Inflate the layout and cache its views only for a new row; a recycled row brings its
		// holder in its tag.
		if (groupView == null) {
			holder = new MaintenanceGroupViewHolder();
			groupView = LayoutInflater.from(activity2).inflate(
					R.layout.lv_item_maintenance_owner_group, null);
			holder.titleView = (TextView) groupView
					.findViewById(R.id.tv_title);
			holder.arrowView = (ImageView) groupView.findViewById(R.id.iv_close_open);
			groupView.setTag(holder);
		} else {
			holder = (MaintenanceGroupViewHolder) groupView.getTag();
		}

		holder.titleView.setText(getGroupItem(groupPosition).getName());

		// Shows the down arrow when the group is expanded and the "more" icon when it is
		// collapsed.
		if (isExpanded)
			holder.arrowView.setImageResource(R.drawable.ic_item_down);
		else
			holder.arrowView.setImageResource(R.drawable.more);

		return groupView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View childView, ViewGroup viewGroup) {
		MaintenanceChildViewHolder holder;
		if (childView == null) {
			holder = new MaintenanceChildViewHolder();
			childView = LayoutInflater.from(activity2).inflate(
					R.layout.lv_item_maintenance_owner_child, null);
			holder.itemLayout = childView.findViewById(R.id.rl_child);
			holder.nameView = (TextView) childView.findViewById(R.id.tv_name);
			holder.noticeView = (TextView) childView
					.findViewById(R.id.tv_notice);
			holder.companyView = (TextView) childView
					.findViewById(R.id.tv_company_name);
			holder.managerView = (TextView) childView
					.findViewById(R.id.tv_manager);
			holder.mobileView = (TextView) childView
					.findViewById(R.id.tv_mobile);
			holder.timeView = (TextView) childView.findViewById(R.id.tv_time);
			holder.imageView = (ImageView) childView
					.findViewById(R.id.iv_image);

			holder.addButton = (View) childView.findViewById(R.id.ll_add);
			// The listener is attached once per inflated view, so it learns which group to act on
			// from the tag, which is reset below on every bind.
			holder.addButton.setOnClickListener(new AddOwnerClickListener(this));
			holder.addText = (TextView) childView.findViewById(R.id.tv_add);
			childView.setTag(holder);
		} else {
			holder = (MaintenanceChildViewHolder) childView.getTag();
		}

		// Hide both parts first, since a recycled view may have shown either; exactly one of them
		// is made visible below.
		holder.itemLayout.setVisibility(View.GONE);
		holder.addButton.setVisibility(View.GONE);

		holder.addButton.setTag(groupPosition);

		// The index just past the last child is the add row, labelled "Add" followed by the group
		// name.
		if (childPosition == groups.get(groupPosition).getChild().size()) {
			holder.addButton.setVisibility(View.VISIBLE);
			holder.addText.setText("添加"
					+ groups.get(groupPosition).getName());
		} else {
			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.groupPosition = groupPosition;
			holder.childPosition = childPosition;
			final ShowMaintenanceChildModel model = getChildItem(groupPosition,
					childPosition);

			holder.nameView.setText(model.getCategory_name());

			// A notice of "1" shows "reminder not set" in red; any other value shows "reminder
			// set" in the button colour.
			if ("1".equals(model.getNotice())) {
				holder.noticeView.setText("未设置提醒");
				holder.noticeView.setTextColor(activity2.getResources().getColor(R.color.red));
			} else {
				holder.noticeView.setText("已设置提醒");
				holder.noticeView.setTextColor(activity2.getResources().getColor(R.color.btn_bg));
			}
			holder.companyView.setText(model.getCompany_name());

			holder.managerView.setText(model.getManager());
			holder.mobileView.setText(model.getMobile());

			String startDate = "";
			String endDate = "";

			// Times arrive as seconds in strings and are multiplied by 1000 to get milliseconds. A
			// value of "0" means unset and leaves that part empty, and a non-numeric string makes
			// parseLong throw.
			if (!"0".equals(model.getWarranty_start_time()))
				startDate = formatDate("yyyy/MM/dd", Long.parseLong(model
						.getWarranty_start_time()) * 1000);
			if (!"0".equals(model.getWarranty_end_time()))
				endDate = formatDate("yyyy/MM/dd", Long.parseLong(model
						.getWarranty_end_time()) * 1000);

			// The dash appears only after a start date. Both dates set gives "start-end", only the
			// end gives just the end, and only the start gives "start-".
			holder.timeView.setText(startDate + (startDate.isEmpty() ? "" : "-")
					+ endDate);

			// Only the first image is shown, and the placeholder when the list is null or empty.
			if (model.getImage() != null && model.getImage().size() > 0)
				ImageUtil.loadImage(activity2, model.getImage().get(0).getImage(), holder.imageView);
			else
				ImageUtil.loadImage(activity2, null, R.drawable.ph_icon, holder.imageView);


			// A new listener is created on each bind, so the preview uses this row's model and
			// child position.
			holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, model, childPosition));
		}

		return childView;
	}

	/**
	 * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
	 */
	protected String formatDate(String datePattern, Long ms) {
		SimpleDateFormat format = null;

		format = new SimpleDateFormat(datePattern);

		return format.format(new Date(ms));
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report as not selectable; taps are handled by the add button and image
		// listeners instead.
		return false;
	}

	private class MaintenanceGroupViewHolder {

		private TextView titleView;
		private ImageView arrowView;
	}


	private class MaintenanceChildViewHolder {

		/**
		 * Both start at -1 and are set only for record rows, never for the add row.
		 */
		public int groupPosition = -1, childPosition = -1;
		private TextView nameView;
		private TextView noticeView;
		private TextView companyView;
		private TextView managerView;
		private TextView mobileView;
		private TextView timeView;
		private ImageView imageView;

		public View itemLayout;
		public View addButton;
		public TextView addText;
	}
}
