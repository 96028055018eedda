/*
 * Shows the memos of one category in a staggered grid and lets the user select memos and delete
 * them. The category comes from the "data" extra and supplies the title, the list request and the
 * bundles sent to other screens. Deletion is chained: the delete click sends the first selected
 * memo, each delete success drops it and sends the next, and when none remain the list reloads.
 * Adding opens ProductMemoEditActivity and tapping opens ProductMemoContentDetailsActivity, both
 * with request code 7, and a RESULT_OK for 7 reloads the list.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ProductMemoAdapter2;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProductMemoDetailsModel;
import com.landelin.ygtool.model.ProductMemoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.waterfallview.StaggeredGridView;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductMemoDetailsActivity extends BaseNetActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private StaggeredGridView photoGrid;
    private View addPhotoLayout;
    private View deleteLayout;
    /**
     * Must be present in the intent; initViews and loadMemos read it without a null check.
     */
    private ProductMemoModel category;
    private ArrayList<ProductMemoDetailsModel> memos;
    private ProductMemoAdapter2 adapter;
    /**
     * Selected memos in tap order; its head is the one being deleted.
     */
    private ArrayList<ProductMemoDetailsModel> selectedMemos;
    /**
     * The last list response; its items are copied into memos, which the adapter holds.
     */
    private ArrayList<ProductMemoDetailsModel> fetchedMemos;
    private boolean editMode = false;

    public ProductMemoDetailsActivity() {
        super(R.layout.activity_product_memo_details);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            category = (ProductMemoModel) getIntent().getExtras().getSerializable("data");
        }
    }

    @Override
    public void findIds() {
        addPhotoLayout = findViewById(R.id.ll_add_photo);
        deleteLayout = findViewById(R.id.ll_delete);
        photoGrid = (StaggeredGridView) findViewById(R.id.sgv_photo);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(ProductMemoDetailsActivity.this);
        mTitle.setTitle(category.getName());
        mTitle.getRightText().setVisibility(View.VISIBLE);
        mTitle.setRightText("选择");
        mTitle.getRightText().setOnClickListener(this);
        addPhotoLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        photoGrid.setOnItemClickListener(this);

        selectedMemos = new ArrayList<>();
        memos = new ArrayList<>();

        adapter = new ProductMemoAdapter2(ProductMemoDetailsActivity.this, memos);
        photoGrid.setAdapter(adapter);
        loadMemos();
    }

    private void loadMemos() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().designerNotesList(ProductMemoDetailsActivity.this, category.getId());
    }

    private void deleteMemo(String id) {
        isControl.add(false);
        showDialog("正在删除...");
        ProtocolBill.getInstance().deleteDesignerNotes(ProductMemoDetailsActivity.this, id);
    }

    @Override
    public void onTaskSuccess(BaseModel qstModel) {
        if ("red_designer_notes_list".equals(qstModel.getRequestcode())) {
            fetchedMemos = (ArrayList<ProductMemoDetailsModel>) qstModel.getResponse();
            memos.clear();
            memos.addAll(fetchedMemos);
            // Selections are reset on every load and checkedStates gets one false per memo,
            // matching the grid positions.
            adapter.checkedStates.clear();
            selectedMemos.clear();
            for (int i = 0; i < memos.size(); i++) {
                adapter.checkedStates.add(false);
            }
            adapter.notifyDataSetChanged();
        } else if ("red_designer_notes_delete".equals(qstModel.getRequestcode())) {
            // Selected memos are deleted one request at a time
            selectedMemos.remove(0);
            // With three selected memos, the click deletes the first, and each success removes the
            // head and deletes the next until the third success reloads.
            if (selectedMemos.size() > 0) {
                deleteMemo(selectedMemos.get(0).getId());
            } else {
                loadMemos();
                ToastUtil.showToast(ProductMemoDetailsActivity.this, "删除成功");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_photo:
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("category_name", category.getName());
                bundle.put("category_id", category.getId());
                // No memo id is sent, unlike the edit from the content screen.
                startActivityForResult(ProductMemoEditActivity.class, bundle, 7);
                break;
            case R.id.ll_delete:
                if (selectedMemos == null || selectedMemos.size() <= 0) {
                    ToastUtil.showToast(ProductMemoDetailsActivity.this, "没有选择图片");
                    return;
                }
                deleteMemo(selectedMemos.get(0).getId());
                break;
            case R.id.tv_right:
                editMode = !editMode;
                if (editMode) {
                    adapter.setEditable(true);
                    adapter.notifyDataSetChanged();
                    deleteLayout.setVisibility(View.VISIBLE);
                    addPhotoLayout.setVisibility(View.GONE);
                } else {
                    adapter.setEditable(false);
                    adapter.notifyDataSetChanged();
                    deleteLayout.setVisibility(View.GONE);
                    addPhotoLayout.setVisibility(View.VISIBLE);
                }
                mTitle.setRightText(editMode ? "取消" : "选择");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the add flow and the content screen use 7, so returning from either with RESULT_OK
        // reloads the grid.
        if (resultCode == RESULT_OK && requestCode == 7) {
            loadMemos();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In select mode the tapped cell's checkbox is flipped directly, the memo is added to or
        // removed from selectedMemos, and the new state is stored at the same index in
        // adapter.checkedStates; selection order becomes deletion order.
        if (editMode) {
            CheckBox box = (CheckBox) view.findViewById(R.id.cb_photo);
            if (box.isChecked()) {
                box.setChecked(false);
                // Removes by object, so it works wherever the memo sits in the queue.
                selectedMemos.remove(memos.get(position));
            } else {
                box.setChecked(true);
                selectedMemos.add(memos.get(position));
            }
            adapter.checkedStates.set(position, box.isChecked());
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("category_name", category.getName());
            map.put("category_id", category.getId());
            // The content screen pages through this whole list, starting at the tapped position.
            map.put("data", memos);
            map.put("position", position);

            startActivityForResult(ProductMemoContentDetailsActivity.class, map, 7);
        }
    }
}
