/*
 * Lists maintenance sets as expandable groups and loads each group's entries on demand. initViews
 * wires the adapter to the shared groups list and requests the set types, and that response
 * replaces groups. loadChildren and the show and delete responses all work on groupPosition, and
 * deletes also use childPosition. These package-visible fields are reachable by the group, child
 * and menu listeners built with this activity. A result with code 53 reloads the current group's
 * entries.
 */
package com.landelin.ygtool.activity.owner.home;

import android.content.Intent;
import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaintenanceOwnerExpandableAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuExpandableListView;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;

public class MaintenanceOwnerListActivity extends BaseNetActivity implements
        View.OnClickListener {
    /**
     * Shared with the adapter and cleared and refilled in place, so the adapter keeps the same
     * list.
     */
    ArrayList<ShowMaintenanceGroupModel.SetsBean> groups;
    MaintenanceOwnerExpandableAdapter adapter;
    /**
     * Stays -1 until a group is chosen. Every group lookup below uses it, so it must point at a
     * real group first.
     */
    int groupPosition = -1;
    int childPosition = -1;

    private PullToRefreshView refreshView;
    SwipeMenuExpandableListView listView;

    public MaintenanceOwnerListActivity() {
        super(R.layout.act_maintenance_owner_list);
    }

    @Override
    public void findIds() {
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (SwipeMenuExpandableListView) findViewById(R.id.el_maintenance);
    }

    @Override
    public void initViews() {
        // Pull-to-refresh is turned off at both ends, so reloading happens only through requests.
        refreshView.disableHeaderRefresh();
        refreshView.disableFooterRefresh();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("维保小秘书");

        groups = new ArrayList<>();
        adapter = new MaintenanceOwnerExpandableAdapter(this, groups);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new OwnerGroupClickListener(this));
        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));

        listView.setOnChildClickListener(new OwnerChildClickListener(this));

        // Loads the set types at startup; the rq_Maintenance_type response fills groups.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().showMaintenanceTypes(this);
    }

    /**
     * 加载children
     */
    final void loadChildren() {
        // Fetches the current group's entries for the signed-in owner, keyed by that group's id.
        showDialog();
        isControl.add(false);
        ProtocolBill.getInstance().showSubMaintenanceList(
                MaintenanceOwnerListActivity.this, getNowUser().getOwner_id(),
                adapter.getGroupItem(groupPosition).getId());
    }


    /***
     * 网络请求成功返回
     */
    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_show_Maintenance".equals(model.getRequestcode())) {
            // The group's child list is created when absent, then cleared and refilled, so
            // repeated loads replace entries rather than append them.
            if (adapter.getGroupItem(groupPosition).getChild() == null) {
                adapter.getGroupItem(groupPosition).setChild(
                        new ArrayList<ShowMaintenanceChildModel>());
            }
            // 将数据设置到二级内容中
            adapter.getGroupItem(groupPosition).getChild().clear();
            adapter.getGroupItem(groupPosition)
                    .getChild()
                    .addAll((ArrayList<ShowMaintenanceChildModel>) model
                            .getResponse());
            adapter.notifyDataSetChanged();

        } else if ("rq_del_Maintenance".equals(model.getRequestcode())) {
            // After a successful delete, the entry at childPosition is removed locally instead of
            // reloading the group.
            showToast((String) model.getResponse());
            groups.get(groupPosition).getChild().remove(childPosition);
            adapter.notifyDataSetChanged();
        } else if ("rq_Maintenance_type".equals(model.getRequestcode())) {
            ShowMaintenanceGroupModel response = (ShowMaintenanceGroupModel) model.getResponse();
            groups.clear();
            groups.addAll(response.getSets());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 53 reloads the current group's entries; the fall-through into default only
                // breaks.
                case 53:
                    loadChildren();
                default:
                    break;
            }
        }
    }

}
