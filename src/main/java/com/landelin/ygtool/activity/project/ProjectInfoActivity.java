/*
 * Shows the details of one renovation project as a list header, and changes which contact rows and
 * shortcuts appear for the current user type (2, 3, 4 or 6). getIntentData reads ownerId and
 * categoryId. findIds binds the title bar and a separately inflated header. initViews wires the
 * clicks, hides views per type and starts loadProjectDetails. The details reply lands in
 * onTaskSuccess, which fills the header, stores projectInfo for the click handlers and chains a
 * latest-progress request; an rq_select_process reply is bound into the progress picker. onClick
 * launches other screens or sends requests, and a successful report request flips the company flag
 * held locally.
 */
package com.landelin.ygtool.activity.project;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ProjectInfoAdapter;
import com.landelin.ygtool.activity.all.YellowPagesActivity;
import com.landelin.ygtool.activity.designer.home.DesignerDetailsActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialsDisplayActivity;
import com.landelin.ygtool.activity.old.decoration.MaterialListActivity;
import com.landelin.ygtool.activity.old.decoration.QualityLineActivity;
import com.landelin.ygtool.activity.old.measure.MeasureRoomToolActivity;
import com.landelin.ygtool.activity.old.person.ClassifyMaterialSearchActivity;
import com.landelin.ygtool.activity.old.person.ExpenseInvoiceActivity;
import com.landelin.ygtool.activity.owner.home.StyleSelectionActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.AddressFormatter;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.model.MaterialsClassifyModel;
import com.landelin.ygtool.model.ProjectInfoModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.model.ConstructionProgressModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;
import com.landelin.ygtool.widgets.ConstructionProgressHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectInfoActivity extends BaseNetActivity implements View.OnClickListener {

    private PullToRefreshView refreshView;
    private ListView listView;
    /**
     * Null until the first details reply arrives; many onClick branches dereference it, which is
     * why a failed details request closes the screen.
     */
    private ProjectInfoModel projectInfo;
    private ProjectInfoAdapter adapter;
    /**
     * The same list instance is handed to ProjectInfoAdapter, so it is changed in place
     * (onTaskSuccess clears it) and followed by notifyDataSetChanged rather than replaced.
     */
    private List<ProcessModel> processes;
    private LinearLayout projectProgress;
    private LinearLayout enterOrder;
    private LinearLayout enterMeasure;
    private LinearLayout enterFees;
    private LinearLayout orderList;
    private TextView memberTitle;
    private LinearLayout titleMenu;
    private View headerView;
    private TextView title;
    private ImageView headerImage;
    private TextView address;
    private TextView currentStatus;
    private TextView projectTime;
    private TextView startTime;
    private TextView projectTimeTitle;
    private LinearLayout worker;
    private View designerInfo, ownerInfo, foremanInfo;
    private TextView designerName, foremanName, ownerName;
    private TextView materialList;
    private TextView commitProject;
    /**
     * Created in initViews over progressView; it receives ConstructionProgressModel lists from
     * rq_select_process replies.
     */
    private ConstructionProgressHolder processPicker;
    View progressView;
    private ImageView ownerCall, ownerMessage;
    private ImageView managerCall, managerMessage;
    private ImageView selectAddress;
    private View designerCall, designerMessage;
    private LinearLayout styleChoose;
    private LinearLayout nearbyRent;
    private LinearLayout nearbyMaterial;
    private LinearLayout findWorker;
    private LinearLayout workPlan;
    private LinearLayout fixSetting;
    private LinearLayout companyInfo;
    private TextView companyName;
    private ImageView companyCall;
    private ImageView companyMessage;
    private TextView projectName;

    /**
     * Rebuilt by each onClick branch that needs extras; shared by the order-list launch and the
     * designer-details launch.
     */
    private Map<String, String> params;
    private String categoryId;
    /**
     * Project key from the intent: sent with the details request, copied onto the current user,
     * passed to the material-list and order screens, and used as the owner's chat id.
     */
    private String ownerId;
    private ArrayList<ProvinceModel> provinces;

    /**
     * The base class receives the screen layout here; the header layout is inflated separately in
     * findIds.
     */
    public ProjectInfoActivity() {
        super(R.layout.act_project_info);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();

        // The caller must put a Serializable map under "data" with String values for ownerId and
        // categoryId; if the extra is missing, map is null and the lookups below throw.
        Map<String, Serializable> map = (Map<String, Serializable>) getIntent().getSerializableExtra("data");
        ownerId = (String) map.get("ownerId");
        categoryId = (String) map.get("categoryId");
        // The owner id is written onto the shared current-user model, so later screens that read
        // getNowUser see this project's owner; onClick repeats this before the quality-line and
        // order launches.
        getNowUser().setOwner_id(ownerId);
        provinces = (ArrayList<ProvinceModel>) CacheStore.get("key_provinces");
    }

    @Override
    public void findIds() {
        super.findIds();
        // The title starts as a generic label and is replaced by the project name or owner name
        // once the details load.
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("装修项目");
        // Only user types 2 and 3 get the material search button on the title bar.
        if (getNowType() == 2 || getNowType() == 3) {
            mTitle.setRightImage(R.drawable.ic_shop_title_right,
                    new MaterialSearchClickListener(this));
        }
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (ListView) findViewById(R.id.lv_list);

        // The header is inflated with no parent so it can be attached later through
        // listView.addHeaderView. Most views below are looked up inside it, while tv_material_list
        // and tv_commit_project come from the activity layout itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_project, null);
        selectAddress = (ImageView) headerView.findViewById(R.id.iv_select_address);
        headerImage = (ImageView) headerView.findViewById(R.id.iv_img);
        address = (TextView) headerView.findViewById(R.id.tv_address);
        currentStatus = (TextView) headerView.findViewById(R.id.tv_current_status);
        projectTimeTitle = (TextView) headerView.findViewById(R.id.tv_project_time_title);
        projectTime = (TextView) headerView.findViewById(R.id.tv_project_time);
        startTime = (TextView) headerView.findViewById(R.id.tv_start_time);
        ownerInfo = headerView.findViewById(R.id.ll_owner_info);
        ownerName = (TextView) headerView.findViewById(R.id.tv_owner_name);
        foremanInfo = headerView.findViewById(R.id.ll_foreman_info);
        foremanName = (TextView) headerView.findViewById(R.id.tv_foreman_name);
        designerInfo = headerView.findViewById(R.id.ll_designer_info);
        designerName = (TextView) headerView.findViewById(R.id.tv_designer_name);
        designerCall = headerView.findViewById(R.id.iv_designer_call);
        designerMessage = headerView.findViewById(R.id.iv_designer_message);

        projectProgress = (LinearLayout) headerView.findViewById(R.id.ll_project_progress);
        enterOrder = (LinearLayout) headerView.findViewById(R.id.ll_enter_order);
        enterMeasure = (LinearLayout) headerView.findViewById(R.id.ll_enter_measure);
        enterFees = (LinearLayout) headerView.findViewById(R.id.ll_enter_fees);
        orderList = (LinearLayout) headerView.findViewById(R.id.ll_order_list);
        memberTitle = (TextView) headerView.findViewById(R.id.member_title);
        titleMenu = (LinearLayout) headerView.findViewById(R.id.ll_title_menu);
        title = (TextView) headerView.findViewById(R.id.tv_title);
        materialList = (TextView) findViewById(R.id.tv_material_list);
        commitProject = (TextView) findViewById(R.id.tv_commit_project);

        progressView = headerView.findViewById(R.id.ll_progress);
        ownerCall = (ImageView) headerView.findViewById(R.id.iv_owner_call);
        ownerMessage = (ImageView) headerView.findViewById(R.id.iv_owner_message);
        managerCall = (ImageView) headerView.findViewById(R.id.iv_manager_call);
        managerMessage = (ImageView) headerView.findViewById(R.id.iv_manager_message);

        styleChoose = (LinearLayout) headerView.findViewById(R.id.ll_style_choose);
        projectName = (TextView) headerView.findViewById(R.id.tv_project_name);
        nearbyRent = (LinearLayout) headerView.findViewById(R.id.ll_nearbyRent);
        nearbyMaterial = (LinearLayout) headerView.findViewById(R.id.ll_nearbyMaterial);
        findWorker = (LinearLayout) headerView.findViewById(R.id.ll_find_worker);
        workPlan = (LinearLayout) headerView.findViewById(R.id.ll_work_plan);
        fixSetting = (LinearLayout) headerView.findViewById(R.id.ll_fix_setting);

        worker = (LinearLayout) headerView.findViewById(R.id.ll_worker);
        companyInfo = (LinearLayout) headerView.findViewById(R.id.ll_company);
        companyName = (TextView) headerView.findViewById(R.id.tv_company_name);
        companyCall = (ImageView) headerView.findViewById(R.id.iv_company_call);
        companyMessage = (ImageView) headerView.findViewById(R.id.iv_company_message);
    }

    @Override
    public void initViews() {
        // The picker wraps the progress sub-view found in findIds, so findIds must run before this
        // method.
        processPicker = new ConstructionProgressHolder(this, progressView);
        projectProgress.setOnClickListener(this);
        enterOrder.setOnClickListener(this);
        enterMeasure.setOnClickListener(this);
        enterFees.setOnClickListener(this);
        orderList.setOnClickListener(this);
        styleChoose.setOnClickListener(this);
        nearbyRent.setOnClickListener(this);
        nearbyMaterial.setOnClickListener(this);
        findWorker.setOnClickListener(this);
        fixSetting.setOnClickListener(this);
        workPlan.setOnClickListener(this);

        ownerCall.setOnClickListener(this);
        ownerMessage.setOnClickListener(this);
        managerCall.setOnClickListener(this);
        managerMessage.setOnClickListener(this);
        designerCall.setOnClickListener(this);
        designerMessage.setOnClickListener(this);
        worker.setOnClickListener(this);
        materialList.setOnClickListener(this);
        commitProject.setOnClickListener(this);
        designerInfo.setOnClickListener(this);
        companyCall.setOnClickListener(this);
        companyMessage.setOnClickListener(this);

        // The header is added before setAdapter, which older ListView implementations require for
        // headers to appear.
        listView.addHeaderView(headerView);
        refreshView.setOnHeaderRefreshListener(new ProjectRefreshListener(this));
        // Starts the pull-to-refresh header state; loadProjectDetails at the end of this method
        // sends the first details request.
        refreshView.headerRefreshing();
        processes = new ArrayList<>();
        adapter = new ProjectInfoAdapter(this, processes);
        listView.setAdapter(adapter);

        // Defaults for every type: all three contact rows and the order list are shown, while
        // fees, the upload button, the address picker and the material-list bar are hidden. The
        // branches below adjust these per type, and onTaskSuccess may hide contact rows again when
        // data is missing.
        ownerInfo.setVisibility(View.VISIBLE);
        foremanInfo.setVisibility(View.VISIBLE);
        designerInfo.setVisibility(View.VISIBLE);
        enterFees.setVisibility(View.GONE);
        orderList.setVisibility(View.VISIBLE);
        commitProject.setVisibility(View.GONE);
        selectAddress.setVisibility(View.GONE);
        ((View) materialList.getParent()).setVisibility(View.GONE);
        // Type 3 hides the worker and designer rows. Type 2 shows the material-list bar, the fees
        // entry and the upload button and hides the foreman row. Type 6 hides only the worker
        // entry.
        if (getNowType() == 3) {
            worker.setVisibility(View.GONE);
            designerInfo.setVisibility(View.GONE);
        } else if (getNowType() == 2) {
            ((View) materialList.getParent()).setVisibility(View.VISIBLE);
            enterFees.setVisibility(View.VISIBLE);
            foremanInfo.setVisibility(View.GONE);
            commitProject.setVisibility(View.VISIBLE);
        } else if (getNowType() == 6) {
            worker.setVisibility(View.GONE);
        } else if (getNowType() == 4) {
            workPlan.setVisibility(View.GONE);
            enterFees.setVisibility(View.GONE);
            fixSetting.setVisibility(View.GONE);
            enterMeasure.setVisibility(View.GONE);
            orderList.setVisibility(View.GONE);
            styleChoose.setVisibility(View.GONE);
            memberTitle.setVisibility(View.GONE);
            ownerInfo.setVisibility(View.GONE);
            designerInfo.setVisibility(View.GONE);
            companyInfo.setVisibility(View.GONE);
            worker.setVisibility(View.GONE);
            titleMenu.setVisibility(View.GONE);
        }
        loadProjectDetails();
    }

    /**
     * Sends the details request with a type argument of "3" for user types 3 and 4 and "2" for
     * every other type. Each request in this class first appends false to isControl, and most also
     * show the loading dialog.
     */
    final void loadProjectDetails() {
        isControl.add(false);
        showDialog();
        if (getNowType() != 3 && getNowType() != 4) {
            ProtocolBill.getInstance().getProjectDetails(this, ownerId, "2");
        } else {
            ProtocolBill.getInstance().getProjectDetails(this, ownerId, "3");
        }
    }

    @Override
    public void onTaskFail(BaseModel model) {
        super.onTaskFail(model);
        // Only a failed details request closes the screen; other failures get just the base
        // handling.
        if ("rq_project_details".equals(model.getRequestcode())) {
            finish();
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // projectInfo is replaced on each details reply.
        if ("rq_project_details".equals(model.getRequestcode())) {
            projectInfo = (ProjectInfoModel) model.getResponse();
            ImageUtil.loadImage(this, projectInfo.getInfo().getPortrait(), headerImage);

            // Title choice: a non-empty project name wins; otherwise a non-empty nickname becomes
            // nickname + "的新家"; if both are empty the title stays as set in findIds. The header
            // name below uses TextUtils.isEmpty, so it falls back to the nickname on null as well
            // as on empty.
            if (!projectInfo.getInfo().getProject_name().isEmpty()) {
                mTitle.setTitle(projectInfo.getInfo().getProject_name());
            } else if (!projectInfo.getInfo().getNickname().isEmpty()) {
                mTitle.setTitle(projectInfo.getInfo().getNickname() + "的新家");
            }

            ownerName.setText(projectInfo.getInfo().getNickname());
            if (TextUtils.isEmpty(projectInfo.getInfo().getProject_name()))
                projectName.setText(projectInfo.getInfo().getNickname());
            else
                projectName.setText(projectInfo.getInfo().getProject_name());
            // The address line is filled only when the address has an id; the formatted region is
            // put in front of the street part.
            if (projectInfo.getInfo().getAddress().getId() != null) {
                String region = AddressFormatter.getInstance().formatAddress(projectInfo.getInfo().getAddress());
                address.setText(region + projectInfo.getInfo().getAddress().getAddress());
            }

            // These locals shadow the field of the same name, which is why the label TextView
            // below is reached through this.projectTimeTitle.
            String projectTimeTitle = "", projectRemainderTime = "", projectFinishTime = "";
            // Nothing in this block runs when create_date is 0, so both time views keep their
            // layout text. A non-zero finished_date shows only the finish date plus 项目完成;
            // otherwise the creation date and the elapsed-day count are shown.
            if (projectInfo.getInfo().getCreate_date() != 0) {
                if (projectInfo.getInfo().getFinished_date() != 0) {
                    // Dates are held in milliseconds; dividing by 1000 gives the seconds that
                    // formatUnixTime takes, narrowed to int.
                    projectFinishTime = DateUtil.formatUnixTime((int) (projectInfo.getInfo().getFinished_date() / 1000)) + "项目完成";
                } else if (projectInfo.getInfo().getCreate_date() != 0) {
                    projectTimeTitle = DateUtil.formatUnixTime((int) (projectInfo.getInfo().getCreate_date() / 1000));
                    // The day count uses long integer division, so partial days are dropped. A
                    // project created 3.5 days ago gives 302,400,000 ms / 86,400,000 = 3, shown as
                    // 至今【第3天】. A creation time in the future skips the suffix.
                    if (projectInfo.getInfo().getCreate_date() < System.currentTimeMillis())
                        projectRemainderTime = "至今【第" + (System.currentTimeMillis() - projectInfo.getInfo().getCreate_date()) / 24 / 60 / 60 / 1000 + "天】";
                }
                projectTime.setText(projectTimeTitle + projectRemainderTime + projectFinishTime);

                // Status "1" switches the label to 维保期限; every other status, including null, gives
                // 项目时间.
                if ("1".equals(projectInfo.getInfo().getStatus())) {
                    this.projectTimeTitle.setText("维保期限：");
                } else {
                    this.projectTimeTitle.setText("项目时间：");
                }
            }

            // The status row is updated only when a process with a non-empty task name is present;
            // otherwise it keeps its previous text.
            if (projectInfo.getProcess() != null && projectInfo.getProcess().getTask_name() != null && !projectInfo.getProcess().getTask_name().isEmpty()) {
                currentStatus.setText(projectInfo.getProcess().getTask_name());
                String statusTime = "";
                // Start time takes priority: a non-zero start shows "(date起)", otherwise a
                // non-zero end shows "(date结束)". When both are 0 the row is set to an empty
                // string.
                if (projectInfo.getProcess().getStart_time() != 0) {
                    statusTime = "(" + transferLongToDate("yyyy/MM/dd", projectInfo.getProcess().getStart_time()) + "起)";
                } else if (projectInfo.getProcess().getEnd_time() != 0) {
                    statusTime = "(" + transferLongToDate("yyyy/MM/dd", projectInfo.getProcess().getEnd_time()) + "结束)";
                }
                startTime.setText(statusTime);
            }

            // Clears the list shared with the adapter; the notifyDataSetChanged call further down
            // makes the ListView redraw from it.
            processes.clear();
            // Fills names per type, and a party that is present but has a null nickname shows 未绑定.
            // Type 2 hides the foreman row again, type 3 hides the container of the designer call
            // icon, and type 6 hides the company row.
            switch (getNowType()) {
                case 2:
                    foremanInfo.setVisibility(View.GONE);
                    if (projectInfo.getDesign() != null)
                        designerName.setText(projectInfo.getDesign().getNickname() == null ? "未绑定" : projectInfo.getDesign().getNickname());
                    if (projectInfo.getCompany() != null) {
                        companyName.setText(projectInfo.getCompany().getNickname() == null ? "未绑定" : projectInfo.getCompany().getNickname());
                    }
                    break;
                case 3:
                    ((View) designerCall.getParent()).setVisibility(View.GONE);
                    if (projectInfo.getManager() != null) {
                        foremanName.setText(projectInfo.getManager().getNickname() == null ? "未绑定" : projectInfo.getManager().getNickname());
                    }
                    if (projectInfo.getCompany() != null) {
                        companyName.setText(projectInfo.getCompany().getNickname() == null ? "未绑定" : projectInfo.getCompany().getNickname());
                    }
                    break;
                case 4:
                    if (projectInfo.getManager() != null) {
                        foremanName.setText(projectInfo.getManager().getNickname() == null ? "未绑定" : projectInfo.getManager().getNickname());
                    }
                    break;
                case 6:
                    companyInfo.setVisibility(View.GONE);
                    if (projectInfo.getManager() != null) {
                        foremanName.setText(projectInfo.getManager().getNickname() == null ? "未绑定" : projectInfo.getManager().getNickname());
                    }
                    if (projectInfo.getDesign() != null) {
                        designerName.setText(projectInfo.getDesign().getNickname() == null ? "未绑定" : projectInfo.getDesign().getNickname());
                    }
                    break;
                default:
                    break;
            }
            // These checks run for every type after the switch. Each hides a contact row when that
            // party, or its user id, is missing or empty, which overrides the VISIBLE set in
            // initViews.
            if (projectInfo.getManager() == null ||
                    projectInfo.getManager().getUserid() == null || projectInfo.getManager().getUserid().isEmpty())
                foremanInfo.setVisibility(View.GONE);
            if (projectInfo.getDesign() == null ||
                    projectInfo.getDesign().getUserid() == null || projectInfo.getDesign().getUserid().isEmpty())
                designerInfo.setVisibility(View.GONE);
            if (projectInfo.getCompany() == null ||
                    projectInfo.getCompany().getUserid() == null || projectInfo.getCompany().getUserid().isEmpty())
                companyInfo.setVisibility(View.GONE);
            // The button text follows company_flag: "1" offers to cancel the upload, and any other
            // value offers to upload.
            if ("1".equals(projectInfo.getInfo().getCompany_flag())) {
                commitProject.setText("取消上传项目");
            } else {
                commitProject.setText("上传项目");
            }
            adapter.notifyDataSetChanged();
            isControl.add(false);
            // Chains a latest-progress request keyed by the address's user_id rather than by
            // ownerId.
            ProtocolBill.getInstance().getLatestProgress(this, projectInfo.getInfo().getAddress().getUser_id());
        } else if ("rq_report_project".equals(model.getRequestcode())) {
            // On a successful report, the local flag is flipped instead of reloaded, matching the
            // value onClick sent, and the response string is shown as a toast.
            if ("1".equals(projectInfo.getInfo().getCompany_flag())) {
                projectInfo.getInfo().setCompany_flag("0");
                commitProject.setText("上传项目");
            } else {
                projectInfo.getInfo().setCompany_flag("1");
                commitProject.setText("取消上传项目");
            }
            showToast((String) model.getResponse());
        } else if ("rq_select_process".equals(model.getRequestcode())) {
            // The response is cast to a list of ConstructionProgressModel and handed to the picker
            // along with this activity.
            ArrayList<ConstructionProgressModel> processList = (ArrayList<ConstructionProgressModel>) model.getResponse();
            processPicker.bindProgress(this, processList);
        }
    }

    /**
     * Several ids share a case so that a row and its inner text view act alike. Many branches read
     * projectInfo and so assume the details reply has already arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_material_list:
            case R.id.ll_material_list:
                startActivity(MaterialListActivity.class, ownerId);
                break;
            case R.id.tv_commit_project:
                isControl.add(false);
                showDialog();
                // Sends the opposite of the current company_flag: "1" becomes "0" and any other
                // value becomes "1"; onTaskSuccess flips the local flag the same way when the
                // request succeeds.
                ProtocolBill.getInstance().reportProject(this, projectInfo.getInfo().getProject_id(), getNowUser().getUserid(), "1".equals(projectInfo.getInfo().getCompany_flag()) ? "0" : "1");
                break;
            case R.id.ll_worker:
                startActivity(WorkerListActivity.class, projectInfo.getInfo().getProject_id());
                break;
            case R.id.ll_style_choose:
                startActivity(StyleSelectionActivity.class);
                break;
            case R.id.tv_style_choose:
            case R.id.ll_project_progress:
                // The owner id is stored on the current user again before launching, so the
                // quality-line screen reads this project's owner from getNowUser.
                UserModel userModel = getNowUser();
                userModel.setOwner_id(ownerId);
                setNowUser(userModel);
                startActivity(QualityLineActivity.class, categoryId);
                break;
            //测量
            case R.id.ll_enter_measure:
            case R.id.tv_enter_measure:
                // Measuring needs a bound draw record with a non-empty id; otherwise a toast says
                // the owner has none. The record is flagged isProject before it is passed on with
                // request code 44.
                if (projectInfo.getInfo().getDraw_record() == null || projectInfo.getInfo().getDraw_record().getId() == null || projectInfo.getInfo().getDraw_record().getId().isEmpty()) {
                    showToast("当前业主未绑定量房记录");
                } else {
                    projectInfo.getInfo().getDraw_record().isProject = true;
                    startActivityForResult(MeasureRoomToolActivity.class, projectInfo.getInfo().getDraw_record(), 44);
                }
                break;
            //收费
            case R.id.ll_enter_fees:
            case R.id.tv_enter_fees:
                // Fees open with the project id and request code 45.
                startActivityForResult(ExpenseInvoiceActivity.class, projectInfo.getInfo().getProject_id(), 45);
                break;
            // Call icons go through the confirmation dialog in dialPhone; message icons open a
            // chat with the party's user id through the application's IM kit and appkey.
            case R.id.iv_manager_call:
                dialPhone(projectInfo.getManager().getMobile());
                break;
            case R.id.iv_manager_message:
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(projectInfo.getManager().getUserid(), appkey));
                break;
            case R.id.iv_company_call:
                dialPhone(projectInfo.getCompany().getMobile());
                break;
            case R.id.iv_company_message:
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(projectInfo.getCompany().getUserid(), appkey));
                break;
            case R.id.iv_designer_call:
                dialPhone(projectInfo.getDesign().getMobile());
                break;
            case R.id.iv_designer_message:
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(projectInfo.getDesign().getUserid(), appkey));
                break;
            // Nearby material search passes type "2" in a map to the classify search screen.
            case R.id.ll_nearbyMaterial:
                Map<String, String> map2 = new HashMap<>();
                map2.put("type", "2");
                startActivity(ClassifyMaterialSearchActivity.class, map2);
                break;
            case R.id.ll_nearbyRent:
                // Nearby rent opens the display screen on a fixed classification with id "5" and
                // its display name.
                MaterialsClassifyModel model = new MaterialsClassifyModel();
                model.setId("5");
                model.setName("设备租赁");
                startActivity(MaterialsDisplayActivity.class, model);
                break;
            case R.id.ll_find_worker:
                startActivity(YellowPagesActivity.class, "1");
                break;
            // Work plan and fix setting only show a 敬请期待 toast.
            case R.id.ll_work_plan:
                ToastUtil.showToast(this, "敬请期待");
                break;
            case R.id.ll_fix_setting:
                ToastUtil.showToast(this, "敬请期待");
                break;
            case R.id.ll_order_list:
            case R.id.ll_enter_order:
            case R.id.tv_enter_order:
                UserModel userModel2 = getNowUser();
                userModel2.setOwner_id(ownerId);
                setNowUser(userModel2);
                // A fresh params map marks the order screen as project mode, with the current
                // user's id as the company id and ownerId as the owner.
                params = new HashMap<>();
                params.put(MaterialOrderActivity.IS_PROJECT_KEY, "1");
                params.put(MaterialOrderActivity.IS_COMPANY_ID_KEY, getNowUser().getUserid());
                params.put(MaterialOrderActivity.OWNER_ID_KEY, ownerId);
                startActivity(MaterialOrderActivity.class, params);
                break;
            case R.id.iv_owner_call:
                dialPhone(projectInfo.getInfo().getName());
                break;
            case R.id.iv_owner_message:
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(ownerId, appkey));
                break;
            case R.id.ll_designer_info:
                // Only a designer with a user id opens the details screen, with request code 63.
                if (projectInfo.getDesign().getUserid() != null) {
                    params = new HashMap<>();
                    params.put("uid", projectInfo.getDesign().getUserid());
                    startActivityForResult(DesignerDetailsActivity.class, params, 63);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before calling: the number is captured by PhoneCallListener on the
     * positive button, and the negative button gets ProjectDialogClickListener.
     */
    private void dialPhone(final String phone) {
        new AlertDialog.Builder(this).setTitle("拨打电话").setMessage("确认拨打这用户的电话？")
                .setNegativeButton("否", new ProjectDialogClickListener(this))
                .setPositiveButton("是", new PhoneCallListener(this, phone)).show();
    }
}
