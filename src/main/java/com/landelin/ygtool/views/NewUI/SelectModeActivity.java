/*
 * Shows a template chooser grid of HistoryOfRoom entries for the logged-in user. initViews reads
 * the user id, binds an adapter over the rooms list and either requests templates or shows a login
 * toast. onTaskSuccess replaces rooms for "rq_select_tmp" and records their count. For
 * "rq_get_room" it appends to the list. When a started screen returns RESULT_OK under request code
 * 44, this screen reports RESULT_OK and closes.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.widget.GridView;
import android.widget.Toast;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板选择
 */

public class SelectModeActivity extends BaseNetActivity {
    private GridView gridView;
    private BaseListAdapter adapter;
    List<HistoryOfRoom> rooms;
    private String userId = null;
    /**
     * Size of the list after the last "rq_select_tmp" response. Entries added later by
     * "rq_get_room" are not counted, so after a template load those entries start at index
     * roomCount.
     */
    private int roomCount = 0;

    public SelectModeActivity() {
        super(R.layout.activity_selectmode);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void findIds() {
        super.findIds();
        gridView = (GridView) findViewById(R.id.gv_selectmode);
    }

    @Override
    public void initViews() {
        try {
            // If getNowUser throws, userId stays null and the else branch shows the login toast
            // instead of sending a request.
            userId = getNowUser().getUserid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTitle = new CommonTitleBar(this);
        mTitle.showLeftLayout();
        mTitle.setTitle("模板选择");
        rooms = new ArrayList<HistoryOfRoom>();
        adapter = new SelectModeAdapter(this, this, rooms, R.layout.lv_item_selectmode);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SelectModeItemClickListener(this));
        if (userId != null) {
            // Unlike the other screens here, no dialog is shown before this request.
            ProtocolBill.getInstance().selectTemplate(this, userId);

        } else {
            ToastUtil.showToast(this, "您还未登录，请先登录", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        if ("rq_select_tmp".equals(data.getRequestcode())) {
            // The list is cleared and refilled rather than reassigned, so the adapter keeps the
            // same list.
            rooms.clear();
            rooms.addAll((ArrayList<HistoryOfRoom>) data.getResponse());
            roomCount = rooms.size();
            if (rooms.size() == 0) {
                Toast.makeText(this, "没有数据哟", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        } else if ("rq_get_room".equals(data.getRequestcode())) {
            // Appends after any templates already loaded and does not change roomCount.
            rooms.addAll((ArrayList<HistoryOfRoom>) data.getResponse());
            // The check covers the whole list, so the toast appears only when both the templates
            // and these rooms are empty.
            if (rooms.size() == 0) {
                Toast.makeText(this, "没有数据哟", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with 44 closes the screen. No data Intent is passed on.
        if (resultCode == RESULT_OK && requestCode == 44) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
