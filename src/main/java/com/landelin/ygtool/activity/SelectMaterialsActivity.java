/*
 * Grid screen that lists server goods of one material type, page by page. The title passed in the
 * "data" extra also serves as the type sent to ProtocolBill.selectGoods. initViews builds a
 * two-column grid and posts a RefreshRunnable to the list's message queue. Pull-to-refresh resets
 * page to 1 and requests again. Replies come back through onTaskSuccess under "rq_select_goods",
 * where showMaterials replaces or extends the list depending on loadingMore.
 */
package com.landelin.ygtool.activity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.adapter.MaterialsDisplayAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.MaterialsDispalyModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DensityUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectMaterialsActivity extends BaseNetActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ItemBinder {

    SuperRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MaterialsDisplayAdapter adapter;
    private String title;
    private List<MaterialsDispalyModel> materials;
    private String materialType = "";
    /**
     * Sent to the server as a string; onRefresh sets it back to 1.
     */
    int page = 1;
    /**
     * False means the next reply replaces the list, and true means it is appended.
     */
    boolean loadingMore = false;

    public SelectMaterialsActivity() {
        super(R.layout.act_select_materials);
    }

    @Override
    public void getIntentData() {
        // The same extra sets both the title bar text and the material type used for the request.
        title = (String) getIntent().getSerializableExtra("data");
        materialType = title;
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle(title);
        recyclerView = $(R.id.super_recycler_view);
    }

    @Override
    public void initViews() {

        materials = new ArrayList<>();

        layoutManager = new GridLayoutManager(
                this, 2);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MaterialsDisplayAdapter(this, materials, this);

        // Every item gets the same margins, converted from dp to px once: 5 left, 0 top, 5 right
        // and 10 bottom. Two neighbouring columns are therefore 10dp apart.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this,
                5.0f, 0f, 5.0f, 10f));

        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshListener(this);
        recyclerView.setOnScrollListener(new MaterialsScrollListener(this));
        recyclerView.post(new RefreshRunnable(this));
    }

    final void requestData() {
        ProtocolBill.getInstance().selectGoods(this, materialType, page + "");
    }

    public void showMaterials(BaseModel model) {
        // Both the refresh indicator and the load-more indicator are stopped first, whichever of
        // them triggered the request.
        recyclerView.setRefreshing(false);
        recyclerView.setLoadingMore(false);
        if (loadingMore == false) {
            materials.clear();
            materials = (List<MaterialsDispalyModel>) model.getResponse();
        } else {
            materials.addAll((List<MaterialsDispalyModel>) model.getResponse());
        }
        adapter.setItems(materials);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // Only "rq_select_goods" is handled here; replies under any other request code are
        // ignored.
        switch (model.getRequestcode()) {
            case "rq_select_goods":
                showMaterials(model);
                break;
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vh, Object data, int position) {
        // Passes the item id as the "data" extra through BaseActivity.startActivity, so the id
        // must be Serializable.
        startActivity(CommodityInfoActivity.class, ((MaterialsDispalyModel) data).getId());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Description: 设置RecyclerView的四边的间距
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int top = 0;
        private int left = 0;
        private int right = 0;
        private int bottom = 0;

        public SpaceItemDecoration(Context context, float left, float top,
                                   float right, float bottom) {
            // Each dp value is converted to pixels once here, so getItemOffsets only copies the
            // stored numbers.
            this.left = DensityUtil.dip2px(context, left);
            this.top = DensityUtil.dip2px(context, top);
            this.right = DensityUtil.dip2px(context, right);
            this.bottom = DensityUtil.dip2px(context, bottom);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                           RecyclerView.State state) {

            // 设置间距
            outRect.top = top;
            outRect.left = left;
            outRect.right = right;
            outRect.bottom = bottom;

        }

    }

}
