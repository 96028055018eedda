/*
 * Binds checked items, each shown as a name, a description and a check badge, and counts how many
 * start checked by summing their numeric status strings. Whether a badge can be tapped depends on
 * the current user type from BaseActivity and on the public status string. Taps go to
 * CheckToggleListener, which flips the item's status and reports it.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowModel;

import java.util.ArrayList;

public class CheckItemAdapter extends BaseImageAdapter {

    public String title;

    public int selectedCount = -1;

    BaseActivity activity;

    ArrayList<InspectedShowModel.PhotoDataModel> items;

    /**
     * When the user type is 1, this must be set before rows are bound, because getView parses it
     * as an integer unless it is "3".
     */
    public String status;
    public int checkedCount = 0;

    public CheckItemAdapter(BaseActivity activity, ArrayList<InspectedShowModel
            .PhotoDataModel> items) {
        super(activity, items);
        this.activity = activity;
        this.items = items;
        // Every status must parse as an int, or construction throws NumberFormatException. With
        // statuses "1", "0", "1", checkedCount becomes 2.
        for (InspectedShowModel.PhotoDataModel model :
                items) {
            checkedCount += Integer.parseInt(model.getStatus());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .item_contrast_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_check_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.tv_check_info);
            holder.checkView = (TextView) convertView.findViewById(R.id.tv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getName());
        holder.infoView.setText(items.get(position).getDescription());
        if ("1".equals(items.get(position).getStatus())) {
            holder.checkView.setBackgroundResource(R.drawable.hint_check_sel);
        } else {
            // An unchecked badge uses a different drawable for user type 1 than for every other
            // type.
            if (BaseActivity.getNowType() == 1) {
                holder.checkView.setBackgroundResource(R.drawable.hint_check_nor);
            } else {
                holder.checkView.setBackgroundResource(R.drawable.hint_check_no);
            }
        }
        // Only user type 1 with a status below 3, such as "0" or "2", gets a toggle listener.
        // Status "3", any higher value, or any other user type leaves the badge unclickable.
        if (BaseActivity.getNowType() == 1 && !"3".equals(status)) {
            if (Integer.parseInt(status) >= 3) {
                holder.checkView.setClickable(false);
            } else {
                holder.checkView.setOnClickListener(new CheckToggleListener(this, position, holder));
            }
        } else {
            holder.checkView.setClickable(false);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView titleView;
        private TextView infoView;
        TextView checkView;
    }

}
