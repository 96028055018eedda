/*
 * Shows the user's material list. initViews wraps an empty list and its adapter in a
 * RefreshListHelper, starts the refresh, and requests the goods for the id string received under
 * "data". When the "rq_user_select_all" response arrives, its furniture, appliance and bathroom
 * entries are merged and handed to the helper. The activity is also the helper's refresh callback:
 * a refresh repeats the same request, and load-more does nothing.
 */
package com.landelin.ygtool.activity.old.decoration;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaterialListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialListInfoModel;
import com.landelin.ygtool.model.MaterialListModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;

/**
 * 材料清单页
 */

public class MaterialListActivity extends BaseNetActivity implements
        RefreshListHelper.RefreshCallback {
    private RefreshListHelper materialListPanel;
    private ArrayList<MaterialListInfoModel> infos;
    private MaterialListAdapter adapter;
    private String intentData;

    public MaterialListActivity() {
        super(R.layout.act_material_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra is cast to String, so callers must put a String under "data".
        intentData = (String) this.getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("材料清单");
        mTitle.setRightText("风格选型");
        mTitle.getRightText().setOnClickListener(new MaterialListStyleClickListener(this));

        infos = new ArrayList<>();

        adapter = new MaterialListAdapter(this, infos);
        materialListPanel = new RefreshListHelper(this, infos, adapter, this);

        //获取数据
        materialListPanel.startRefreshing();
        requestList();

    }

    private void requestList() {
        // As in the other requests on these screens, an entry goes onto isControl before the
        // progress dialog is shown.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getUserGoods(this, intentData);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        String rqCode = model.getRequestcode();
        if ("rq_user_select_all".equals(rqCode)) {
            MaterialListModel modelList = (MaterialListModel) model.getResponse();
            // A new list gathers the furniture items, then the appliance items, then the bathroom
            // items, and the helper receives them in that order.
            ArrayList<MaterialListInfoModel> materialListInfos = new ArrayList<>();
            materialListInfos.addAll(modelList.getFurniture());
            materialListInfos.addAll(modelList.getAppliance());
            materialListInfos.addAll(modelList.getBathroom());
            materialListPanel.setData(materialListInfos);
        }
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    @Override
    public void onLoadMore() {

    }
}
