/*
 * Lists material categories. initViews sends selectAssembly with argument "2", and onTaskSuccess
 * turns each returned name into a letter-spaced entry for the list. An "rq_material_show" response
 * replaces the shown names. An "rq_select_assembly" response appends them and refreshes only when
 * it has items. When a started screen returns RESULT_OK under request code 29 or 31, its data is
 * passed back and this screen closes.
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

/**
 * 材料选择
 */

public class SelectMaterialActivity extends BaseNetActivity {
    private ListView listView;
    private BaseListAdapter adapter;
    private List<String> names;
    List<RoomType> roomTypes = null;

    public SelectMaterialActivity() {
        super(R.layout.activity_selectmateria);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        names = new ArrayList<String>();
        mTitle.showLeftLayout();
        mTitle.setTitle("材料选择");
        // The right-hand title text is set here, but no click handler is attached to it in this
        // class.
        mTitle.setRightText("铺面");
        roomTypes = new ArrayList<RoomType>();
        adapter = new SelectMaterialAdapter(this, this, names, R.layout.adapter_selectroomtype);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectMaterialItemClickListener(this));
        isControl.add(false);
        showDialog();
        // The same call with "3" is made by SelectComponentActivity. Here the argument is "2".
        ProtocolBill.getInstance().selectAssembly(this, 2 + "");
    }

    @Override
    public void findIds() {
        listView = (ListView) findViewById(R.id.lv_selectmateria);
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        // This branch clears names first, so only this response is shown. It refreshes even when
        // the response is empty, which empties the list.
        if ("rq_material_show".equals(data.getRequestcode())) {
            roomTypes = (ArrayList<RoomType>) data.getResponse();
            names.clear();
            if (roomTypes.size() > 0) {
                for (RoomType type : roomTypes) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(type.getName());
                    int num = type.getName().length();
                    // Spacing works by inserting at 2i+1. "ABC" becomes "A BC", then "A B C", then
                    // "A B C ".
                    if (num > 1) {
                        for (int i = 0; i < num; i++) {
                            spannableStringBuilder.insert(2 * i + 1, " ");
                        }
                    }
                    names.add(spannableStringBuilder.toString());
                }
            }
            adapter.notifyDataSetChanged();
        } else if ("rq_select_assembly".equals(data.getRequestcode())) {
            roomTypes = (ArrayList<RoomType>) data.getResponse();
            if (roomTypes.size() > 0) {
                for (RoomType type : roomTypes) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(type.getName());
                    int num = type.getName().length();
                    if (num > 1) {
                        for (int i = 0; i < num; i++) {
                            spannableStringBuilder.insert(2 * i + 1, " ");
                        }
                    }
                    names.add(spannableStringBuilder.toString());
                }
                adapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 29 (the component picker) or 31 is handed back with its
        // data and closes this screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 29:
                case 31:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }
}
