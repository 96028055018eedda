/*
 * Expandable list adapter for quality work: each group is a QualityDetailsModel, and its children
 * are that group's ProcessModel entries. Group rows show a photo, a title and an open/closed
 * arrow. Child rows show a name, a date, a status icon and label, and a news dot. Each child view
 * gets a ChildClickListener, which writes selectedGroup and selectedChild back into this adapter
 * and reads the activity field to open the next screen. The key-indexed maps are public and are
 * not read by this class's own methods.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.model.qualityline.QualityDetailsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QualityLineAdapter extends BaseExpandableListAdapter {

    private List groups;
    private LayoutInflater inflater;

    public HashMap<String, HoldModel.TList> tListByKey = new HashMap<>();
    public HashMap<String, HoldModel.IList> iListByKey = new HashMap<>();
    public HashMap<String, HoldModel.OList> oListByKey = new HashMap<>();
    /**
     * Two-level map: an outer key to an inner map of SList entries by key.
     */
    public HashMap<String, HashMap<String, HoldModel.SList>> sListByKey = new HashMap<>();
    /**
     * Not assigned by this class.
     */
    public ProcessModel selectedProcess;
    /**
     * -1 means no child has been clicked yet. ChildClickListener sets this and selectedChild.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    /**
     * Package-private so ChildClickListener can start screens through it.
     */
    BaseActivity activity;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildModel(groupPosition, childPosition);
    }

    public QualityLineAdapter(BaseActivity activity, List groups) {
        this.groups = groups;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        // A null group list shows no groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose process list is null has zero children.
        return getGroupModel(groupPosition).getProcess() == null ? 0 : getGroupModel(groupPosition).getProcess().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupModel(groupPosition);
    }

    /**
     * The group list must hold QualityDetailsModel items, and each process list must hold
     * ProcessModel items, or these casts throw.
     */
    public QualityDetailsModel getGroupModel(int groupPosition) {
        return (QualityDetailsModel) groups.get(groupPosition);
    }

    public ProcessModel getChildModel(int groupPosition, int childPosition) {
        return (ProcessModel) getGroupModel(groupPosition).getProcess().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0, which is consistent only because hasStableIds reports false.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.lv_item_quality_line_group, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_paint_photo);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_paint_title);
            holder.arrow = (ImageView) convertView
                    .findViewById(R.id.iv_close_open);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // With no photo, the image is left untouched, so a recycled view keeps whatever it showed
        // before.
        if (getGroupModel(groupPosition).getPhoto() != null) {
            ImageUtil.loadImage(activity,
                    getGroupModel(groupPosition).getPhoto(),
                    R.drawable.im_default_load_image, holder.photo);
        }
        holder.title.setText(getGroupModel(groupPosition).getTitle());
        // The arrow follows the expanded state passed in by the list.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.ic_up);
        } else {
            holder.arrow.setImageResource(R.drawable.ic_below);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.lv_item_quality_line_child, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.dot = (ImageView) convertView.findViewById(R.id.iv_dot);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.tv_status_1);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ProcessModel model = getChildModel(groupPosition, childPosition);

        // The model must be stored before updateStatus, which reads its type.
        holder.model = model;

        holder.title.setText(model.getName());
        // Both times 0 means no date is shown. Otherwise the end time wins when it is non-zero;
        // for example start 5000 and end 0 shows the start.
        if (model.getStart_time() == 0 && model.getEnd_time() == 0) {
            holder.time.setVisibility(View.GONE);
        } else {
            holder.time.setVisibility(View.VISIBLE);
            String time = "";
            if (model.getEnd_time() == 0) {
                // Times are treated as epoch milliseconds by the Date constructor.
                time += DateUtil.formatDate(new Date(model.getStart_time()));
            } else {
                time += DateUtil.formatDate(new Date(model.getEnd_time()));
            }
            holder.time.setText(time);
        }

        // A null status counts as 0. Non-numeric text makes parseInt throw.
        holder.updateStatus(Integer.parseInt(model.getStatus() == null ? "0"
                : model.getStatus()));

        if (model.isNews()) {
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's space, so the row layout does not shift when the flag
            // clears.
            holder.dot.setVisibility(View.INVISIBLE);
        }

        // A fresh listener per bind captures the current positions and model.
        convertView.setOnClickListener(new ChildClickListener(
                this, groupPosition, childPosition, model));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means ExpandableListView does not deliver child clicks, so clicks reach
        // only the listener set on each child view.
        return false;
    }

    private class GroupViewHolder {
        private ImageView photo;
        private TextView title;
        private ImageView arrow;
    }

    private class ChildViewHolder {
        public ImageView photo;
        public TextView title;
        public TextView time;
        public TextView status;
        public ProcessModel model;
        public ImageView dot;
        public TextView statusText;

        /**
         * Type 1 has two states: status 3 shows completed with the accepted icon, and anything
         * else, such as 2, shows uncompleted with the not-accepted icon. Other types map 0 to 3
         * onto four icons and labels, and unknown values are shown like 0.
         */
        public void updateStatus(int status) {
            if (model.getType() == 1) {
                statusText.setText(status == 3 ? "(已完成)" : "(未完成)");
                photo.setBackgroundResource(status == 3 ? R.drawable.ic_ql_acceptanced
                        : R.drawable.ic_ql_noacceptance);
            } else {
                switch (status) {
                    case 0:
                        photo.setBackgroundResource(R.drawable.ic_ql_nostart);
                        statusText.setText("(未开始)");
                        break;
                    case 1:
                        photo.setBackgroundResource(R.drawable.ic_ql_starting);
                        statusText.setText("(进行中)");
                        break;
                    case 2:
                        photo.setBackgroundResource(R.drawable.ic_ql_noacceptance);
                        statusText.setText("(待验收)");
                        break;
                    case 3:
                        photo.setBackgroundResource(R.drawable.ic_ql_acceptanced);
                        statusText.setText("(已验收)");
                        break;
                    default:
                        photo.setBackgroundResource(R.drawable.ic_ql_nostart);
                        statusText.setText("(未开始)");
                        break;
                }
            }
        }
    }
}
