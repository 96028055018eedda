/*
 * Lists the assembly types returned by the selectAssembly request (called with "0") and hands a
 * chosen result back to its caller. initViews builds the title bar and an adapter over the
 * roomNames list, then sends the request. onTaskSuccess refills that list with spaced-out names
 * and refreshes the adapter. A result for request code 29 that comes back OK is passed on
 * unchanged as this screen's own result, and the screen then closes.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.views.Model.RoomType;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class AddComponentActivity extends BaseNetActivity {
    private List<String> roomNames;
    private BaseListAdapter adapter;
    private ListView listView;
    List<RoomType> roomTypes;

    public AddComponentActivity() {
        super(R.layout.activity_addcomponent);
    }

    @Override
    public void findIds() {
        listView = (ListView) findViewById(R.id.lv_selectcomponent);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        mTitle.setTitle("选择组件");

        roomNames = new ArrayList<>();

        adapter = new AddComponentAdapter(this, this, roomNames, R.layout.adapter_selectroomtype);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddComponentItemClickListener(this));

        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().selectAssembly(this, "0");

    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_select_assembly".equals(model.getRequestcode())) {
            // roomTypes keeps the full response, and each entry adds exactly one name in the same
            // order, so position i in roomNames matches roomTypes.get(i).
            roomTypes = (ArrayList<RoomType>) model.getResponse();
            roomNames.clear();
            for (RoomType rt : roomTypes) {
                // Put a space after every character of the name
                SpannableStringBuilder builder = new SpannableStringBuilder(rt.getName());
                int strLength = rt.getName().length();
                if (strLength > 1) {
                    for (int i = 0; i < strLength; i++) {
                        // Each earlier insert shifts the rest right by one, hence index 2i+1: "门窗"
                        // becomes "门 窗" at i=0, then "门 窗 " at i=1, leaving a trailing space.
                        // One-character names are left as they are.
                        builder.insert((i) * 2 + 1, " ");
                    }
                }
                roomNames.add(builder.toString());
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 29:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

}
