/*
 * Wallet screen that requests the user's balance as soon as its views are found and shows it with
 * a 元 suffix. The recharge and deposit screens open under one shared request code. When either
 * returns OK, the wallet also finishes with OK so its caller receives the result, while the
 * details entry opens without a result.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MalletInfoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

public class WalletActivity extends BaseNetActivity implements View.OnClickListener, RefreshListHelper.RefreshCallback {


    LinearLayout rechargeLayout, depositLayout, moneyInfoLayout;
    TextView balanceText;
    private String balance;
    private MalletInfoModel walletInfo;

    public WalletActivity() {
        super(R.layout.act_my_wallet);
    }

    /**
     * Besides wiring the three entries, this starts the wallet request, so the request goes out
     * from findIds.
     */
    private void setupListeners() {
        rechargeLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        moneyInfoLayout.setOnClickListener(this);
        loadWalletInfo();
    }

    @Override
    public void findIds() {
        super.findIds();
        balanceText = (TextView) $(R.id.tv_balance_number);
        rechargeLayout = (LinearLayout) $(R.id.ll_pay);
        depositLayout = (LinearLayout) $(R.id.ll_deposit);
        moneyInfoLayout = (LinearLayout) $(R.id.ll_money_info);
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("我的钱包");
        setupListeners();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Only the wallet-info code is handled; the balance string is both shown and kept for the
        // deposit screen.
        switch (result.getRequestcode()) {
            case "rq_user_wallet_info":
                walletInfo = (MalletInfoModel) result.getResponse();
                balance = walletInfo.getBalance();
                balanceText.setText(balance + "元");
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_deposit:
                // Passes the balance string as loaded; it is still null if the wallet response has
                // not arrived.
                startActivityForResult(MyDepositActivity.class, balance, 39);
                break;
            case R.id.ll_pay:
                startActivityForResult(MyRechargeActivity.class, null, 39);
                break;
            case R.id.ll_money_info:
                startActivity(CapitalInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK, and request codes other than 39, leave the wallet open without
        // reloading.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 39:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
    }

    /**
     * Sends the user id and username; the reply is handled in onTaskSuccess.
     */
    private void loadWalletInfo() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getWalletInfo(this, getNowUser().getUserid(),
                getNowUser().getUsername());
    }
}
