/*
 * Lists the logged-in supplier's goods and reloads them after login, pull-down refresh, deletion,
 * or return from the new-commodity screen. The "data" extra is an int action type. A value of 2
 * opens NewNewCommodityActivity at once with request code 18. Each load fetches all goods for the
 * user's id, copies them into goodsList and then into displayList, which backs the adapter. A
 * cancelled login closes the screen.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityManagerAdapter;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaterialerGoodsInfoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 商品管理
 *
 */
public class CommodityManagerActivity extends BaseNetActivity
		implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView refreshView;
	private SwipeMenuListView listView;


	private PopupWindow popupWindow;


	List<MaterialerGoodsInfoModel> goodsList;
	/**
	 * Backs the adapter. goodsList keeps the full response alongside it.
	 */
	List<MaterialerGoodsInfoModel> displayList;
	CommodityManagerAdapter goodsAdapter;
	EditText searchEdit;
	private String sortType = "0";
	String keyword = "";

	private int actionType = -1;

	public CommodityManagerActivity() {
		super(R.layout.act_commodity_manager);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		// The extra must be present, because unboxing a missing Serializable to int throws.
		actionType = (int) getIntent().getSerializableExtra("data");
		if(actionType == 2){
			// Request code 18 reloads the list in onActivityResult, whatever the result.
			startActivityForResult(NewNewCommodityActivity.class, null, 18);
		}
	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("商品管理");
		mTitle.setRightText("添加");
		mTitle.getRightText().setOnClickListener(new AddCommodityClickListener(this));
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		listView = (SwipeMenuListView) findViewById(R.id.lv_message);
		searchEdit = mTitle.showSearch();
		refreshView.setup();
	}

	private void loadGoods() {
		// goodsList is emptied at once, but displayList keeps showing the old rows until the
		// response replaces them. A logged-in user is required, because getUserid is called on
		// getNowUser().
		goodsList.clear();
		showDialog();
		isControl.add(false);
		ProtocolBill.getInstance().loadSupplierGoods(this, getNowUser().getUserid(), MaterialerGoodsInfoModel.class);
	}

	@Override
	public void initViews() {
		searchEdit.setOnEditorActionListener(new CommodityManagerSearchListener(this));
		goodsList = new ArrayList<>();
		displayList = new ArrayList<>();
		goodsAdapter = new CommodityManagerAdapter(this, this, displayList);
		listView.setAdapter(goodsAdapter);
		goodsAdapter.setListener(new CommodityManagerCallback(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
        CommodityManagerSwipeMenuCreator swipeMenuCreator = new CommodityManagerSwipeMenuCreator(this);
		listView.setMenuCreator(swipeMenuCreator);
		listView.setOnMenuItemClickListener(new CommodityManagerSwipeMenuListener(this));
		listView.setOnItemClickListener(new CommodityManagerItemClickListener(this));
		// Loading waits for login, and request code 0 either loads afterwards or closes the
		// screen.
		if (getNowUser() == null){
			startActivityForResult(LoginActivity.class, null, 0);
		}else {
			loadGoods();
		}


	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		switch (model.getRequestcode()) {
			case "rq_supplier_show_goods":
				// Both lists are rebuilt from the response, so a reload replaces rows rather than
				// appending.
				goodsList.clear();
				displayList.clear();
				List<MaterialerGoodsInfoModel> newList = (ArrayList<MaterialerGoodsInfoModel>)model.getResponse();
				goodsList.addAll(newList);
				displayList.addAll(goodsList);
				goodsAdapter.setList(displayList);
				break;
			case "rq_goods_company_del":
				// The delete response carries a message string, which is shown before the list is
				// fetched again.
				showToast((String)model.getResponse());
				loadGoods();
				break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The pull header closes immediately; progress is shown by the dialog from loadGoods
		// instead.
		view.onHeaderRefreshComplete();
		loadGoods();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer only closes; there is no paging, since each load fetches the whole list.
		view.onFooterRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_select:
			startActivityForResult(CommodityManagerActivity.class, null, 0);
			popupWindow.dismiss();
			break;
		case R.id.ll_custom:
			popupWindow.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 18 is handled whatever the resultCode is.
		switch (requestCode) {
			case 0:
				// A cancelled login closes this screen, because nothing can load without a user.
				if (resultCode != RESULT_OK) {
					finish();
					break;
				}
				onLoginIM();
				// The home screen is flagged and the stored type updated only when the logged-in
				// user's type differs from the current one.
				if (getNowType() != Integer.parseInt(getNowUser().getType())) {
					HomeActivity.typeChanged = true;
					setNowType(Integer.parseInt(getNowUser().getType()));

				}
				// falls through to reload the list
			case 18:
				goodsList.clear();
				loadGoods();
				break;
		}
	}

}
