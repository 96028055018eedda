/*
 * Lists sample (样板) entries fetched for the id passed in the intent, and supports adding them and
 * deleting several at once. The edit button toggles the adapter's selectable flag. The delete
 * button gathers the selected samples into a JSON array of ids and sends it. When the
 * "rq_templet_delete" reply arrives, the same selected items are removed locally and selection
 * mode is switched off. Returning from request 22 with RESULT_OK reloads the whole list from the
 * server.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.SampleAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.SampleModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 样板展示
 * <p/>
 * YGTool
 */
public class SampleDispayActivity extends BaseNetActivity implements View.OnClickListener {

    /**
     * Read from the "data" extra as a String and passed unchanged to getTemplets.
     */
    private String dataId;

    private View deleteButton;
    private View editButton;
    private View editLayout;

    public SampleDispayActivity() {
        super(R.layout.act_model_dispay);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        dataId = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("样板展示");
        mTitle.setRightText("添加");
        mTitle.getRightText().setOnClickListener(new AddSampleClickListener(this));

        sampleListView = (ListView) findViewById(R.id.lv_list);

        editLayout = findViewById(R.id.ll_edit);
        deleteButton = findViewById(R.id.btn_delete);
        editButton = findViewById(R.id.btn_edit);
    }

    @Override
    public void initViews() {
        samples = new ArrayList<>();
        adapter = new SampleAdapter(this, samples);
        sampleListView.setAdapter(adapter);

        sampleListView.setOnItemClickListener(new SampleItemClickListener(this));
        deleteButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        loadSamples();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // Each tap flips selection mode, and the list is redrawn so that the rows show the
                // new mode.
                adapter.selectable = !adapter.selectable;
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_delete:
                // Example: with samples 5 and 9 selected, this builds {"id":"5"},{"id":"9"}, with
                // a trailing comma, which the else branch strips and wraps into
                // [{"id":"5"},{"id":"9"}].
                String templetIds = "";
                for (SampleModel sample : samples) {
                    templetIds += sample.isSelect() ? "{\"id\":\"" + sample.getId() + "\"}" + "," : "";
                }
                // The id string is built before this check but used only after it; outside
                // selection mode the delete is refused with a hint.
                if (!adapter.selectable) {
                    showToast("请先点击编辑，然后选择要删除的项目");
                    return;
                }
                // An empty string means nothing is selected, so the substring below always has a
                // trailing comma to cut.
                if (templetIds.isEmpty()) {
                    showToast("请先选择至少1项");
                    return;
                } else {
                    templetIds = "[" + templetIds.substring(0, templetIds.length() - 1) + "]";
                }
                isControl.add(false);
                showDialog();
                ProtocolBill.getInstance().deleteTemplet(this, getNowUser().getUserid(), templetIds);
                break;

        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_templet".equals(model.getRequestcode())) {
            samples.clear();
            // The adapter was built on this same samples list, so its contents are replaced in
            // place.
            samples.addAll((ArrayList<SampleModel>) model.getResponse());
            adapter.notifyDataSetChanged();
        } else if ("rq_templet_delete".equals(model.getRequestcode())) {
            // Selected items are collected first and removed afterwards, because removing from
            // samples inside the for-each would throw ConcurrentModificationException. The
            // isSelect flags at reply time decide which rows go.
            ArrayList<SampleModel> toRemove = new ArrayList<>();
            for (SampleModel sample : samples) {
                if (sample.isSelect()) {
                    toRemove.add(sample);
                }
            }
            samples.removeAll(toRemove);
            adapter.selectable = false;
            adapter.notifyDataSetChanged();
        }
    }

    private ListView sampleListView;
    ArrayList<SampleModel> samples;
    SampleAdapter adapter;
    private int selectedPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 22 reloads from the server rather than patching the local list.
                case 22:
                    loadSamples();
                    break;

                default:
                    break;
            }
        }
    }

    public void loadSamples() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getTemplets(this, dataId);
    }

}
