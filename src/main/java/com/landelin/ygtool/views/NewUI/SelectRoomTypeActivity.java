/*
 * Lets the user pick a room name from a list loaded over the network and returns it to the caller.
 * initViews sets up the title bar and adapter and starts the request; onTaskSuccess fills
 * typeNames from the response. roomTypes and typeNames share the same order, so
 * SelectRoomTypeItemClickListener can map a tapped row back to its RoomType.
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

public class SelectRoomTypeActivity extends BaseNetActivity {
    private BaseListAdapter adapter;
    private ListView listView;
    private List<String> typeNames;
    List<RoomType> roomTypes;

    public SelectRoomTypeActivity() {
        super(R.layout.activity_selectroomtype);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.showRightText();
        mTitle.setRightText("取消");
        mTitle.setTitle("选择房间名称");
        typeNames = new ArrayList<>();
        // The adapter holds typeNames itself, so filling and clearing that list later, then
        // notifying, updates the rows.
        adapter = new SelectRoomTypeAdapter(this, this, typeNames, R.layout.adapter_selectroomtype);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectRoomTypeItemClickListener(this));
        isControl.add(false);
        showDialog();
        // The reply is matched in onTaskSuccess by the request code "rq_stuff_category".
        ProtocolBill.getInstance().getStuffCategory(this);
    }

    @Override
    public void findIds() {
        listView = (ListView) findViewById(R.id.lv_selectroomtype);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_stuff_category".equals(model.getRequestcode())) {
            roomTypes = (ArrayList<RoomType>) model.getResponse();
            // Clearing first keeps a repeated reply from adding duplicate rows.
            typeNames.clear();
            for (RoomType type : roomTypes) {
                SpannableStringBuilder builder = new SpannableStringBuilder(type.getName());
                int length = type.getName().length();
                // A space is put after each character, e.g. "ABC": at 1 gives "A BC", at 3 gives
                // "A B C", at 5 gives "A B C " with a trailing space; names of one character, or
                // empty names, are left as they are.
                if (length > 1) {
                    for (int i = 0; i < length; i++) {
                        builder.insert(i * 2 + 1, " ");
                    }
                }
                typeNames.add(builder.toString());
            }
            // Only the display strings are spaced out; roomTypes keeps the original names, and
            // those are what get returned.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK closes this screen; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    finish();
                    break;
            }
        }
    }
}
