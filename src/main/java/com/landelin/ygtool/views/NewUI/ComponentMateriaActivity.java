/*
 * Shows a grid of material tiles for the category passed as a RoomType under the "data" extra.
 * findIds reads that extra and builds the adapter over an empty list, and initViews uses both, so
 * findIds must run first. When a user id is available, initViews requests the tiles by the
 * category's id, and a successful response replaces the adapter's data.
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

public class ComponentMateriaActivity extends BaseNetActivity {

    private GridView gridView;
    private BaseListAdapter adapter;
    List<FloorTile> tiles;
    private String userId;
    private RoomType roomType = null;

    public ComponentMateriaActivity() {
        super(R.layout.pipemateria_activity);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        // If reading the current user throws, userId stays null and no request is sent.
        try {
            userId = getNowUser().getUserid();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        mTitle.setTitle("墙砖");
        if (roomType != null) {
            mTitle.setTitle(roomType.getName());
        }

        if (userId != null) {
            ProtocolBill.getInstance().fetchStuffDetailsByCategory(this, "select_material", roomType.getId() + "");
        }
        adapter.setData(tiles);
    }

    @Override
    public void findIds() {
        roomType = (RoomType) getIntent().getSerializableExtra("data");
        tiles = new ArrayList<>();
        gridView = (GridView) findViewById(R.id.gv_materia);
        adapter = new ComponentMateriaAdapter(this, this, tiles, R.layout.lv_item_selectmode);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ComponentMateriaItemClickListener(this));
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // No request code is checked; the field takes the response list, and an empty one only
        // shows a toast, leaving the adapter's earlier data in place.
        tiles = (ArrayList<FloorTile>) model.getResponse();
        if (tiles.size() > 0) {
            adapter.setData(tiles);
        } else {
            Toast.makeText(ComponentMateriaActivity.this, "没有获取相关的数据哟", 0).show();
        }

    }

}
