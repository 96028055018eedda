/*
 * Shows the business entries of the current owner's project in a refreshable list and lets the
 * user add bindings. initViews builds the title bar and the list, then calls loadProjectDetails to
 * request the project details. onTaskSuccess sends each reply, by its request code, to the list. A
 * successful unbind, or an OK result for request 28 from BindUserActivity, starts another reload.
 */
package com.landelin.ygtool.activity.all.me;

import android.content.Intent;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.BusinessManagementAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProjectDetialsModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;

public class MaterialsBusinessManagementActivity extends BaseNetActivity {
    private String data = "";
    private RefreshListHelper listWidget;
    private BusinessManagementAdapter adapter;

    public MaterialsBusinessManagementActivity() {
        super(R.layout.act_materials_business_managerment);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Read before initViews, which hands the value to the adapter; if the extra is missing,
        // getSerializableExtra returns null and replaces the empty default.
        data = (String) getIntent().getSerializableExtra(
                "data");
    }

    @Override
    public void findIds() {
        super.findIds();

    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("材料商管理");
        mTitle.setRightText("添加");
        mTitle.getRightText().setOnClickListener(
                new AddBindClickListener(this));
        ArrayList<UserModel> dutys = new ArrayList<UserModel>();
        adapter = new BusinessManagementAdapter(this, dutys, data);
        // dutys starts empty; rows appear only after the project-details reply calls setData.
        listWidget = new RefreshListHelper(this, null, dutys, adapter, new BindChangeListener(this), null);
        listWidget.startRefreshing();
        loadProjectDetails();
    }

    private ProjectDetialsModel project;

    public void loadProjectDetails() {
        // Adds an entry to the shared isControl list and shows the dialog before the request goes
        // out; the reply arrives later in onTaskSuccess.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getProjectDetails(MaterialsBusinessManagementActivity.this, getNowUser().getOwner_id(), "1");
    }


    @Override
    public void onTaskSuccess(BaseModel o) {
        if ("rq_project_details".equals(o.getRequestcode())) {
            project = (ProjectDetialsModel) o.getResponse();
            listWidget.setData(project.getBusiness());
        } else if ("rq_delete_bind".equals(o.getRequestcode())) {
            ToastUtil.showToast(MaterialsBusinessManagementActivity.this, "解绑成功!");
            loadProjectDetails();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 28:
                    loadProjectDetails();
                    break;
            }
        }

    }
}
