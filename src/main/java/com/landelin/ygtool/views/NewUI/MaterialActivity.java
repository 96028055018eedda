/*
 * Shows material items in a grid for the room type passed as the intent extra "data".
 * getIntentData reads the room type and findIds finds the grid. initViews sets the title, binds an
 * adapter over the tiles list and, only when a user id is obtained, requests material details for
 * the room type id. onTaskSuccess refills that same list for "rq_select_material" responses and
 * refreshes the grid.
 */
package com.landelin.ygtool.views.NewUI;

import android.widget.GridView;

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

public class MaterialActivity extends BaseNetActivity {
    private GridView gridView;
    private BaseListAdapter adapter;
    List<FloorTile> tiles;
    RoomType roomType = null;
    private String userId;

    public MaterialActivity() {
        super(R.layout.activity_materia);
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
        // If getNowUser throws, the trace is printed and userId stays null, which skips the
        // request below.
        try {
            userId = getNowUser().getUserid();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        // This is the default title. It is replaced by the room type name when one was passed.
        mTitle.setTitle("墙砖");
        tiles = new ArrayList<FloorTile>();
        adapter = new MaterialAdapter(this, this, tiles, R.layout.lv_item_selectmode);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new MaterialItemClickListener(this));
        if (roomType != null) {
            mTitle.setTitle(roomType.getName());
        }
        if (userId != null) {
            isControl.add(false);
            showDialog();
            // The room type id is turned into a String by concatenating it with an empty string.
            ProtocolBill.getInstance().selectMaterialDetail(this,
                   roomType.getId()+"");
        }
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        if ("rq_select_material".equals(data.getRequestcode())) {
            // The list is cleared and refilled rather than replaced, so the list object given to
            // the adapter stays the same one.
            tiles.clear();
            tiles.addAll((ArrayList<FloorTile>) data.getResponse());
            adapter.notifyDataSetChanged();
        }
    }

}
