/*
 * Shows material items in a grid for the room type passed as "data", using layout
 * pipemateria_activity. initViews sets the title, binds an adapter over the shared tiles list and,
 * when a user id is obtained, requests material details for the room type id. onTaskSuccess
 * refills the list for "rq_select_material" responses and shows a toast when nothing comes back.
 */
package com.landelin.ygtool.views.NewUI;

import android.widget.GridView;
import android.widget.Toast;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.views.Model.FloorTile;
import com.landelin.ygtool.views.Model.RoomType;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 墙砖
 */

public class PipeMaterialActivity extends BaseNetActivity {
    private GridView gridView;
    private BaseListAdapter adapter;
    RoomType roomType = null;
    List<FloorTile> tiles;
    private String userId;

    public PipeMaterialActivity() {
        super(R.layout.pipemateria_activity);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        roomType = (RoomType) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        gridView = (GridView) findViewById(R.id.gv_materia);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        try {
            // A failure here leaves userId null, and then no request is sent.
            userId = getNowUser().getUserid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        mTitle.setTitle("墙砖");
        // When a room type is passed, its name replaces the default title set just above.
        if (roomType != null) {
            mTitle.setTitle(roomType.getName());
        }
        tiles = new ArrayList<FloorTile>();
        adapter = new PipeMaterialAdapter(this, this, tiles, R.layout.lv_item_selectmode);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PipeMaterialItemClickListener(this));
        if (userId != null) {
            isControl.add(false);
            showDialog();
            ProtocolBill.getInstance().selectMaterialDetail(this,
                    roomType.getId()+"");
        }

    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        if ("rq_select_material".equals(data.getRequestcode())) {
            // The list is cleared and refilled rather than reassigned, so the adapter's list
            // object stays the same.
            tiles.clear();
            tiles.addAll((ArrayList<FloorTile>) data.getResponse());
            // With an empty response, the toast is shown and the grid is still refreshed, so items
            // from an earlier response disappear.
            if (tiles.size() == 0) {
                Toast.makeText(this, "没有获取相关的数据哟", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }
    }

}
