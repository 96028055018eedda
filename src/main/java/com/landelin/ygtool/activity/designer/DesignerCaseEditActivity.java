/*
 * Lists the logged-in designer's decoration cases, with pull-to-refresh and per-row swipe menus
 * for edit and delete. initViews creates cases, starts the first load and binds the adapter to
 * that same list, so later loads refill it in place and only need notifyDataSetChanged. Network
 * replies arrive through onTaskSuccess, keyed by request code: a list reply replaces the contents,
 * and a delete reply shows its message and reloads. Returning from the editor with RESULT_OK under
 * request code 56 also reloads.
 */
package com.landelin.ygtool.activity.designer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.landelin.ygtool.adapter.ArticleListAdapter;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师-经典案例编辑
 */
public class DesignerCaseEditActivity extends BaseNetActivity implements
		PullToRefreshView.OnHeaderRefreshListener {
	private SwipeMenuListView caseListView;
	private PullToRefreshView refreshView;
	private ArticleListAdapter caseAdapter;
	/**
	 * Package-private so the listener classes can read case ids by position.
	 */
	List<ArticleMoreModel> cases;

	public DesignerCaseEditActivity() {
		super(R.layout.activity_designer_case_edit);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("装修案例");
		mTitle.setRightText("新增");
		mTitle.getRightText().setOnClickListener(new AddCaseClickListener(this));
		// 经典案例列表
		caseListView = (SwipeMenuListView) findViewById(R.id.lv_case);
		// 刷新view
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
	}

	@Override
	public void initViews() {
		cases = new ArrayList<ArticleMoreModel>();
		refreshView.setOnHeaderRefreshListener(this);
		loadCases();
		caseAdapter = new ArticleListAdapter(this, cases);
		caseListView.setAdapter(caseAdapter);
		CaseMenuCreator menuCreator = new CaseMenuCreator(this);
		// 设置创建器
		caseListView.setMenuCreator(menuCreator);
		// 设置点击响应事件
		caseListView
				.setOnMenuItemClickListener(new CaseMenuItemClickListener(this));
		caseListView.setOnItemClickListener(new CaseItemClickListener(this));
	}

	/**
	 * 经典案例列表
	 */
	private void loadCases() {
		// With no logged-in user nothing is requested, and the list stays as it is.
		if (getNowUser() != null) {
			isControl.add(false);
			showDialog();
			ProtocolBill.getInstance().getCases(this, getNowUser().getUserid());
		}
	}

	/**
	 * 案例删除确认
	 * 
	 * @param position
	 */
	public void confirmDelete(int position) {
		Dialog dialog = DialogUtil.createAlertDialog(this, "删除", "确认删除",
				"确定", "取消", new CaseDeleteConfirmListener(this, position));
		dialog.show();
	}

	@Override
	public void onTaskSuccess(final BaseModel entity) {
		// 设计师经典案例
		if ("rq_cases_list".equals(entity.getRequestcode())) {
			ArrayList<ArticleMoreModel> articles = (ArrayList<ArticleMoreModel>) entity
					.getResponse();
			if (articles != null) {
				// The list is cleared and refilled rather than reassigned, because caseAdapter
				// holds this list object; a null reply keeps the old rows.
				cases.clear();
				cases.addAll(articles);
			}
			caseAdapter.notifyDataSetChanged();
		}
		// 删除案例
		else if ("rq_del_article".equals(entity.getRequestcode())) {
			showToast((String) entity.getResponse());
			loadCases();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The header is closed right away, and the reload shows its progress through showDialog
		// inside loadCases.
		view.onHeaderRefreshComplete();
		loadCases();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 新增或修改案例
			case 56:
				loadCases();
				break;
			}
		}
	}
}
