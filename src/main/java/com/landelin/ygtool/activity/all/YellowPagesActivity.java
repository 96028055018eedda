/*
 * Lists service workers for one category under four fixed category tabs. The category comes from
 * the "data" extra, and loadServices requests showService for it. The rq_show_service response is
 * passed whole to RefreshListHelper, which was built over the list, the adapter, and the
 * item-click and refresh listeners.
 */
package com.landelin.ygtool.activity.all;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.UserCallAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;
import java.util.List;

public class YellowPagesActivity extends BaseNetActivity {

    private List services;
    private BaseAdapter serviceAdapter;
    private RefreshListHelper listHelper;
    private TabLayout tabLayout;
    String category = "";

    public YellowPagesActivity() {
        super(R.layout.act_yellow_page);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra may be absent, making category null, and loadServices treats null the same as
        // the empty default.
        category = (String) getIntent().getSerializableExtra("data");
    }


    private String tag = this.getClass().getName();

    @Override
    public void findIds() {
        super.findIds();
        tabLayout = (TabLayout) findViewById(R.id.tab);
    }

    @Override
    public void initViews() {
        // one tab per service category
        tabLayout.addTab(tabLayout.newTab().setText("水电安装"));
        tabLayout.addTab(tabLayout.newTab().setText("美瓷美缝"));
        tabLayout.addTab(tabLayout.newTab().setText("拓荒保洁"));
        tabLayout.addTab(tabLayout.newTab().setText("设备调试"));
        // TabLayout selects the first tab as it is added, before this listener is attached, so no
        // tab callback fires at start. The first load uses the extra's category instead.
        tabLayout.setOnTabSelectedListener(new YellowPagesTabListener(this));
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("找工人");

        services = new ArrayList();
        serviceAdapter = new UserCallAdapter(this, services);
        listHelper = new RefreshListHelper(this, new YellowPagesItemClickListener(this),
                services, serviceAdapter, new YellowPagesRefreshListener(this));
        loadServices();
        listHelper.initList();
    }

    public void loadServices() {
        // With no category, no request is sent and the list stays empty.
        if (TextUtils.isEmpty(category)) {
            return;
        }
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().showService(this, category);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        FileLogger.error(tag, "onTaskSuccess");
        if ("rq_show_service".equals(result.getRequestcode())) {
            FileLogger.error(tag, "onTaskSuccess1");
            // The response is cast to a raw ArrayList and handed over as it is.
            listHelper.setData((ArrayList) result.getResponse());
        }
    }
}
