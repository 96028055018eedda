/*
 * Shows the user's fund details as two swipeable tabs, recharge and withdrawal, each backed by a
 * fragment. The tabs are built while views are being found. requestCapitalInfo asks the server for
 * the details, and the reply arrives in onTaskSuccess. That method passes the same model to both
 * fragments and stops their pull-to-refresh spinners.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.FragmentTabAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BaseCapitalInfoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CapitalInfoActivity extends BaseNetActivity implements View.OnClickListener {

    private List<Fragment> fragments;
    private List<String> tabTitles;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    private BaseCapitalInfoModel capitalInfo;

    private CapitalInfoFragment2 rechargeFragment;
    private CapitalInfoFragment withdrawFragment;

    public CapitalInfoActivity() {
        super(R.layout.act_capital_info);
    }

    @Override
    public void findIds() {
        super.findIds();
        tabStrip = (PagerSlidingTabStrip) $(R.id.tabLayoutTabs);
        viewPager = (ViewPager) $(R.id.inner_view_pager);
        // This must run after the pager and tab strip are found, because initFragments attaches
        // the adapter to them.
        initFragments();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("资金明细");
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        rechargeFragment = new CapitalInfoFragment2();
        withdrawFragment = new CapitalInfoFragment();
        // Fragments and titles are matched by index: tab 0 is recharge and tab 1 is withdrawal.
        fragments.add(rechargeFragment);
        fragments.add(withdrawFragment);
        tabTitles.add("充值");
        tabTitles.add("提现");
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        switch (model.getRequestcode()) {
            case "rq_get_user_capital_info":
                // Any other result leaves both fragments and their spinners unchanged.
                if (model.getResult().equals("ok")) {
                    capitalInfo = (BaseCapitalInfoModel) model.getResponse();
                    rechargeFragment.setCapitalInfo(capitalInfo);
                    withdrawFragment.setData(capitalInfo);
                    // The fragments' views must already be created when the reply arrives, because
                    // their refresh layouts are used directly here.
                    rechargeFragment.refreshLayout.setRefreshing(false);
                    withdrawFragment.refreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    /**
     * Public so callers outside the activity can start a reload. Only the current user's id is
     * sent.
     */
    public void requestCapitalInfo() {
        ProtocolBill.getInstance().loadCapitalDetails(this, getNowUser().getUserid());
    }
}
