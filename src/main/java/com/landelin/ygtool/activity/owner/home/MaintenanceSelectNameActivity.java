/*
 * Screen for choosing a maintenance item's category name. It loads all maintenance categories,
 * shows only those whose pid equals the incoming model's sets_id, and returns a string map with
 * category_id and category_name as the "data" extra with RESULT_OK. Tapping a row returns that
 * category's id and name. The keyboard's Done action goes through submitName, which returns the
 * typed text instead. Pull-down and pull-up both reload the full category list.
 */
package com.landelin.ygtool.activity.owner.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.GenericListAdapter2;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ShowMaintenanceChildModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel;
import com.landelin.ygtool.model.ShowMaintenanceGroupModel.CategoryBean;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索维修名称界面
 * 
 */
public class MaintenanceSelectNameActivity extends BaseNetActivity implements
		AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {

	/**
	 * Model from the "data" extra; supplies the pre-filled name, the category id that submitName
	 * may keep, and the sets_id used to filter categories.
	 */
	private ShowMaintenanceChildModel model;
	private EditText et_search;
	private PullToRefreshView pull_refresh_view;
	private ListView lv_list;
	private GenericListAdapter2 adapter;
	/**
	 * Filtered categories that the adapter was built on, so updates clear and refill this same
	 * list and then call notifyDataSetChanged.
	 */
	private ArrayList<CategoryBean> showList;
	/**
	 * Every category from the last response, before filtering.
	 */
	private ArrayList<CategoryBean> allList;

	public MaintenanceSelectNameActivity() {
		super(R.layout.act_select_name);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		model = (ShowMaintenanceChildModel) getIntent().getSerializableExtra(
				"data");
	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("设置清单名称");
		mTitle.setRightText("确定");
		mTitle.getRightText().setOnClickListener(
				new SelectNameConfirmListener(this));
		et_search = (EditText) findViewById(R.id.ed_input);
		pull_refresh_view = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		lv_list = (ListView) findViewById(R.id.lv_list);
	}

	@Override
	public void initViews() {
		// Pre-fills the input with the current category name, using an empty string when the model
		// or its name is null.
		et_search.setText((model == null || model.getCategory_name() == null) ? ""
				: model.getCategory_name());
		showList = new ArrayList<>();
		allList = new ArrayList<>();
		// The adapter is built on showList, and positions from onItemClick index into that same
		// list.
		adapter = new CategoryAdapter(this, this, showList,
				R.layout.adapter_selectroomtype);
		lv_list.setAdapter(adapter);
		pull_refresh_view.setOnHeaderRefreshListener(this);
		pull_refresh_view.setOnFooterRefreshListener(this);
		lv_list.setOnItemClickListener(this);
		et_search.setOnEditorActionListener(this);
		loadData();
	}

	private void loadData() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().showMaintenanceTypes(this);
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		// Only the maintenance-type response is handled. Both lists are cleared first, so a reload
		// replaces the rows instead of appending to them.
		if ("rq_Maintenance_type".equals(baseModel.getRequestcode())) {
			showList.clear();
			allList.clear();
			allList.addAll(((ShowMaintenanceGroupModel) baseModel
					.getResponse()).getCategory());
			for (CategoryBean categoryBean : allList) {
				// For example, with sets_id "5", categories whose pid is "5" are shown and all
				// others stay only in allList.
				if (model.getSets_id().equals(categoryBean.getPid())) {
					showList.add(categoryBean);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Map<String, String> data = new HashMap<>();
		// No header view is added to lv_list here, so the clicked position indexes showList
		// directly.
		data.put("category_id", showList.get(position).getId());
		data.put("category_name", showList.get(position).getName());
		intent.putExtra("data", (Serializable) data);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The pull indicator is closed at once, and the reload shows its own dialog through
		// loadData.
		view.onHeaderRefreshComplete();
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// showMaintenanceTypes takes no page argument, so pulling up reloads the same full list as
		// pulling down.
		view.onFooterRefreshComplete();
		loadData();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			submitName();
			break;
		default:
			break;
		}
		// Returns true for every action, so the key event counts as handled even when it is not
		// Done.
		return true;
	}

	/**
	 * Builds the result from the typed text rather than from a list row.
	 */
	public void submitName() {
		Intent intent = new Intent();
		Map<String, String> data = new HashMap<>();
		// The incoming category id is kept only if the model and its id exist and the text still
		// equals the incoming name exactly; any edit sends "0". For example, name "Tiles" with id
		// "12" returns "12" when unchanged, and "Tiles2" returns "0".
		data.put("category_id", model == null || model.getCategory_id() == null
				|| !et_search.getText().toString().equals(model.getCategory_name()) ? "0" : model.getCategory_id());
		data.put("category_name", et_search.getText().toString());
		intent.putExtra("data", (Serializable) data);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
