/*
 * Member-centre screen whose one button opens the payment screen under request code 13, passing
 * fixed order parameters. It starts no requests of its own, so onTaskSuccess has nothing to
 * handle.
 */
package com.landelin.ygtool.activity.old.person;

import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.old.pay.PayActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

public class VIPManagerActivity extends BaseNetActivity implements View.OnClickListener {
    private View okButton;
    private TextView dayText;

    public VIPManagerActivity() {
        super(R.layout.act_vip_manager);
    }

    @Override
    public void findIds() {
        super.findIds();
        dayText = (TextView) findViewById(R.id.tv_day);
        okButton = findViewById(R.id.btn_ok);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("会员中心");
        okButton.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Apart from the two payment-type codes, order_id is "0" and the other order
                // fields are empty strings.
                Map<String, String> param = new HashMap<>();
                param.put("firstPayType", "1");
                param.put("secondPayType", "3");
                param.put("deposit", "");
                param.put("order_id", "0");
                param.put("order_sn", "");
                param.put("businessid", "");
                startActivityForResult(PayActivity.class, param, 13);
                break;
        }
    }
}
