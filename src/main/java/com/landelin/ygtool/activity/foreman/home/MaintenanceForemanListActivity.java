/*
 * Shows an expandable list whose adapter wraps the groups list, which starts empty in initViews. A
 * tap on a group goes to MaintenanceForemanGroupClickListener, which forwards it to onItemClick.
 * onItemClick opens MaintenanceForemanAddActivity for a result with the tapped group and request
 * code 50. findIds must run before initViews, because initViews wires listeners onto the views it
 * finds.
 */
package com.landelin.ygtool.activity.foreman.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.landelin.ygtool.adapter.MaintenanceOwnerStubAdapter;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ExpenseGroupModel;
import com.landelin.ygtool.sdk.net.BaseModel;

import java.util.ArrayList;

public class MaintenanceForemanListActivity extends BaseNetActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private ExpandableListView maintenanceList;
    private ArrayList<ExpenseGroupModel> groups;

    private MaintenanceOwnerStubAdapter adapter;
    private TextView addMaintenanceText;


    public MaintenanceForemanListActivity() {
        super(R.layout.act_maintenance_foreman_list);
    }

    @Override
    public void findIds() {
        addMaintenanceText = (TextView) findViewById(R.id.tv_addMaintenance);
        maintenanceList= (ExpandableListView) findViewById(R.id.el_maintenance) ;
    }

    @Override
    public void initViews() {
        addMaintenanceText.setOnClickListener(this);
        maintenanceList.setOnItemClickListener(this);
        groups = new ArrayList<ExpenseGroupModel>();
        // The adapter gets this same groups instance, and onItemClick indexes that list by
        // position.
        adapter = new MaintenanceOwnerStubAdapter(this, groups);
        maintenanceList.setAdapter(adapter);
        maintenanceList.setFocusable(false);
        // The group listener returns true, so a tap on a group is treated as handled and the list
        // does not expand or collapse the group on its own.
        maintenanceList.setOnGroupClickListener(new MaintenanceForemanGroupClickListener(this));
        showLoadingDialog();
    }
    /**
     * Uses the same pair of steps the login screens run before a request: add false to isControl,
     * then show the dialog.
     */
    private void showLoadingDialog() {
        isControl.add(false);
        showDialog();
    }


    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_inspected_show".equals(model.getRequestcode())) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // The position is used directly as an index into groups. A position outside the list
        // throws IndexOutOfBoundsException.
        startActivityForResult(
                MaintenanceForemanAddActivity.class, groups.get(position), 50);
    }

}
