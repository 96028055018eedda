/*
 * Drives the quality-timeline screen as a chain of requests whose answers all arrive in
 * onTaskSuccess, told apart by request code. requestDetails asks for styles. The style answer asks
 * for quality details. The details answer expands one group and asks for its processes. The
 * process answer asks for hold data, which is laid over that tree. selectedGroup ties the expanded
 * group to the process answer, and the four lookup maps built from the hold data are shared with
 * QualityLineAdapter. A style header, clickable only for user type 1, and a progress footer frame
 * the expandable list.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.adapter.QualityLineAdapter;
import com.landelin.ygtool.db.model.NewsRecord;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CurrentStyleModel;
import com.landelin.ygtool.model.StyleModel;
import com.landelin.ygtool.model.qualityline.DetailsNodeModel;
import com.landelin.ygtool.model.qualityline.DetailsRootModel;
import com.landelin.ygtool.model.qualityline.DetailsTypeModel;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.model.qualityline.QualityDetailsModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.ConstructionProgressHolder;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class QualityLineActivity extends BaseNetActivity {

	/**
	 * Style choices from the last style response, kept alongside styleName.
	 */
	ArrayList<StyleModel> styles;

	PullToRefreshView refreshView;
	ExpandableListView expandableList;
	private View progressFooter;
	private View styleHeader;
	private TextView styleText;
	private ImageView styleIcon;
	private ConstructionProgressHolder progressHolder;

	private ArrayList<QualityDetailsModel> details;
	QualityLineAdapter detailAdapter;
	/**
	 * Optional group id from the intent; when set, that group is opened instead of the first one.
	 */
	private String targetId;
	/**
	 * News records of type "2" from NewsDao; processes found in this list are flagged as news when
	 * shown.
	 */
	private ArrayList<NewsRecord> readProcesses;

	public QualityLineActivity() {
		super(R.layout.act_quality_line);
	}

	@Override
	public void getIntentData() {
		this.targetId = (String) this.getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("质量纵贯线");
		refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
		expandableList = (ExpandableListView) findViewById(R.id.elv_list);
	}

	@Override
	public void initViews() {
		refreshView
				.setOnHeaderRefreshListener(new QualityLineRefreshListener(this));
		refreshView.startHeaderRefresh();
		progressFooter = LayoutInflater.from(this).inflate(
				R.layout.comm_construction_progress, null);
		progressHolder = new ConstructionProgressHolder(this, progressFooter);
		styleHeader = LayoutInflater.from(this).inflate(
				R.layout.header_view_select_style, null);
		styleText = (TextView) styleHeader.findViewById(R.id.tv_select_style);
		styleIcon = (ImageView) styleHeader.findViewById(R.id.iv_style);
		// Only user type 1 sees the style icon and can open the style dialog from the header.
		if (getNowType() == 1) {
			styleIcon.setVisibility(View.VISIBLE);
			styleHeader.setOnClickListener(new StyleDialogClickListener(this));
		}
		progressFooter
				.setOnClickListener(new QualityLineScrollClickListener(this));
		progressFooter.setPadding(0, progressFooter.getHeight(), 0, 0);
		// Header and footer are added before setAdapter, which older Android versions require.
		expandableList.addHeaderView(styleHeader);
		expandableList.addFooterView(progressFooter);

		details = new ArrayList<>();
		detailAdapter = new QualityLineAdapter(this, details);
		expandableList.setAdapter(detailAdapter);
		expandableList.setOnGroupClickListener(new GroupClickListener(this));

		readProcesses = new ArrayList<>();
		readProcesses.addAll(new NewsDao(this).findByType("2"));

		// Every request needs the owner id of the current user, so without a user nothing is
		// loaded.
		if (this.getNowUser() != null) {
			requestDetails();
		}
	}

	/**
	 * Begins the chain with the style list; the quality details follow only from the
	 * rq_select_style branch.
	 */
	final void requestDetails() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().getDecorationStyles(this,
				this.getNowUser().getOwner_id());
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		String rqCode = baseModel.getRequestcode();
		// Replaces all groups, then chooses the one to open: the group whose id equals targetId,
		// or group 0 when no targetId was given. If targetId matches no group, nothing is expanded
		// and no process request is sent.
		if ("rq_quality_details".equals(rqCode)) {
			FileLogger.error("rq_quality_details", "成功");
			this.details.clear();
			this.details.addAll((ArrayList<QualityDetailsModel>) baseModel
					.getResponse());
			this.detailAdapter.notifyDataSetChanged();
			if (!TextUtils.isEmpty(targetId)) {
				for (int i = 0; i < details.size(); i++) {
					if (details.get(i).getId().equals(targetId)) {
						// selectedGroup must be set before requestProcess, because the
						// rq_get_process branch fills that group.
						selectedGroup = i;
						expandableList.expandGroup(i);
						requestProcess(targetId);
						return;
					}
				}
			} else if (!details.isEmpty()) {
				selectedGroup = 0;
				expandableList.expandGroup(0);
				requestProcess(details.get(0).getId());
			}
		} else if ("rq_select_process".equals(rqCode)) {
			ArrayList processModels = (ArrayList) baseModel
					.getResponse();
			// The progress footer is bound directly from the raw list in this response.
			progressHolder.bindProgress(this, processModels);
		} else if ("rq_get_process".equals(rqCode)) {
			FileLogger.error("rq_get_process", "成功");
			// The group's process list is created if absent and then cleared, so a repeated
			// response replaces its processes instead of appending to them.
			if (detailAdapter.getGroupModel(selectedGroup).getProcess() == null) {
				detailAdapter.getGroupModel(selectedGroup).setProcess(
						new ArrayList<ProcessModel>());
			}
			detailAdapter.getGroupModel(selectedGroup).getProcess().clear();
			ArrayList<ProcessModel> temp = ((ArrayList<ProcessModel>) baseModel
					.getResponse());
			for (ProcessModel model : temp) {
				// contains relies on equals, so the news flag depends on how these model types
				// compare.
				if (readProcesses.contains(model)) {
					model.setNews(true);
				}
			}
			detailAdapter.getGroupModel(selectedGroup).getProcess()
					.addAll(temp);
			detailAdapter.notifyDataSetChanged();
			if (selectedGroup != -1) {
				expandableList.expandGroup(selectedGroup);
			}
			// Once processes are shown, the owner's hold data is requested; its answer lays
			// statuses over these processes.
			isControl.add(false);
			ProtocolBill.getInstance().getHoldShow(this,
					this.getNowUser().getOwner_id());
		} else if ("rq_get_hold_show".equals(rqCode)) {
			FileLogger.error("rq_get_hold_show", "成功");
			HoldModel holdModel = ((HoldModel) baseModel.getResponse());
			// Each hold list is indexed by id: tasks by task id, items by task item id, options by
			// option id, and sub-options by option id and then sub-option id. The maps live across
			// responses, and a later entry with the same key replaces the earlier one.
			if (holdModel != null) {
				for (HoldModel.TList model : holdModel.getT_list()) {
					taskMap.put(model.getTask_id(), model);
				}
				for (HoldModel.IList model : holdModel.getI_list()) {
					itemMap.put(model.getTaskItemId(), model);
				}
				for (HoldModel.OList model : holdModel.getO_list()) {
					optionMap.put(model.getOptionId(), model);
				}
				for (HoldModel.SList model : holdModel.getS_list()) {
					// The inner map for an option id is created on first use.
					if (subOptionMap.get(model.getOption_id()) == null) {
						subOptionMap.put(model.getOption_id(),
								new HashMap<String, HoldModel.SList>());
					}
					subOptionMap.get(model.getOption_id()).put(
							model.getSub_option_id(), model);
				}
				// Walks every group that has processes. A process with a task entry takes its
				// flag, actual and planned times, and status. Deeper levels are visited only under
				// a matched parent: an item needs its own entry, an option is checked only when
				// its item matched, and a sub-option only when its option matched and has an inner
				// map. Sub-options take a value, not a status. Misses leave the model unchanged.
				for (QualityDetailsModel model : details) {
					if (model.getProcess() != null)
						for (ProcessModel process : model.getProcess()) {
							if (taskMap.get(process.getId()) != null) {
								process.setFlag(taskMap.get(process.getId())
										.getFlag());
								process.setStart_time(taskMap.get(
										process.getId()).getStart_time());
								process.setEnd_time(taskMap
										.get(process.getId()).getEnd_time());
								process.setPlan_start_time(taskMap.get(
										process.getId()).getPlan_start_time());
								process.setPlan_end_time(taskMap.get(
										process.getId()).getPlan_end_time());
								process.setStatus(taskMap.get(process.getId())
										.getStatus());
								if (process.getI_list() != null) {
									for (DetailsRootModel detail : process
											.getI_list()) {
										if (itemMap.get(detail.getId()) != null) {
											detail.setStatus(itemMap.get(detail
													.getId()).getStatus());
											if (detail.getO_list() != null) {
												for (DetailsNodeModel node : detail
														.getO_list()) {
													if (optionMap.get(node
															.getId()) != null) {
														node.setStatus(optionMap
																.get(node
																		.getId())
																.getStatus());
														if (subOptionMap
																.get(node
																		.getId()) != null
																&& node.getS_list() != null) {
															for (DetailsTypeModel subNode : node
																	.getS_list()) {
																if (subOptionMap
																		.get(node
																				.getId())
																		.get(subNode
																				.getId()) != null) {
																	subNode.setValue(subOptionMap
																			.get(node
																					.getId())
																			.get(subNode
																					.getId())
																			.getValue());
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
				}
			}

			// The adapter receives these same map objects, not copies, so it sees later additions.
			detailAdapter.tListByKey = taskMap;
			detailAdapter.iListByKey = itemMap;
			detailAdapter.oListByKey = optionMap;
			detailAdapter.sListByKey = subOptionMap;
			detailAdapter.notifyDataSetChanged();
			if (selectedGroup != -1) {
				expandableList.expandGroup(selectedGroup);
			}
		} else if ("rq_select_style".equals(rqCode)) {
			CurrentStyleModel style = (CurrentStyleModel) baseModel
					.getResponse();
			// styleName starts as the raw style id and is replaced by the name of the style whose
			// id matches. The header text changes only when a style id is present.
			styles = style.getStyle_list();
			styleName = style.getStyle();
			if (style.getStyle() != null && !style.getStyle().isEmpty()) {
				for (StyleModel model : style.getStyle_list()) {
					if (model.getId().equals(style.getStyle())) {
						styleName = model.getStyle_name();
					}
				}
				styleText.setText(styleName);
			}

			// The details request is sent even when no style is set, keeping the chain going.
			isControl.add(false);
			ProtocolBill.getInstance().getQualityDetails(this,
					this.getNowUser().getOwner_id());
		} else if ("rq_set_status".equals(rqCode)) {
			// After the server confirms, the adapter's selectedProcess is marked with status "1".
			detailAdapter.selectedProcess.setStatus("1");
			detailAdapter.notifyDataSetChanged();
		} else if ("rq_add_style".equals(rqCode)) {
			// styleName must already hold the new choice when this response arrives.
			styleText.setText(styleName);
		}
	}

	/**
	 * Index of the group whose processes are loaded; -1 means none, and both expand calls check
	 * for it.
	 */
	int selectedGroup = -1;

	private void requestProcess(String id) {
		showDialog();
		isControl.add(false);
		ProtocolBill.getInstance().getProcess(this,
				this.getNowUser().getOwner_id(), id);

	}

	/**
	 * Lookup tables from the hold response, handed to the adapter at the end of the
	 * rq_get_hold_show branch.
	 */
	public HashMap<String, HoldModel.TList> taskMap = new HashMap<>();
	public HashMap<String, HoldModel.IList> itemMap = new HashMap<>();
	public HashMap<String, HoldModel.OList> optionMap = new HashMap<>();
	public HashMap<String, HashMap<String, HoldModel.SList>> subOptionMap = new HashMap<>();
	String styleName = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On any OK result, the selected group's processes are reloaded before requestCode is
		// examined. Codes 0 and 23 break out to the status update below, code 24 performs the same
		// update and returns, and any other code returns without it.
		if (resultCode == Activity.RESULT_OK) {
			ProtocolBill.getInstance().getProcess(this,
					this.getNowUser().getOwner_id(),
					detailAdapter.getGroupModel(selectedGroup).getId());
			switch (requestCode) {
				case 0:
					onLoginIM();
					// The user's type is a string and is parsed; when it differs from the current
					// type, the new type is stored and HomeActivity.typeChanged is set.
					if (getNowType() != Integer.parseInt(getNowUser().getType())) {
						HomeActivity.typeChanged = true;
						this.setNowType(Integer.parseInt(getNowUser().getType()));
					}
					break;
				case 23:
					break;
				case 24:
					detailAdapter.getChildModel(detailAdapter.selectedGroup,
							detailAdapter.selectedChild).setStatus(
							(String) data.getSerializableExtra("data"));
					detailAdapter.notifyDataSetChanged();
					return;
				default:
					return;
			}
			// The child selected in the adapter takes the status string returned under "data".
			detailAdapter.getChildModel(detailAdapter.selectedGroup,
					detailAdapter.selectedChild).setStatus(
					(String) data.getSerializableExtra("data"));
			detailAdapter.notifyDataSetChanged();
		}
	}
}
