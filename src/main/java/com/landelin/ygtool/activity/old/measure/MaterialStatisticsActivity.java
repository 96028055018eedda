/*
 * Displays a single StatisticsModel in an expandable list, parsed with Gson from JSON text passed
 * in the "data" extra. getIntentData parses the extra, findIds binds the list view, and initViews
 * wraps the model in a one-item list for StatisticsExpandableAdapter, so parsing must happen
 * before initViews runs.
 */
package com.landelin.ygtool.activity.old.measure;

import android.widget.ExpandableListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.StatisticsExpandableAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.StatisticsModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MaterialStatisticsActivity extends BaseNetActivity {

    private ExpandableListView listView;
    private StatisticsModel statistics;
    private ArrayList<StatisticsModel> statisticsList;
    private StatisticsExpandableAdapter adapter;
    private String dataJson;

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra is JSON text, such as the statistics text StatisticsRunnable opens this screen
        // with; a missing extra leaves statistics null.
        dataJson = (String) getIntent().getSerializableExtra("data");
        if (this.dataJson != null) {
            statistics = new Gson().fromJson(this.dataJson, StatisticsModel.class);
        }
        if (statistics != null) {
            FileLogger.error("getIntentData", statistics.getVolume());
        }

    }

    public MaterialStatisticsActivity() {
        super(R.layout.act_material_statistics);
    }

    @Override
    public void findIds() {
        super.findIds();
        listView = (ExpandableListView) findViewById(R.id.elv_list);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("材料统计");
        statisticsList = new ArrayList<>();
        // The adapter works on a list, so the one parsed model is wrapped as its only entry.
        statisticsList.add(statistics);
        adapter = new StatisticsExpandableAdapter(this, statisticsList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {

    }
}
