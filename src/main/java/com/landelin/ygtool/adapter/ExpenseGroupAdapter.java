/*
 * Backs an expandable list of expense groups. Each group is an ExpenseGroupModel whose child list
 * holds ExpenseListModel rows. Group rows show the process name and the sum of child amounts.
 * Child rows show name, quantity times price, and amount, and a tap on a child is handled by an
 * ExpenseChildClickListener attached to the row. Both row kinds are reused through holder objects
 * kept as view tags.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ExpenseGroupModel;
import com.landelin.ygtool.model.ExpenseListModel;

import java.text.DecimalFormat;
import java.util.List;

public class ExpenseGroupAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Raw list; every element is cast to ExpenseGroupModel in getGroupModel.
     */
    private List groups;
    public String projectId;
    BaseActivity activity;

    public int selectedGroup = -1;
    public int selectedChild = -1;


    public ExpenseGroupAdapter(BaseActivity context, List list) {
        super();
        groups = list;
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list counts as having no children.
        return getGroupModel(groupPosition).getChild() == null ? 0 : getGroupModel(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupModel(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildModel(groupPosition, childPosition);
    }

    public ExpenseGroupModel getGroupModel(int groupPosition) {
        return (ExpenseGroupModel) groups.get(groupPosition);
    }

    public ExpenseListModel getChildModel(int groupPosition, int childPosition) {
        return getGroupModel(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0, which is consistent with hasStableIds returning false.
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

    private class GroupViewHolder {
        public TextView title;
        public TextView total;
        private LinearLayout layout;

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_expense_invoice_group, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_fee_title);
            holder.total = (TextView) convertView.findViewById(R.id.tv_fee_total);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_fee);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.title.setText(getGroupModel(groupPosition).getProcess());

        // Amounts are parsed as doubles and added up. The total text is written on each pass, so
        // the final pass leaves the full sum; for example "12.5" and "3" give 15.5, shown as
        // "￥15.50". The "#.00" pattern prints 0.5 as ".50". With no children, the text keeps
        // whatever the reused view showed before.
        double sum = 0;
        for (ExpenseListModel child : getGroupModel(groupPosition).getChild()) {
            // A null or non-numeric amount throws NumberFormatException.
            sum += Double.parseDouble(child.getAmount());
            DecimalFormat df = new DecimalFormat("#.00");
            holder.total.setText("￥" + df.format(sum));
        }
        return convertView;
    }


    private class ChildViewHolder {
        public TextView title;
        public TextView priceCount;
        public TextView price;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_expense_invoice_child, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_fee_child_title);
            holder.priceCount = (TextView) convertView.findViewById(R.id.tv_fee_child_price_count);
            holder.price = (TextView) convertView.findViewById(R.id.tv_fee_child_price);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ExpenseListModel name = getChildModel(groupPosition, childPosition);
        holder.title.setText(name.getName());
        // Shows quantity and price joined by "*", for example "2*30".
        holder.priceCount.setText(name.getQuantity() + "*" + name.getPrice());
        holder.price.setText(name.getAmount());
        convertView.setOnClickListener(new ExpenseChildClickListener(this, name));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so taps reach only the OnClickListener set on each child
        // row.
        return false;
    }
}
