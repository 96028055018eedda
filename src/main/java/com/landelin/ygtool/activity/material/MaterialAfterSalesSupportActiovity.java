/*
 * Shows a user's after-sales service text, and lets that user edit it. The owner's user id comes
 * from the intent. initViews compares it with the signed-in user and either adds a save button or
 * disables the text box. It then requests the current record, which onTaskSuccess stores in
 * salesService and shows in the box. AfterSalesSaveListener reads salesService and the box to
 * choose between sending, skipping and updating.
 */
package com.landelin.ygtool.activity.material;

import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.SalesServiceModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

public class MaterialAfterSalesSupportActiovity extends BaseNetActivity {
    String ownerUserId;
    EditText contentEdit;
    SalesServiceModel salesService;

    public MaterialAfterSalesSupportActiovity() {
        super(R.layout.act_after_sales_support);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        ownerUserId = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        contentEdit = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("售后服务");
        contentEdit.setHint("该材料商暂无售后服务");
        // getNowUser() is checked for null first, so a signed-out viewer takes the read-only
        // branch.
        if (getNowUser() != null && getNowUser().getUserid().equals(ownerUserId)) {
            contentEdit.setHint("请输入售后服务内容");
            mTitle.setRightText("保存");
            mTitle.getRightText().setOnClickListener(new AfterSalesSaveListener(this));
        } else {
            contentEdit.setEnabled(false);
        }

        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().showSalesService(this, ownerUserId);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_show_sales_service".equals(baseModel.getRequestcode())) {
            // salesService stays null until this reply arrives, so a save made before then takes
            // the listener's empty-id branch.
            salesService = (SalesServiceModel) baseModel.getResponse();
            contentEdit.setText(salesService.getContent());
        } else if ("rq_edit_sales_service".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
        }
    }
}
