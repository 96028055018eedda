/*
 * Lists a supplier's goods, loaded with the request string from the intent's "data" extra, and
 * reloads them on a header pull. Two lists are kept: goodsList holds the full reply, and
 * filteredGoods is what the adapter shows, refilled with all of goodsList after each load. Search
 * input, row callbacks and item clicks go to helper objects that receive this activity. A delete
 * reply shows the server's message and reloads, and a return from request 0 or 18 reloads too,
 * with request 0 first syncing the logged-in user's type.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landelin.ygtool.adapter.CommodityManagerAdapter;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialerGoodsInfoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class CommodityListActivity extends BaseNetActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PopupWindow popupWindow;
    private PullToRefreshView refreshView;
    private ListView listView;
    List<MaterialerGoodsInfoModel> goodsList;
    CommodityManagerAdapter goodsAdapter;
    /**
     * The adapter's backing list; each successful load clears it and refills it with every item in
     * goodsList.
     */
    List<MaterialerGoodsInfoModel> filteredGoods;
    EditText searchEdit;
    private String keyword = "0";
    String searchText = "";
    private int selectedIndex = -1;
    /**
     * Request payload read from the intent's "data" extra and sent unchanged with every load.
     */
    private String requestData = "";

    public CommodityListActivity() {
        super(R.layout.act_commodity_list);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        requestData = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("商品列表");
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (ListView) findViewById(R.id.lv_message);
        searchEdit = mTitle.showSearch();
        refreshView.init();
    }

    /**
     * Clears the full list, shows the loading dialog and requests the goods; the adapter's list
     * changes only when the reply arrives.
     */
    private void loadGoods() {
        goodsList.clear();
        showDialog();
        isControl.add(false);
        ProtocolBill.getInstance().loadSupplierGoods(this, requestData, MaterialerGoodsInfoModel.class);
    }

    @Override
    public void initViews() {
        // Search actions in the title bar's search field go to CommodityListSearchListener, which
        // receives this activity.
        searchEdit.setOnEditorActionListener(new CommodityListSearchListener(this));
        goodsList = new ArrayList<>();
        filteredGoods = new ArrayList<>();
        goodsAdapter = new CommodityManagerAdapter(this, this, filteredGoods);
        listView.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new CommodityListCallback(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView.setOnItemClickListener(new CommodityListItemClickListener(this));
        loadGoods();
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        switch (result.getRequestcode()) {
            // Both lists are rebuilt from the reply, so any earlier filtering is dropped and the
            // full list shows again.
            case "rq_supplier_show_goods":
                goodsList.clear();
                filteredGoods.clear();
                ArrayList<MaterialerGoodsInfoModel> list = (ArrayList<MaterialerGoodsInfoModel>) result
                        .getResponse();
                goodsList.addAll(list);
                filteredGoods.addAll(goodsList);
                goodsAdapter.setList(filteredGoods);
                break;
            case "rq_goods_company_del":
                // The delete reply carries a message string, which is shown before the list
                // reloads.
                showToast((String) result.getResponse());
                loadGoods();
                break;
        }
    }

    /**
     * Ends the refresh animation at once and reloads; the rows update only when the reply arrives.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        view.onHeaderRefreshComplete();
        loadGoods();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onFooterRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                startActivityForResult(CommodityListActivity.class, null, 0);
                popupWindow.dismiss();
                break;
            case R.id.ll_custom:
                popupWindow.dismiss();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code whatever the result code, unlike the login handling in
        // CommodityInfoActivity.
        switch (requestCode) {
            case 0:
                // After login, logs into IM, and if the user's type has changed, stores the new
                // type and sets HomeActivity.typeChanged.
                onLoginIM();
                if (getNowType() != Integer.parseInt(getNowUser().getType())) {
                    HomeActivity.typeChanged = true;
                    setNowType(Integer.parseInt(getNowUser().getType()));
                }
                // falls through: reload the list
            case 18:
            	// Request 18, and request 0 by falling through, reload the list.
            	goodsList.clear();
            	loadGoods();
                break;
            default:
                break;
        }
    }
}
