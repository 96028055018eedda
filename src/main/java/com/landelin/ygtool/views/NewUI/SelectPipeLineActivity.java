/*
 * Lists pipe fittings from selectMaterialDisplay with argument "2", with each name letter-spaced
 * for display. Item taps are handled by SelectPipeLineItemClickListener. Each "rq_material_show"
 * response replaces the shown names. When a started screen returns RESULT_OK under request code
 * 31, its data is passed back and this screen closes.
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
 * 管件选择
 */

public class SelectPipeLineActivity extends BaseNetActivity {
    private ListView listView;
    private BaseListAdapter adapter;
    private List<String> names;
    /**
     * Stays null until the first "rq_material_show" response arrives. After that it holds that
     * response's items in the same order as names.
     */
    List<RoomType> roomTypes;

    public SelectPipeLineActivity() {
        super(R.layout.activity_selectpipeline);
    }

    @Override
    public void findIds() {
        listView = (ListView) findViewById(R.id.lv_selectpipeline);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        mTitle.setTitle("选择管件");
        names = new ArrayList<String>();
        adapter = new SelectPipeLineAdapter(this, this, names, R.layout.adapter_selectroomtype);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectPipeLineItemClickListener(this));
        isControl.add(false);
        showDialog();
        // The dialog is shown before the request is sent.
        ProtocolBill.getInstance().selectMaterialDisplay(this, 2 + "");
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        if ("rq_material_show".equals(data.getRequestcode())) {
            roomTypes = (ArrayList<RoomType>) data.getResponse();
            // Clearing first means each response replaces the list. The refresh below runs even
            // for an empty response, so the list then shows nothing.
            names.clear();
            if (roomTypes.size() > 0) {
                for (RoomType type : roomTypes) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(type.getName());
                    int num = type.getName().length();
                    // For "AB", inserting at 1 gives "A B", then inserting at 3 gives "A B ". A
                    // one-letter name is added unchanged.
                    if (num > 1) {
                        for (int i = 0; i < num; i++) {
                            spannableStringBuilder.insert(2 * i + 1, " ");
                        }
                    }
                    names.add(spannableStringBuilder.toString());
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Any other request code, or a result that is not OK, leaves this screen open.
                case 31:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

}
