/*
 * Lists the owner's work-address contacts of the kind given by the "data" string extra, in a
 * swipe-menu list with an add button. loadAddresses sends the owner id and that kind to
 * showWorkAddressList. The response replaces the list contents, and a RESULT_OK return for request
 * code 58 loads again. Row taps and swipe buttons go to listener classes that receive this
 * activity.
 */
package com.landelin.ygtool.activity.all;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.WorkAddressAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.WorkAddressModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工程地址界面
 */
public class WorkAddressActivity extends BaseNetActivity {
    private CommonTitleBar titleBar;
    /**
     * Created once in initViews and afterwards only cleared and refilled, so the list handed to
     * WorkAddressAdapter is the one that changes.
     */
    List<WorkAddressModel> addresses;
    String listType;
    WorkAddressAdapter addressAdapter;
    private SwipeMenuListView addressList;


    public WorkAddressActivity() {
        super(R.layout.activity_work_address);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        listType = getIntent().getStringExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        addressList = (SwipeMenuListView) findViewById(R.id.lv_content);
    }

    @Override
    public void initViews() {

        addresses = new ArrayList<>();
        titleBar = new CommonTitleBar(this);
        titleBar.setTitle("通讯录");
        titleBar.getRightText().setVisibility(View.VISIBLE);
        titleBar.setRightText("添加");
        titleBar.getRightText().setOnClickListener(new AddWorkAddressClickListener(this));

        addressAdapter=new WorkAddressAdapter(this,addresses);
        addressList.setAdapter(addressAdapter);
        // step 1. create a MenuCreator
        WorkAddressMenuCreator creator = new WorkAddressMenuCreator(this);
        // set creator
        addressList.setMenuCreator(creator);

        // step 2. listener item click event
        addressList.setOnMenuItemClickListener(new WorkAddressMenuItemClickListener(this));
        addressList.setOnItemClickListener(new WorkAddressItemClickListener(this));

        // Loading starts after the adapter is set, so the response always finds addressAdapter
        // ready.
        loadAddresses();

    }

    private void loadAddresses() {
        isControl.add(false);
        showDialog();
        // Requires a signed-in user, since getNowUser() is dereferenced with no null check.
        ProtocolBill.getInstance().showWorkAddressList(this, getNowUser().getOwner_id(), listType);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("show_work_address_list".equals(result.getRequestcode())) {
            // This local list shadows the field, so this.addresses names the field in the next
            // lines.
            List<WorkAddressModel> addresses = (List<WorkAddressModel>) result.getResponse();
            this.addresses.clear();
            this.addresses.addAll(addresses);
            addressAdapter.notifyDataSetChanged();
        } else if ("del_address_list".equals(result.getRequestcode())) {
            // This branch only shows a toast and does not reload or change the list.
            ToastUtil.showToast(this, "删除成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && 58 == requestCode) {
            loadAddresses();
        }
    }
}
