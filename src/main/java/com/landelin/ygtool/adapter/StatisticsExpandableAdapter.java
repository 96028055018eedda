/*
 * Turns a list of statistics models into an expandable list: each non-null model becomes a group,
 * followed by its rooms as further groups, and every group has 24 child rows that pair a fixed
 * label with one measured value. Labels come from a static array and values from getValues, and
 * the two are matched purely by index.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.StatisticsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料统计: one group per statistics model (the whole plan, then each of its rooms), one child
 * row per measure ("label" and value).
 */
public class StatisticsExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * 统计项名称，顺序与 getValues 一致
     */
    private static final String[] LABELS = {"体积", "墙面面积", "墙面净面积", "门面积", "窗面积", "地面面积",
            "地面周长", "天花板周长", "吊顶高度", "走线长度", "冷水pv管长度", "热水pv管长度", "门数量", "窗数量",
            "开关数量", "插座数量", "壁灯数量", "冷水出水口数量", "热水出水口数量", "冷水进水口数量", "热水进水口数量",
            "地面物体数量", "家具数量", "家电数量"};

    private BaseActivity context;
    private List<StatisticsModel> groups = new ArrayList<>();

    public StatisticsExpandableAdapter(BaseActivity context, List<StatisticsModel> list) {
        this.context = context;
        // Flattening keeps order: a plan with three rooms becomes four groups, the plan first and
        // then its rooms. A null entry is skipped, and a null rooms list adds nothing.
        for (StatisticsModel model : list) {
            if (model == null) {
                continue;
            }
            groups.add(model);
            if (model.getRooms() != null) {
                groups.addAll(model.getRooms());
            }
        }
    }

    /**
     * Builds a new 24-element array on each call. Its order must match LABELS, so adding or moving
     * a measure means changing both arrays together.
     */
    private String[] getValues(StatisticsModel model) {
        return new String[]{model.getVolume(), model.getWall_area(), model.getWall_net_area(),
                model.getDoor_area(), model.getWindow_area(), model.getFloor_area(),
                model.getFloor_perimeter(), model.getCeil_perimeter(), model.getCeil_height(),
                model.getWireline_length(), model.getCool_water_pipe_length(),
                model.getWarm_water_pipe_length(), model.getDoor_number(), model.getWindow_number(),
                model.getSwitch_number(), model.getSocket_number(), model.getWall_light_number(),
                model.getCool_water_outlet_number(), model.getWarm_water_outlet_number(),
                model.getCool_water_inlet_number(), model.getWarm_water_inlet_number(),
                model.getFloor_object_number(), model.getFloor_furniture_number(),
                model.getFloor_appliance_number()};
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group shows all measures, whether it is a whole plan or a single room.
        return LABELS.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up a single value by building the group's full array and indexing it;
        // childPosition 0 is the volume and 23 the appliance count.
        return getValues(groups.get(groupPosition))[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the groups change, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_statistics_group, null);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        String title = groups.get(groupPosition).getTitle();
        // 整套房子没有名称
        nameText.setText(title.isEmpty() ? "全部" : title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_statistics_child, null);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_name);
        TextView valueText = (TextView) convertView.findViewById(R.id.tv_value);
        nameText.setText(LABELS[childPosition]);
        // A null value leaves the row's value text empty, since TextView shows null as empty text.
        valueText.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are for display only, so child rows cannot be selected.
        return false;
    }
}
