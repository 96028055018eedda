/*
 * Lists memo categories in a swipe list and manages them. initViews loads the list; the add row
 * opens a name dialog whose confirm sends an add request; the swipe menu's delete item sends a
 * delete request; and each success handler reloads the list. Tapping a row opens
 * ProductMemoDetailsActivity for that entry.
 */
package com.landelin.ygtool.activity.designer.home;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ProductMemoAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProductMemoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 产品备忘录
 */

public class ProductMemoListActivity extends BaseNetActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout addMemoLayout;
    private SwipeMenuListView memoListView;
    private ProductMemoAdapter memoAdapter;
    /**
     * Last list received from the server; memos holds the copy that the adapter shows.
     */
    private ArrayList<ProductMemoModel> categories;
    /**
     * The adapter keeps this exact list object, so it is cleared and refilled, never replaced.
     */
    ArrayList<ProductMemoModel> memos;
    private ProductMemoModel selectedMemo;

    public ProductMemoListActivity() {
        super(R.layout.activity_product_memo);
    }

    @Override
    public void findIds() {
        addMemoLayout = (LinearLayout) findViewById(R.id.ll_add_memo);
        memoListView = (SwipeMenuListView) findViewById(R.id.lv_memo);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("\u4ea7\u54c1\u5907\u5fd8\u5f55");
        addMemoLayout.setOnClickListener(this);
        //加载设计师备忘列表
        memos = new ArrayList<>();
        memoAdapter = new ProductMemoAdapter(this, memos);
        memoListView.setAdapter(memoAdapter);
        loadCategories();
        ProductMemoMenuCreator creator = new ProductMemoMenuCreator(this);
        memoListView.setMenuCreator(creator);
        memoListView.setOnMenuItemClickListener(new ProductMemoMenuItemClickListener(this));
        memoListView.setOnItemClickListener(this);
    }

    private void loadCategories() {
        // Every request here is preceded by isControl.add(false) and showDialog(), the same order
        // the listeners use.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().designerNotesCategoryList(this, getNowUser().getOwner_id());
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("red_designer_notes_category_list".equals(baseModel.getRequestcode())) {
            // Copying into memos instead of reassigning it keeps the adapter's reference valid; an
            // empty response empties the list.
            categories = (ArrayList<ProductMemoModel>) baseModel.getResponse();
            memos.clear();
            memos.addAll(categories);
            memoAdapter.notifyDataSetChanged();
        } else if ("red_add_designer_notes_category".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            loadCategories();
        } else if ("red_del_designer_notes_category".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            loadCategories();
        }
    }

    private void showCategoryDialog(ProductMemoModel categoryModel) {
        // The same dialog serves add and edit: a non-null model pre-fills its name, and the model
        // is passed on to CategoryEditConfirmListener.
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_category_edit, null);
        final EditText titleText = (EditText) view.findViewById(R.id.et_name);
        if (categoryModel != null) {
            titleText.setText(categoryModel.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("\u5206\u7c7b\u4fe1\u606f").setPositiveButton("\u786e\u5b9a", new CategoryEditConfirmListener(this, titleText, categoryModel))
                .setNegativeButton("\u53d6\u6d88", null).setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        //设置window背景
        WindowManager.LayoutParams params = window.getAttributes();
        // The alpha applies to the whole dialog window, making it 60% opaque.
        params.alpha = 0.6f;
        window.setAttributes(params);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_memo:
                // Clearing selectedMemo puts the dialog in add mode.
                selectedMemo = null;
                showCategoryDialog(selectedMemo);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes memos directly, so memos must stay in the adapter's order.
        startActivity(ProductMemoDetailsActivity.class, memos.get(position));
    }
}
