/*
 * Shows a company's partner material brands in a three-column grid, loaded by the company-info
 * request for the owner id passed as the "data" extra. initViews sets the adapter's flag by
 * whether the signed-in user owns the page, then loads. onTaskSuccess replaces the grid contents
 * from the response, and a RESULT_OK return for request code 1 runs the same load again.
 */
package com.landelin.ygtool.activity.all;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.BrandAdapter3;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BrandModel;
import com.landelin.ygtool.model.CompanyInfoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 合作品牌
 */

public class BrandActivity extends BaseNetActivity{
    private RecyclerView brandList;
    private BrandAdapter3 brandAdapter;
    private CompanyInfoModel companyInfo;

    private ArrayList<BrandModel> brands;
    private String ownerId;


    public BrandActivity() {
        super(R.layout.act_brand);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // This owner id is used both in the ownership check and in the request.
        ownerId=(String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        brandList=(RecyclerView) findViewById(R.id.rv_company_details_brand);
    }

    @Override
    public void initViews() {
        mTitle=new CommonTitleBar(this);
        mTitle.setTitle("合作材料品牌");
        brands=new ArrayList<BrandModel>();
        brandList.setLayoutManager(new GridLayoutManager(this,3));

        // The third BrandAdapter3 argument is true only when a user is signed in and their user id
        // equals ownerId; no user, or a null owner id, gives false.
        if (getNowUser()!=null&&getNowUser().getUserid().equals(ownerId)){
            brandAdapter = new BrandAdapter3(this, brands, true);
            brandList.setAdapter(brandAdapter);
        }else {
            brandAdapter = new BrandAdapter3(this, brands, false);
            brandList.setAdapter(brandAdapter);
        }
        loadBrands();
    }

    private  void loadBrands(){
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getCompanyInfo(this,ownerId,"1");
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_info_company".equals(result.getRequestcode())){
            companyInfo = (CompanyInfoModel) result.getResponse();
            // brands is cleared and refilled in place and never reassigned, so the list object
            // handed to BrandAdapter3 is the one that changes.
            brands.clear();
            brands.addAll(companyInfo.getBrand());
            // refresh the brand grid
            brandAdapter.notifyDataSetChanged();

        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK &&1== requestCode) {
            loadBrands();
        }
    }
}
