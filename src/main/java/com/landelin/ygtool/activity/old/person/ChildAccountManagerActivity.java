/*
 * Lists the current user's child accounts and lets the user edit or delete them. initViews wires
 * the list to an adapter over the accounts field and requests the list. Server replies come back
 * through onTaskSuccess and are told apart by request code. Tapping an item opens the edit screen
 * for a result, and a long press records the position and asks for confirmation before deletion.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ChildAccountAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ChildUserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChildAccountManagerActivity extends BaseNetActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	private ListView listView;
	private ChildAccountAdapter adapter;
	private List<ChildUserModel> responseAccounts;
	List<ChildUserModel> accounts;
	/**
	 * Position of the last long-pressed row. It is -1 until a long press happens, and it is used
	 * to drop that row once the delete reply arrives.
	 */
	private int selectedPosition = -1;

	public ChildAccountManagerActivity() {
		super(R.layout.act_child_account_manager);
	}

	@Override
	public void findIds() {
		super.findIds();
		listView = (ListView) findViewById(R.id.lv_list);
	}

	private int listPadding = 0;

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("子帐号管理");
		mTitle.setRightImage(R.drawable.bg_add_auth,
				new ChildAccountAddClickListener(this));
		listPadding = getResources().getDimensionPixelOffset(R.dimen.dim28);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		accounts = new ArrayList<ChildUserModel>();
		adapter = new ChildAccountAdapter(this, accounts);
		listView.setAdapter(adapter);
		requestChildAccountList();
	}

	public void requestChildAccountList() {
        isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().getChildAccounts(this,
				getNowUser().getUserid());
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		if ("rq_account_child_get".equals(model
				.getRequestcode())) {
			responseAccounts = (ArrayList<ChildUserModel>) model.getResponse();
			// The list is cleared and refilled in place rather than replaced, so the list handed
			// to the adapter stays the one shown.
			accounts.clear();
			accounts.addAll(responseAccounts);
			adapter.notifyDataSetChanged();
		} else if ("rq_account_child_del".equals(model
				.getRequestcode())) {
			showToast((String) model.getResponse());
			// This removes by the stored position, so it relies on a long press having set it and
			// on the list not having changed since.
			accounts.remove(selectedPosition);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request code 1 matches the one used in onItemClick. On an OK result the list is
			// fetched again so edits show up, and other results are ignored.
			case 1:
                isControl.add(false);
                showDialog();
                ProtocolBill.getInstance().getChildAccounts(this,
						getNowUser().getUserid());
				break;
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        startActivityForResult(AddChildAccountActivity.class,
				accounts.get(position),
				1);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
		this.selectedPosition = position;
		showDeleteDialog(selectedPosition);
		// Returning true consumes the long press, so the item click does not also open the edit
		// screen.
		return true;
	}

	public void showDeleteDialog(int position) {
		DialogUtil.createAlertDialog(this, "删除", "确认删除当前子账号", "确定", "取消",
				new ChildAccountDeleteListener(this, position)).show();
	}
}
