package com.landelin.ygtool.activity.old.decoration;

import android.widget.ListView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.FindForemanAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 找工长: a list of foremen (FindForemanAdapter rows); a tap on a row opens the person center.
 * No request feeds this list, so it starts and stays empty.
 */
public class FindForemanActivity extends BaseActivity {
    private ListView foremanList;
    private ArrayList<Object> foremen;
    private FindForemanAdapter adapter;

    public FindForemanActivity() {
        super(R.layout.act_find_foreman);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("找工长");
        foremanList = (ListView) findViewById(R.id.lv_foreman);
    }

    @Override
    public void initViews() {
        foremen = new ArrayList<>();
        adapter = new FindForemanAdapter(this, foremen);
        foremanList.setAdapter(adapter);
        foremanList.setOnItemClickListener(new ForemanItemClickListener(this));
    }
}
