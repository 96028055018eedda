/*
 * Shows one construction node's acceptance details and lets the user move that node through its
 * states. loadInspectedData asks ProtocolBill for the node, and onTaskSuccess, keyed by request
 * code, fills the shared step and photo lists and the header fields. Two adapters, one for remote
 * photo comparison and one for on-site check items, take turns on one ListView that carries a
 * fixed footer. The status string "0" to "3" drives the button and footer text through
 * applyStatus, and getNowType() decides whether the button offers quick acceptance (1), status and
 * date editing (2) or is hidden. findIds must run before initViews, which must create both
 * adapters before its first applyStatus call.
 */
package com.landelin.ygtool.activity.old.decoration;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CheckItemAdapter;
import com.landelin.ygtool.adapter.PhotoStepAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 施工节点详情页
 */
public class AcceptanceActivity extends BaseNetActivity implements View.OnClickListener {

    PullToRefreshView pullRefreshView;
    private RelativeLayout remoteLayout;
    private TextView tvRemoteCheck;
    private RelativeLayout localeLayout;
    private TextView tvLocaleCheck;
    private ListView listView;
    private TextView tvContrastContent;
    private TextView tvStatus;
    private Button btnCheck;
    private View footerView;
    private TextView tvStartTime, tvEndTime;
    private TextView tvStartTimeSetting, tvEndTimeSetting;
    private View startTimeSettingLayout, endTimeSettingLayout;
    private View viewRemoteCheck, viewLocaleCheck;
    /**
     * Built over standSteps, checkSteps and photoList. onTaskSuccess clears and refills these
     * lists in place, so the adapters keep seeing the same instances; reassigning the fields would
     * detach them.
     */
    private PhotoStepAdapter stepAdapter;
    private CheckItemAdapter localeAdapter;
    private ArrayList<InspectedShowModel.StandStepModel> standSteps = new ArrayList<>();
    ArrayList<InspectedShowModel.CheckStepModel> checkSteps = new ArrayList<>();
    /**
     * Kept parallel to checkSteps: entry i is the photo data for check step i, or a placeholder
     * when the server sent none.
     */
    private ArrayList<InspectedShowModel.PhotoDataModel> photoList = new ArrayList<>();
    ArrayList<InspectedShowModel.PhotoDataModel> localeSteps = new ArrayList<>();
    /**
     * Read from the "i_id" entry of the "data" extra. It is sent with every request and passed to
     * both adapters.
     */
    String inspectedId;// 节点id
    InspectedShowModel inspectedModel;// 节点数据
    /**
     * Only "0" to "3" are handled. applyStatus runs Integer.parseInt on it, so non-numeric text
     * throws NumberFormatException.
     */
    private String status = "0";// 施工节点状态
    /**
     * Holds either the sentinel "未设置" or a yyyy/MM/dd string. showDatePicker compares it with the
     * sentinel and passes anything else to parseDate to bound the other picker.
     */
    String startTimeText = "未设置";// 开始时间显示格式
    String endTimeText = "未设置";// 结束时间显示格式
    /**
     * Copied into inspectedModel as text only after an rq_up_time request succeeds.
     */
    Long startTimeMillis = 0L;// 开始时间 毫秒数
    Long endTimeMillis = 0L;// 完成时间 毫秒数
    private Intent resultIntent = new Intent();// 传递值
    boolean isRemoteTab = true;// 远程验收是否被选中
    /**
     * Set by the time-layout clicks before the picker opens. It chooses the picker's bound and
     * which field the rq_up_time handler updates, so it reflects the last picker opened.
     */
    boolean isStartTimeSelected = true;// 是否选择开始时间
    boolean datePickerOpened = false;// 时间选择控件是否已打开

    public AcceptanceActivity() {
        super(R.layout.act_contrast_new);
    }

    @Override
    public void getIntentData() {
        // Without extras, inspectedId stays null. The "data" extra must be a HashMap<String,
        // String>, or the cast fails.
        if (null != getIntent() && null != getIntent().getExtras()) {
            HashMap<String, String> map = (HashMap<String, String>) getIntent().getExtras().getSerializable("data");
            inspectedId = map.get("i_id");
        }
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        remoteLayout = (RelativeLayout) findViewById(R.id.rl_remote);
        tvRemoteCheck = (TextView) findViewById(R.id.tv_remote_check);
        viewRemoteCheck = findViewById(R.id.view_remote_check);
        localeLayout = (RelativeLayout) findViewById(R.id.rl_locale);
        tvLocaleCheck = (TextView) findViewById(R.id.tv_locale_check);
        viewLocaleCheck = findViewById(R.id.view_locale_check);
        listView = (ListView) findViewById(R.id.lv_remote);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_progress, null);
        tvStatus = (TextView) footerView.findViewById(R.id.tv_status);
        tvContrastContent = (TextView) footerView.findViewById(R.id.tv_contrast_content);
        btnCheck = (Button) findViewById(R.id.btn_check);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        startTimeSettingLayout = findViewById(R.id.ll_start_time_setting);
        tvStartTimeSetting = (TextView) findViewById(R.id.tv_start_time_setting);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        endTimeSettingLayout = findViewById(R.id.ll_end_time_setting);
        tvEndTimeSetting = (TextView) findViewById(R.id.tv_end_time_setting);
        // Both time-setting labels start hidden.
        tvStartTimeSetting.setVisibility(View.GONE);
        tvEndTimeSetting.setVisibility(View.GONE);
    }

    /**
     * 根据状态设置按钮和状态文字
     *
     * @param status 施工节点状态
     */
    public void applyStatus(String status) {
        // 设置status
        stepAdapter.status = status;
        // Both adapters get the same status so remote and on-site rows render against one state.
        localeAdapter.status = status;
        // Type 1 only sets the quick-acceptance text. Type 2 maps each status to a label, and
        // status 3 makes the button unclickable. A status outside 0 to 3 leaves the button as it
        // was.
        if (1 == getNowType()) {
            btnCheck.setText("快速验收该环节");
            btnCheck.setOnClickListener(this);
        } else if (2 == getNowType()) {
            btnCheck.setOnClickListener(this);
            switch (Integer.parseInt(status)) {
                case 0:
                    btnCheck.setText("开始");
                    btnCheck.setClickable(true);
                    break;
                case 1:
                    btnCheck.setText("完成");
                    btnCheck.setClickable(true);
                    break;
                case 2:
                    btnCheck.setText("提醒业主");
                    btnCheck.setClickable(true);
                    break;
                case 3:
                    btnCheck.setText("已验收");
                    btnCheck.setClickable(false);
                    break;
            }
        } else {
            btnCheck.setVisibility(View.GONE);
            tvStartTimeSetting.setVisibility(View.GONE);
            tvEndTimeSetting.setVisibility(View.GONE);
        }
        // The footer label is set for every type. Statuses 2 and 3 both read as finished.
        switch (Integer.parseInt(status)) {
            case 0:
                tvStatus.setText("未开始");
                break;
            case 1:
                tvStatus.setText("已开始");
                break;
            case 2:
                tvStatus.setText("已完成");
                break;
            case 3:
                tvStatus.setText("已完成");
                break;
        }
    }

    @Override
    public void initViews() {
        // The adapters must exist before applyStatus dereferences them. The footer is added before
        // any adapter is set, which some older Android versions require for ListView footers.
        pullRefreshView.setOnHeaderRefreshListener(new AcceptanceRefreshListener(this));
        pullRefreshView.showHeaderRefresh();// 显示下拉刷新控件
        remoteLayout.setOnClickListener(this);
        localeLayout.setOnClickListener(this);
        localeAdapter = new CheckItemAdapter(this, localeSteps);
        localeAdapter.title = inspectedId;
        localeAdapter.status = status;
        stepAdapter = new PhotoStepAdapter(this, standSteps, checkSteps, photoList);
        stepAdapter.projectId = inspectedId;
        // Only type 2 wires the date layouts, so other types never open the picker.
        if (2 == getNowType()) {
            startTimeSettingLayout.setOnClickListener(this);
            endTimeSettingLayout.setOnClickListener(this);
        }
        applyStatus(status);
        listView.addFooterView(footerView);
        loadInspectedData();
    }

    /**
     * 获取节点页面信息
     **/
    final void loadInspectedData() {
        isControl.add(false);
        showDialog();
        // With no current user, no request is sent, yet the progress dialog has already been
        // shown.
        if (null != getNowUser()) {
            ProtocolBill.getInstance().getInspectedShow(this, getNowUser().getOwner_id(), inspectedId);
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_inspected_show".equals(model.getRequestcode())) {
            inspectedModel = (InspectedShowModel) model.getResponse();

            // 远程验收列表数据
            standSteps.clear();
            standSteps.addAll(inspectedModel.getStand_step());
            // Descriptions are joined with a blank line. For example, "A" and "B" give
            // "A\n\nB\n\n", and dropping the last two characters gives "A\n\nB". An empty list
            // leaves an empty string, so nothing is cut.
            StringBuffer sb = new StringBuffer();
            for (InspectedShowModel.StandStepModel standStepModel : standSteps) {
                sb.append(standStepModel.getDescription() + "\n\n");
            }
            String standContent = sb.toString();
            // 去掉末尾多余的换行
            if (!standContent.isEmpty()) {
                standContent = standContent.substring(0, standContent.length() - 2);
            }
            tvContrastContent.setText(standContent);

            if (2 != getNowType()) {
                tvStartTimeSetting.setVisibility(View.GONE);
                tvEndTimeSetting.setVisibility(View.GONE);
            }

            // 开始时间显示
            if (0 == inspectedModel.getStartTime()) {
                tvStartTime.setText("未设置");
                startTimeText = "未设置";
            } else {
                tvStartTime.setText(DateUtil.formatDate(new Date(inspectedModel.getStartTime())));
                startTimeText = new SimpleDateFormat("yyyy/MM/dd").format(new Date(inspectedModel.getStartTime()));
            }
            // 完成时间显示
            if (0 == inspectedModel.getEndTime()) {
                tvEndTime.setText("未设置");
                endTimeText = "未设置";
            } else {
                tvEndTime.setText(DateUtil.formatDate(new Date(inspectedModel.getEndTime())));
                endTimeText = new SimpleDateFormat("yyyy/MM/dd").format(new Date(inspectedModel.getEndTime()));
            }

            // 名称
            if (!TextUtils.isEmpty(inspectedModel.getName())) {
                mTitle.setTitle(inspectedModel.getName());
            }

            // 状态
            status = inspectedModel.getStatus();
            applyStatus(status);
            btnCheck.setOnClickListener(this);

            // 远程验收比对步骤
            checkSteps.clear();
            checkSteps.addAll(inspectedModel.getCheck_step());

            photoList.clear();
            // Selects the on-site tab when there are no check steps and the remote tab otherwise.
            // Calling onClick also attaches the matching adapter.
            if (checkSteps.size() == 0) {
                onClick(localeLayout);
            } else {
                onClick(remoteLayout);
            }
            // 远程验收图片数据
            for (int i = 0; i < checkSteps.size(); i++) {
                InspectedShowModel.PhotoDataModel photoModelIsExit = null;
                for (int j = 0; j < inspectedModel.getPhoto_data().size(); j++) {
                    if (checkSteps.get(i).getId().equals(inspectedModel.getPhoto_data().get(j).getTask_item_id())) {
                        photoModelIsExit = inspectedModel.getPhoto_data().get(j);
                    }
                }
                photoList.add(null != photoModelIsExit ? photoModelIsExit : InspectedShowModel.getPhotoDataModel());
            }

            // 现场验收比对步骤
            localeSteps.clear();
            localeSteps.addAll(inspectedModel.getLocale_step());

            // 数据加载完成后刷新ui
            stepAdapter.notifyDataSetChanged();
            localeAdapter.notifyDataSetChanged();

        } else if ("rq_inspected_single".equals(model.getRequestcode())) {// 单个环节验收
            showToast((String) model.getResponse());
        } else if ("rq_acceptance_all".equals(model.getRequestcode())) {// 一键验收
            // Quick acceptance and status changes both advance the status one step locally.
            advanceStatus(model);
        } else if ("rq_set_status".equals(model.getRequestcode())) {// 施工节点的开始 完成
            advanceStatus(model);
        } else if ("rq_inspected_img".equals(model.getRequestcode())) {
            // 不做处理
        } else if ("rq_up_time".equals(model.getRequestcode())) {// 修改开始时间&&完成时间
            showToast(((UserModel) model.getResponse()).getTs());

            // 根据select修改时间
            if (isStartTimeSelected) {
                tvStartTime.setText(startTimeText);
                inspectedModel.setStartTime(startTimeMillis + "");
            } else {
                tvEndTime.setText(endTimeText);
                inspectedModel.setEndTime(endTimeMillis + "");
            }
            dissDialog();
        }
    }

    /**
     * 显示结果并推进施工节点状态
     */
    public void advanceStatus(BaseModel model) {
        // Advances the status one step: "0" becomes "1", "1" becomes "2", and "2" becomes "3". "3"
        // stays "3" but is still returned. The caller receives the resulting status under "data"
        // with RESULT_OK.
        showToast((String) model.getResponse());
        if ("1".equals(status)) {
            status = "2";
            applyStatus(status);
        } else if ("0".equals(status)) {
            status = "1";
            applyStatus(status);
        } else if ("2".equals(status)) {
            status = "3";
            applyStatus(status);
        }
        Intent intent = new Intent();
        intent.putExtra("data", status);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:// 完成验收
                // 验收
                if (1 == getNowType()) {
                    // 快速验收该节点
                    if ("0".equals(status)) {
                        showToast("项目未开始");
                    } else {
                        DialogUtil.createAlertDialog(this, "确认验收", "是否确认一键验收,验收后将不可更改", "是", "否", new AcceptanceSubmitListener(
                                AcceptanceActivity.this)).show();
                    }
                    return;
                }
                // 后台
                if (2 == getNowType()) {
                    // Sends the status change, and the rq_set_status response advances the status
                    // locally.
                    submitAcceptance();
                }
                break;
            case R.id.rl_remote:// 远程验收
                // Each tab swaps the adapter on the same ListView, so the footer stays in place
                // while the rows change.
                isRemoteTab = true;
                tvRemoteCheck.setTextColor(getResources().getColor(R.color.title_text_color_sel));
                viewRemoteCheck.setVisibility(View.VISIBLE);
                viewRemoteCheck.setBackgroundColor(getResources().getColor(R.color.title_text_color_sel));
                tvLocaleCheck.setTextColor(getResources().getColor(R.color.t66645c));
                viewLocaleCheck.setVisibility(View.GONE);
                listView.setAdapter(stepAdapter);
                stepAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_locale:// 现场验收
                isRemoteTab = false;
                tvRemoteCheck.setTextColor(getResources().getColor(R.color.t66645c));
                viewRemoteCheck.setVisibility(View.GONE);
                viewLocaleCheck.setVisibility(View.VISIBLE);
                tvLocaleCheck.setTextColor(getResources().getColor(R.color.title_text_color_sel));
                viewLocaleCheck.setBackgroundColor(getResources().getColor(R.color.title_text_color_sel));
                listView.setAdapter(localeAdapter);
                stepAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_start_time_setting:// 开始时间设置
                // The flag is set before showDatePicker, which reads it to pick the initial date
                // and bound.
                isStartTimeSelected = true;
                showDatePicker();
                break;
            case R.id.ll_end_time_setting:// 完成时间设置
                isStartTimeSelected = false;
                showDatePicker();
                break;
        }
    }

    /**
     * 更新施工节点状态
     */
    public void submitAcceptance() {
        isControl.add(false);
        showDialog();
        // The server replies with request code rq_set_status, which onTaskSuccess handles.
        ProtocolBill.getInstance().setProjectStatus(this, getNowUser().getOwner_id(), inspectedId);
    }

    /**
     * 快速验收
     */
    final void submitCheckItemIds(String ids) {
        isControl.add(false);
        showDialog();
        // The ids are wrapped as a JSON-style array, so "3,5" is sent as "[3,5]". The reply comes
        // back as rq_acceptance_all.
        ProtocolBill.getInstance().acceptAllInspections(this, getNowUser().getOwner_id(), inspectedId, "[" + ids + "]");
    }

    /**
     * 显示日期选择框
     */
    public void showDatePicker() {
        // Requires inspectedModel from a completed load, since its times are read here. An unset
        // time (0) falls back to today.
        datePickerOpened = true;
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date;
        // 点击开始日期则使用开始日期的时间
        if (isStartTimeSelected) {
            date = inspectedModel.getStartTime() == 0 ? new Date() : new Date(inspectedModel.getStartTime());
        } else {
            date = inspectedModel.getEndTime() == 0 ? new Date() : new Date(inspectedModel.getEndTime());
        }
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no adjustment
        // is needed.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, new AcceptanceDateSetListener(this), year, month, day);

        // 根据时间显示类型设置最大值或最小值
        if (isStartTimeSelected) {
            if (!"未设置".equals(endTimeText)) {
                dialog.getDatePicker().setMaxDate(parseDate(endTimeText));
            }
        } else {
            if (!"未设置".equals(startTimeText))
                dialog.getDatePicker().setMinDate(parseDate(startTimeText));
        }
        dialog.show();
    }

    /**
     * 将时间文本解析为时间戳
     */
    public static Long parseDate(String strDate) {
        // "0" maps to 0. Text of exactly ten characters uses the padded yyyy/MM/dd pattern, and
        // anything else uses yyyy/M/d, which covers single-digit months or days. Text is parsed as
        // midnight in the default time zone. If parsing fails, date stays null and getTime throws
        // NullPointerException.
        if ("0".equals(strDate)) {
            return 0L;
        } else {
            SimpleDateFormat df = null;
            Date date = null;
            if ("yyyy/MM/dd".length() == strDate.length()) {
                df = new SimpleDateFormat("yyyy/MM/dd");
            } else {
                df = new SimpleDateFormat("yyyy/M/d");
            }
            try {
                date = df.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date.getTime();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK result is forwarded to stepAdapter first. Request code 24 additionally reloads
        // the whole node.
        if (resultCode == RESULT_OK) {
            this.stepAdapter.handleActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 24:
                    loadInspectedData();
                    break;
            }
        }
    }
}
