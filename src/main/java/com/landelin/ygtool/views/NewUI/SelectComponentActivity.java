/*
 * Lists assembly names from selectAssembly with argument "3", with each name letter-spaced for
 * display. Item taps are handled by SelectComponentItemClickListener. When a started screen
 * returns RESULT_OK under request code 26 or 29, its data is passed back and this screen closes.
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
 * 构件选择
 */

public class SelectComponentActivity extends BaseNetActivity {
    private ListView listView;
    private BaseListAdapter adapter;
    private List<String> names;
    /**
     * Holds the last response's items in the same order as the names appended for them.
     */
    List<RoomType> roomTypes = null;

    public SelectComponentActivity() {
        super(R.layout.activity_selectmateria);
    }

    @Override
    public void findIds() {
        listView = (ListView) findViewById(R.id.lv_selectmateria);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        names = new ArrayList<String>();
        mTitle.showLeftLayout();
        mTitle.setTitle("材料选择");
        roomTypes = new ArrayList<RoomType>();
        adapter = new SelectComponentAdapter(this, this, names, R.layout.adapter_selectroomtype);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectComponentItemClickListener(this));
        isControl.add(false);
        showDialog();
        // The dialog is shown before the request is sent.
        ProtocolBill.getInstance().selectAssembly(this, 3 + "");
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        if ("rq_select_assembly".equals(data.getRequestcode())) {
            // names is not cleared first, so each response appends its entries after any already
            // listed.
            roomTypes = (ArrayList<RoomType>) data.getResponse();
            if (roomTypes.size() > 0) {
                for (RoomType type : roomTypes) {
                    // put a space after every character of the name
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(type.getName());
                    int num = type.getName().length();
                    // Each insertion shifts later characters right by one, so character i sits at
                    // 2i and the slot after it at 2i+1. For "AB": inserting at 1 gives "A B", then
                    // at 3 gives "A B ". Names of length 0 or 1 are left as they are.
                    if (num > 1) {
                        for (int i = 0; i < num; i++) {
                            spannableStringBuilder.insert(2 * i + 1, " ");
                        }
                    }
                    names.add(spannableStringBuilder.toString());
                }
                // The list is refreshed only when the response has items. An empty response leaves
                // the list as it was.
                adapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any result that is not OK, leave this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 26:
                case 29:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }
}
