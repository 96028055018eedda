/*
 * Shows the logged-in user's goods collections in a swipeable list and removes an entry when a
 * cancel request succeeds. initViews wires the search-key, swipe-menu and item-click listeners,
 * then loads the collections. onTaskSuccess copies the reply into both dataList and
 * collectionList, and collectionList is the one the adapter displays. Removal relies on
 * deletePosition already holding the displayed index of the entry.
 */
package com.landelin.ygtool.activity.old.person;

import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CollectionListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表
 */
public class CollectionActivity extends BaseNetActivity implements
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	EditText searchEdit;
	private PullToRefreshView refreshView;
	private SwipeMenuListView listView;
	/**
	 * Separate copy of the loaded collections; collectionList is the list that backs the adapter.
	 */
	ArrayList<CollectionModel> dataList;
	ArrayList<CollectionModel> collectionList;
	CollectionListAdapter adapter;
	private List<String> keyList = null;
	int deletePosition = -1;
	String className = getClass().getName();
	private String searchKey = "";

	public CollectionActivity() {
		super(R.layout.act_collection);
	}

	@Override
	public void findIds() {
		searchEdit = (EditText) findViewById(R.id.et_search_bar);
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		listView = (SwipeMenuListView) findViewById(R.id.lv_message);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("收藏列表");
		searchEdit.setOnKeyListener(new CollectionSearchKeyListener(this));
		dataList = new ArrayList<CollectionModel>();
		collectionList = new ArrayList<CollectionModel>();
		adapter = new CollectionListAdapter(this, collectionList);
		listView.setAdapter(adapter);

		// 声明侧滑菜单
		CollectionSwipeMenuCreator menuCreator = new CollectionSwipeMenuCreator(
				this);

		// 设置listView
		listView.setMenuCreator(menuCreator);
		listView.setOnMenuItemClickListener(new CollectionSwipeMenuListener(
				this));
		listView.setOnItemClickListener(new CollectionItemClickListener(this));

		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
		isControl.add(false);
		showDialog();
		// Needs a logged-in user, since the id comes from getNowUser().
		ProtocolBill.getInstance().loadGoodsCollections(this,
				getNowUser().getUserid());
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		if ("rq_goods_collection".equals(model
				.getRequestcode())) {
			dataList.clear();
			collectionList.clear();
			dataList.addAll((ArrayList<CollectionModel>) model.getResponse());
			collectionList.addAll(dataList);
			adapter.notifyDataSetChanged();
		} else if ("rq_users_goods_collection".equals(model
				.getRequestcode())) {// 取消收藏
			showToast("取消收藏");
			// Removes the shown row at deletePosition, then removes the same object from dataList
			// using equals. With deletePosition 2, the third shown item leaves both lists.
			// RESULT_OK tells the caller the collections changed.
			dataList.remove(collectionList.remove(deletePosition));
			adapter.notifyDataSetChanged();
			setResult(RESULT_OK);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

	}

}
