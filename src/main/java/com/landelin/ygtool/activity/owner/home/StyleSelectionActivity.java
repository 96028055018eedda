/*
 * Shows the owner's decoration style and process list. loadStyleData sends three requests: one for
 * styles, one for processes with "1", and one for hold records. onTaskSuccess routes each response
 * by request code. The style response sets the header text, the process response keeps items of
 * type 1, and the hold response copies timing and status from hold records onto processes with the
 * same id. The header row opens a style picker only when getNowType() is 1, and the material-list
 * view opens MaterialListActivity with the owner id.
 */
package com.landelin.ygtool.activity.owner.home;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ProcessAdapter;
import com.landelin.ygtool.activity.old.decoration.MaterialListActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CurrentStyleModel;
import com.landelin.ygtool.model.StyleModel;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 风格选择界面
 * 
 */
public class StyleSelectionActivity extends BaseNetActivity implements
		View.OnClickListener {

	public StyleSelectionActivity() {
		super(R.layout.act_style_selection);
	}

	private TextView tv_select_style;
	private View ll_select_style;
	PullToRefreshView pull_refresh_view;
	private ListView lv_style;
	private View headerView;
	private ProcessAdapter mAdapter;
	/**
	 * Styles from the last style response. The picker's items are built from this list, so it is
	 * empty until that response arrives.
	 */
	ArrayList<StyleModel> style_list = new ArrayList<>();
	/**
	 * Rows the adapter was built on; they are refilled in place on each process response.
	 */
	private List<ProcessModel> processList;
	private View tv_material_list;
	private List<ProcessModel> allProcessList;

	@Override
	public void findIds() {
		pull_refresh_view = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		lv_style = (ListView) findViewById(R.id.lv_style);
		tv_material_list = findViewById(R.id.tv_material_list);

	}

	/**
	 * Header text: the style response first sets it to the raw style value, then to the name of
	 * the style whose id matches.
	 */
	String selectStyle = "";

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("风格选型");
		tv_material_list.setOnClickListener(this);
		pull_refresh_view.setOnHeaderRefreshListener(new StyleRefreshListener(
				this));
		pull_refresh_view.startHeaderRefresh();// 刷新
		headerView = LayoutInflater.from(this).inflate(R.layout.item_style_add,
				null);
		// The header is added before setAdapter and takes list position 0, so ListView positions
		// are one ahead of processList indexes.
		lv_style.addHeaderView(headerView);
		tv_select_style = (TextView) headerView
				.findViewById(R.id.tv_select_style);
		ll_select_style = headerView.findViewById(R.id.ll_select_style);
		// The header is clickable only when getNowType() returns 1; for other values the style is
		// display-only.
		if(getNowType()==1){
			ll_select_style.setOnClickListener(this);
		}
		processList=new ArrayList<>();
		mAdapter=new ProcessAdapter(this, processList);
		lv_style.setAdapter(mAdapter);
		loadStyleData();

	}

	/**
	 * Package-visible so StyleRefreshListener can call it. Each call sends all three requests, and
	 * onTaskSuccess handles their responses separately by request code.
	 */
	final void loadStyleData() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().getDecorationStyles(this,
				getNowUser().getOwner_id());
		isControl.add(false);
		ProtocolBill.getInstance().getProcess(this,
				getNowUser().getOwner_id(), "1");
		isControl.add(false);
		ProtocolBill.getInstance().getHoldShow(this,
				getNowUser().getOwner_id());
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		if ("rq_select_style".equals(baseModel.getRequestcode())) {
			CurrentStyleModel currentStyle = (CurrentStyleModel) baseModel
					.getResponse();
			style_list = currentStyle.getStyle_list();
			selectStyle = currentStyle.getStyle();
			// A null or empty style leaves the header text unchanged. If no list id matches, the
			// raw value is shown; for example, style "3" with an entry whose id is "3" shows that
			// entry's style_name.
			if (currentStyle.getStyle() != null
					&& !currentStyle.getStyle().isEmpty()) {
				for (StyleModel styleModel : currentStyle.getStyle_list()) {
					if (styleModel.getId().equals(currentStyle.getStyle())) {
						selectStyle = styleModel.getStyle_name();
					}
				}
				tv_select_style.setText(selectStyle);
			}
		} else if ("rq_add_style".equals(baseModel.getRequestcode())) {
			// Shows selectStyle as it stands; this path does not change the value.
			tv_select_style.setText(selectStyle);
		} else if ("rq_get_process".equals(baseModel.getRequestcode())) {
			allProcessList = (ArrayList<ProcessModel>) baseModel.getResponse();
			processList.clear();
			// Keeps only entries whose type is 1; for example, types 1, 2, 1 leave two rows. The
			// list is cleared first, so reloads do not duplicate rows.
			for (int i = 0; i < allProcessList.size(); i++) {
				if (allProcessList.get(i).getType() == 1) {
					processList.add(allProcessList.get(i));
				}
			}
			mAdapter.notifyDataSetChanged();
		} else if ("rq_get_hold_show".equals(baseModel.getRequestcode())) {
			HoldModel holdModel = (HoldModel) baseModel.getResponse();
			if (holdModel != null) {
				// The first entry for each task id wins. holdMap is cleared on each load, so entries
				// from earlier loads are replaced by later ones.
				holdMap.clear();
				for (HoldModel.TList holdList : holdModel.getT_list()) {
					if (holdMap.get(holdList.getTask_id()) == null) {
						holdMap.put(holdList.getTask_id(), holdList);
					}
				}
				// Hold data is copied only onto processes already in processList, so it takes
				// effect only if the process response arrived first. The adapter still gets the
				// whole map below.
				for (ProcessModel process : processList) {
					if (holdMap.get(process.getId()) != null) {
						process.setFlag(holdMap.get(process.getId()).getFlag());
						process.setStart_time(holdMap.get(process.getId())
								.getStart_time());
						process.setEnd_time(holdMap.get(process.getId())
								.getEnd_time());
						process.setPlan_start_time(holdMap
								.get(process.getId()).getPlan_start_time());
						process.setPlan_end_time(holdMap.get(process.getId())
								.getPlan_end_time());
						process.setStatus(holdMap.get(process.getId())
								.getStatus());
					}
				}
			}
			// Assigned on every hold response; when holdModel is null, the adapter keeps the map
			// from the previous load.
			mAdapter.holds = holdMap;
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_select_style:
			// Dialog item i is the style_name of style_list.get(i), so a clicked index points back
			// into style_list.
			String styles[] = new String[style_list.size()];
			for (int i = 0; i < style_list.size(); i++) {
				styles[i] = style_list.get(i).getStyle_name();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("选择装修风格");
			builder.setItems(styles, new StyleSelectClickListener(this));
			builder.show();
			break;
		case R.id.tv_material_list:
			// Passes the owner id as the extra for MaterialListActivity.
			startActivity(MaterialListActivity.class, getNowUser()
					.getOwner_id());
			break;
		default:
			break;
		}
	}

	/**
	 * Hold records keyed by task id. The map is reused across loads and shared with the adapter as
	 * mAdapter.holds.
	 */
	public HashMap<String, HoldModel.TList> holdMap = new HashMap<>();

}
