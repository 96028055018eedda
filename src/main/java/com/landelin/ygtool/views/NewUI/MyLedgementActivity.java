/*
 * Shows a ledger screen whose toggle button gets two listener callbacks, with layout act_ledgement
 * and an extra YgView looked up. Taps on the finish view close the screen, while taps on the other
 * text views open the component, pipe-fitting or material pickers. initViews attaches the
 * callbacks to the switch button that findIds finds, so findIds has to run first. Unlike the other
 * ledger screen, it reads no intent data and sets no room type text. Network results are received
 * but ignored.
 */
package com.landelin.ygtool.views.NewUI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.amountroom.YgView;
import com.landelin.ygtool.sdk.net.BaseModel;

/**
 * 台账部分
 */

public class MyLedgementActivity extends BaseNetActivity implements View.OnClickListener {
    private TextView roomTypeLabel;
    private AutoButton switchButton;
    private TextView finishView;
    private AutoButton.SoftFloorListener softFloorListener;
    private AutoButton.HydropowerListener hydropowerListener;
    private LinearLayout layout1, layout2;
    YgView ygView;

    @Override
    public void findIds() {
        findViewById(R.id.tv_addcomponent).setOnClickListener(this);
        findViewById(R.id.tv_addpipeline).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        roomTypeLabel = (TextView) findViewById(R.id.tv_roomtype);
        finishView = (TextView) findViewById(R.id.tv_finish);
        finishView.setOnClickListener(this);
        switchButton = (AutoButton) findViewById(R.id.btn_switchbutton);
        layout1 = (LinearLayout) findViewById(R.id.ly1_ledgement);
        layout2 = (LinearLayout) findViewById(R.id.ly2_ledgement);
        findViewById(R.id.tv_selectmateria).setOnClickListener(this);
        // yv_view must exist in act_ledgement and be a YgView, or this cast throws.
        ygView = (YgView) findViewById(R.id.yv_view);
    }

    @Override
    public void initViews() {
        // Both callbacks are constructed with this activity and then installed on the switch
        // button.
        softFloorListener = new MyLedgementExpansionCallback(this);
        hydropowerListener = new MyLedgementHydropowerCallback(this);
        switchButton.setHydropowerListener(hydropowerListener);
        switchButton.setSoftFloorListener(softFloorListener);
    }

    public MyLedgementActivity() {
        // The layout passed to the base constructor must contain every id that findIds looks up.
        super(R.layout.act_ledgement);
    }

    @Override
    public void onTaskSuccess(BaseModel data) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. tv_delete and any other unlisted id fall through
        // with no action.
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_addcomponent:
                startActivity(SelectComponentActivity.class);
                break;
            case R.id.tv_addpipeline:
                startActivity(SelectPipeLineActivity.class);
                break;
            case R.id.tv_selectmateria:
                startActivity(SelectMaterialActivity.class);
                break;

        }
    }
}
