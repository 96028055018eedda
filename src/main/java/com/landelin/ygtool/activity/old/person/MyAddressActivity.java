/*
 * Shows the current user's addresses in a swipe-menu list and keeps that list in step with the
 * server. initViews binds the adapter, item-click, swipe-menu and menu-click listeners to the one
 * shared addressList, then calls loadAddresses. onTaskSuccess handles both the list reply and the
 * delete reply by changing that same list in place. Adding goes through AddAddressActivity under
 * request code 0, and a RESULT_OK return reloads the list. selectedPosition must hold the target
 * row before a delete reply arrives.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.AddressListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址
 */
public class MyAddressActivity extends BaseNetActivity implements
		View.OnClickListener {
	/**
	 * 地址列表数据
	 */
	List<MyAddressModel> addressList;
	/**
	 * 地址列表适配器
	 */
	private AddressListAdapter adapter;
	/**
	 * SwipeListView
	 */
	private SwipeMenuListView listView;
	/**
	 * 是否处于地址选择模式
	 */
	boolean selectMode = false;

	/**
	 * Index of the row a delete targets; it is -1 until set, and the delete reply removes the row
	 * at this index.
	 */
	int selectedPosition = -1;

	private Handler handler = new MyAddressHandler(this);

	public MyAddressActivity() {
		super(R.layout.act_my_address);
	}

	@Override
	public void getIntentData() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			// The "data" extra is unboxed into a primitive boolean, so any caller that passes
			// extras must put a Boolean under that key.
			selectMode = (Boolean) getIntent().getSerializableExtra("data");
		}
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("我的地址");
		mTitle.setRightText("添加");
		mTitle.getRightText().setOnClickListener(this);
		listView = (SwipeMenuListView) findViewById(R.id.lv_list);

	}

	@Override
	public void initViews() {

		addressList = new ArrayList<MyAddressModel>();
		adapter = new AddressListAdapter(this, addressList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyAddressItemClickListener(this));
		MyAddressSwipeMenuCreator creator = new MyAddressSwipeMenuCreator(this);
		listView.setMenuCreator(creator);

		listView.setOnMenuItemClickListener(new MyAddressSwipeMenuListener(this));
		loadAddresses();
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		if ("rq_show_address".equals(model.getRequestcode())) {
			ArrayList<MyAddressModel> list = (ArrayList<MyAddressModel>) model
					.getResponse();
			// 默认地址移到列表首位
			for (int i = 0; i < list.size(); i++) {
				// Removing at i and inserting at 0 shifts the earlier entries down by one and
				// keeps the size, so the loop can continue; for example [A, B*, C] becomes [B*, A,
				// C].
				if (list.get(i).isDefault()) {
					list.add(0, list.remove(i));
				}
			}
			// The adapter holds this list instance, so it is cleared and refilled rather than
			// replaced, and the adapter keeps seeing the new data.
			addressList.clear();
			addressList.addAll(list);
			adapter.notifyDataSetChanged();
			adapter.notifyDataSetInvalidated();
		} else if ("rq_del_address".equals(model.getRequestcode())) {
			UserModel twoUp = (UserModel) model.getResponse();
			showToast(twoUp.getTs());
			// The deleted row is dropped from the local list by index instead of reloading the
			// whole list from the server.
			addressList.remove(selectedPosition);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_right:
			// 添加地址
			startActivityForResult(AddAddressActivity.class, null, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				loadAddresses();
				break;

			}
		}
	}

	/**
	 * 获取地址列表
	 */
	final void loadAddresses() {
		// An entry is added to the inherited isControl list before the loading dialog opens and
		// the request is sent; the reply comes back through onTaskSuccess.
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().showAddress(this,
				getNowUser().getUserid());
	}
}
