/*
 * Shows one owner's project and lets the user manage who is bound to it: a designer, a project
 * manager, a company and materials. It also links to address editing, style choice, fee entry and
 * maintenance reminders. initViews wires the row views to onClick, then refreshProject requests
 * the project details. onTaskSuccess routes each network reply by its request code; the details
 * reply fills the screen through fillProjectInfo and then asks for the latest progress. Child
 * screens opened with startActivityForResult report back through onActivityResult, which mostly
 * reloads the details. The fields projectDetails, pendingRemoveId and pendingDrawRecordId carry
 * state from a request to its reply.
 */
package com.landelin.ygtool.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.all.me.MaterialsBusinessManagementActivity;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.activity.designer.home.DesignerDetailsActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.person.BindUserActivity;
import com.landelin.ygtool.activity.old.person.ExpenseInvoiceActivity;
import com.landelin.ygtool.activity.owner.home.MaintenanceOwnerListActivity;
import com.landelin.ygtool.activity.owner.home.ProjectInfoEditActivity;
import com.landelin.ygtool.activity.owner.home.StyleSelectionActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.model.ProjectDetialsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.sdk.net.ProcotolCallBack;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.ConstructionProgressHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProjectBindInfoActivity extends BaseNetActivity implements View.OnClickListener {
    /**
     * Latest project details from the rq_project_details reply, and null until that reply arrives.
     * Most click handlers read it without a null check, so they assume it has already been loaded.
     */
    ProjectDetialsModel projectDetails;
    Dialog loadingDialog;
    /**
     * Path loaded into projectImage when an rq_upload_project reply succeeds.
     */
    String imagePath;

    ImageView projectImage;
    TextView addressText;
    TextView statusText;
    TextView startTimeText;
    ImageView removeDesignerImage;
    TextView unboundDesignerText;
    LinearLayout bindDesignerLayout;
    ImageView removeManagerImage;
    TextView unboundManagerText;
    LinearLayout bindManagerLayout;
    ImageView removeMaterialImage;
    TextView unboundMaterialText;
    LinearLayout materialLayout;
    ImageView removeCompanyImage;
    TextView unboundCompanyText;
    LinearLayout companyLayout;
    TextView completeText;
    TextView enterMeasureText;
    TextView styleChooseText;
    TextView enterFeesText;
    LinearLayout addressLayout;
    LinearLayout measureLayout;
    private View designerCallView, designerMessageView, managerCallView, managerMessageView;
    private LinearLayout materialListLayout;
    private TextView ownerNameText, companyAddText, foremanAddText, designerAddText, materialAddText;
    private LinearLayout fixRemindLayout;
    private RelativeLayout measureToolLayout;
    LinearLayout enterMeasureLayout, styleChooseLayout, enterFeesLayout;
    private TextView measureRecordText;
    private ImageView companyCallImage, companyMessageImage, removeMeasureImage;
    View progressView;
    private TextView projectNameText;
    private ConstructionProgressHolder processSelectWindow;

    /**
     * View id of the remove icon whose unbind the user last confirmed, with -1 meaning none yet.
     * confirmUnbind sets it before the request, and the rq_delete_bind reply reads it to reset
     * that one row at once.
     */
    private int pendingRemoveId = -1;
    /**
     * Draw record id sent with the last bindProjectRecord request (result 41). The
     * rq_project_bind_record reply copies it into projectDetails, where an empty value means the
     * record is cleared, and then resets it to empty.
     */
    private String pendingDrawRecordId = "";

    /**
     * Passes the screen layout to BaseNetActivity.
     */
    public ProjectBindInfoActivity() {
        super(R.layout.activity_project_info);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Request codes 28 and 73 make onActivityResult reload the details
        // when the child screen returns OK. Code 63, used for designer details, has no case there,
        // so nothing reloads after it.
        switch (v.getId()) {
            case R.id.ll_address:
                Map<String, String> map = new HashMap<>();
                // The full address string is built only when a city is present, so otherwise the
                // edit screen gets no address key. Province, city, district and street are joined
                // with no separator.
                if (null != projectDetails.getAddress().getCity()) {
                    map.put("address", projectDetails.getAddress().getProvince() + projectDetails.getAddress().getCity()
                            + projectDetails.getAddress().getDistrict() + projectDetails.getAddress().getAddress());
                }
                map.put("image", projectDetails.getPhoto());
                map.put("name", projectDetails.getProject_name());
                map.put("addressId", projectDetails.getAddress_id());
                map.put("project_id", projectDetails.getProject_id());
                startActivityForResult(ProjectInfoEditActivity.class, map, 73);
                break;
            //竣工
            case R.id.tv_complete:
                // Ends the project. As in refreshProject, the handler pushes onto the inherited
                // isControl list and shows the loading dialog first. The rq_project_end reply
                // disables the button and shows the server message.
                isControl.add(false);
                showDialog();
                ProtocolBill.getInstance().endProject(this, getNowUser().getOwner_id(), projectDetails.getProject_id());
                break;
            case R.id.ll_bind_designer:
                // A bound designer opens its detail screen. Otherwise BindUserActivity opens with
                // "3", and its result 28 triggers a reload.
                if (projectDetails.getDesign_id() != null && !projectDetails.getDesign_id().isEmpty()) {
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("uid", projectDetails.getDesign_id());
                    startActivityForResult(DesignerDetailsActivity.class, map2, 63);
                } else {
                    startActivityForResult(BindUserActivity.class, "3", 28);
                }
                break;
            case R.id.ll_bind_project_manager:
                // Only an unbound manager row reacts here. A bound manager row does nothing on
                // tap; that partner is reached through the call and message icons.
                if (projectDetails.getManager_id() == null || projectDetails.getManager_id().isEmpty()) {
                    startActivityForResult(BindUserActivity.class, "2", 28);
                }
                break;
            case R.id.ll_material:
                // Materials are managed on a separate screen keyed by project id, and result 28
                // reloads the details on return.
                startActivityForResult(MaterialsBusinessManagementActivity.class, projectDetails.getProject_id(), 28);
                break;
            case R.id.ll_company:
                // A bound company opens its detail screen without expecting a result, so nothing
                // reloads on return. Otherwise BindUserActivity opens with "6" and result 28.
                if (projectDetails.getCompany_id() != null && !projectDetails.getCompany_id().isEmpty()) {
                    startActivity(CompanyDetailsActivity.class, projectDetails.getCompany_id());
                } else {
                    startActivityForResult(BindUserActivity.class, "6", 28);
                }
                break;
            // Measure registration, the enter-measure row and the measure tool only show a
            // placeholder toast.
            case R.id.ll_measure:
                //量房登记
                showToast("敬请期待");
                break;
            case R.id.ll_enter_measure:
            case R.id.tv_enter_measure:
                showToast("敬请期待");
                break;
            case R.id.tv_style_choose:
            case R.id.ll_style_choose:
                // The style choice and material order screens are opened with no extra data and no
                // result code.
                startActivity(StyleSelectionActivity.class);
                break;
            case R.id.ll_material_list:
                startActivity(MaterialOrderActivity.class);
                break;
            case R.id.ll_enter_fees:
            case R.id.tv_enter_fees:
                // Fee entry is keyed by project id, and no result is expected back.
                startActivity(ExpenseInvoiceActivity.class, projectDetails.getProject_id());
                break;
            case R.id.ll_fix_remind:
                //设置维修提醒
                startActivity(MaintenanceOwnerListActivity.class);
                break;
            case R.id.rl_measure_tool:
                //量房小工具
                showToast("敬请期待");
                break;
            case R.id.iv_manager_call:
                // Call and message icons read the partner object unchecked, so they assume that
                // partner is bound. fillProjectInfo shows their container only in that case. The
                // partner's username is passed as the phone number.
                callPhone(projectDetails.getManager().getUsername());
                break;
            case R.id.iv_manager_message:
                // Opens the chat screen from the app-wide imKit, using the partner's id and the
                // inherited appkey.
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(projectDetails.getManager_id(), appkey));
                break;
            case R.id.iv_designer_call:
                callPhone(projectDetails.getDesign().getUsername());
                break;
            case R.id.iv_designer_message:
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(projectDetails.getDesign_id(), appkey));
                break;
            case R.id.iv_company_call:
                callPhone(projectDetails.getCompany().getUsername());
                break;
            case R.id.iv_company_message:
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(projectDetails.getCompany_id(), appkey));
                break;
            case R.id.iv_bind_remove_designer:
                // Each remove icon asks for confirmation only when its partner id is non-empty.
                // confirmUnbind receives the clicked view id so that the reply can reset the right
                // row.
                if (projectDetails.getDesign_id() != null && !projectDetails.getDesign_id().isEmpty()) {
                    confirmUnbind(this, v.getId());
                }
                break;
            case R.id.iv_bind_remove_company:
                if (projectDetails.getCompany_id() != null && !projectDetails.getCompany_id().isEmpty()) {
                    confirmUnbind(this, v.getId());
                }
                break;
            case R.id.iv_bind_remove_project_manager:
                if (projectDetails.getManager_id() != null && !projectDetails.getManager_id().isEmpty()) {
                    confirmUnbind(this, v.getId());
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then dials number with ACTION_CALL. If CALL_PHONE has not been
     * granted, the tap returns silently: no call is placed and no permission request is made here.
     * Choosing no only closes the dialog.
     */
    private void callPhone(final String number) {
        new AlertDialog.Builder(this).setTitle("拨打电话").setMessage("确认拨打这用户的电话？").setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                if (ActivityCompat.checkSelfPermission(ProjectBindInfoActivity.this, Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Shows a yes/no dialog. On yes, it first stores id in pendingRemoveId so the rq_delete_bind
     * reply knows which row to clear. It then runs BindRemoveClickListener directly with the
     * dialog, the id and th passed along. Choosing no does nothing.
     */
    private void confirmUnbind(final ProcotolCallBack th, final int id) {
        new AlertDialog.Builder(this).setTitle("解除绑定").setMessage("是否解除当前绑定的用户").setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                pendingRemoveId = id;
                new BindRemoveClickListener(ProjectBindInfoActivity.this, id, th).onClick(dialogInterface, i);
            }
        }).show();


    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(this);
        mTitle.setStyle(CommonTitleBar.Style.white);
        mTitle.setTitle(getNowUser().getNickname());
        mTitle.setRightImage(R.drawable.ic_shop_title_right, new ClassifyMaterialClickListener(this));
        projectImage = (ImageView) findViewById(R.id.iv_img);
        addressText = (TextView) findViewById(R.id.tv_address);
        statusText = (TextView) findViewById(R.id.tv_current_status);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        removeDesignerImage = (ImageView) findViewById(R.id.iv_bind_remove_designer);
        unboundDesignerText = (TextView) findViewById(R.id.tv_unbound_designer);
        bindDesignerLayout = (LinearLayout) findViewById(R.id.ll_bind_designer);
        removeManagerImage = (ImageView) findViewById(R.id.iv_bind_remove_project_manager);
        unboundManagerText = (TextView) findViewById(R.id.tv_unbound_project_manager);
        bindManagerLayout = (LinearLayout) findViewById(R.id.ll_bind_project_manager);
        removeMaterialImage = (ImageView) findViewById(R.id.iv_bind_remove_material);
        unboundMaterialText = (TextView) findViewById(R.id.tv_unbound_material);
        materialLayout = (LinearLayout) findViewById(R.id.ll_material);
        removeCompanyImage = (ImageView) findViewById(R.id.iv_bind_remove_company);
        unboundCompanyText = (TextView) findViewById(R.id.tv_unbound_company);
        companyLayout = (LinearLayout) findViewById(R.id.ll_company);
        completeText = (TextView) findViewById(R.id.tv_complete);

        enterMeasureText = (TextView) findViewById(R.id.tv_enter_measure);
        styleChooseText = (TextView) findViewById(R.id.tv_style_choose);
        enterFeesText = (TextView) findViewById(R.id.tv_enter_fees);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        measureLayout = (LinearLayout) findViewById(R.id.ll_measure);
        measureRecordText = (TextView) findViewById(R.id.tv_measure);
        removeMeasureImage = (ImageView) findViewById(R.id.iv_bind_remove_measure);
        enterMeasureLayout = (LinearLayout) findViewById(R.id.ll_enter_measure);
        styleChooseLayout = (LinearLayout) findViewById(R.id.ll_style_choose);
        enterFeesLayout = (LinearLayout) findViewById(R.id.ll_enter_fees);


        designerCallView = (View) findViewById(R.id.iv_designer_call);
        designerMessageView = (View) findViewById(R.id.iv_designer_message);

        managerCallView = (View) findViewById(R.id.iv_manager_call);
        managerMessageView = (View) findViewById(R.id.iv_manager_message);

        materialListLayout = (LinearLayout) findViewById(R.id.ll_material_list);
        ownerNameText = (TextView) findViewById(R.id.tv_owner_name);
        progressView = findViewById(R.id.ll_progress);
        fixRemindLayout = (LinearLayout) findViewById(R.id.ll_fix_remind);
        measureToolLayout = (RelativeLayout) findViewById(R.id.rl_measure_tool);

        companyAddText = (TextView) findViewById(R.id.tv_company_add);
        foremanAddText = (TextView) findViewById(R.id.tv_foreman_add);
        designerAddText = (TextView) findViewById(R.id.tv_designer_add);
        materialAddText = (TextView) findViewById(R.id.tv_material_add);

        companyCallImage = (ImageView) findViewById(R.id.iv_company_call);
        companyMessageImage = (ImageView) findViewById(R.id.iv_company_message);
        projectNameText = (TextView) findViewById(R.id.tv_project_name);
    }

    @Override
    public void initViews() {
        // The progress holder is created over the ll_progress view, and rq_select_process replies
        // are later bound into it. The three call containers start hidden; fillProjectInfo shows
        // each one only for a bound partner.
        processSelectWindow = new ConstructionProgressHolder(this, progressView);
        ((View) designerCallView.getParent()).setVisibility(View.GONE);
        ((View) managerCallView.getParent()).setVisibility(View.GONE);
        ((View) companyCallImage.getParent()).setVisibility(View.GONE);
        designerCallView.setOnClickListener(this);
        designerMessageView.setOnClickListener(this);
        managerCallView.setOnClickListener(this);
        managerMessageView.setOnClickListener(this);

        addressLayout.setOnClickListener(this);
        bindDesignerLayout.setOnClickListener(this);
        bindManagerLayout.setOnClickListener(this);
        materialLayout.setOnClickListener(this);
        companyLayout.setOnClickListener(this);
        completeText.setOnClickListener(this);

        enterMeasureLayout.setOnClickListener(this);
        styleChooseLayout.setOnClickListener(this);
        enterFeesLayout.setOnClickListener(this);
        measureLayout.setOnClickListener(this);

        materialListLayout.setOnClickListener(this);
        fixRemindLayout.setOnClickListener(this);
        measureToolLayout.setOnClickListener(this);
        companyCallImage.setOnClickListener(this);
        companyMessageImage.setOnClickListener(this);

        removeCompanyImage.setOnClickListener(this);
        removeDesignerImage.setOnClickListener(this);
        removeManagerImage.setOnClickListener(this);

        // Starts the complete button clickable with its default background. fillProjectInfo later
        // sets its background and enabled state from the project status.
        setCompleteButtonState(false);

        // First load. Its reply drives fillProjectInfo and the progress request.
        refreshProject();
    }

    /**
     * 设置完成按钮可点击状态
     *
     * @param unclickable 为 true 时按钮不可点击
     */
    private void setCompleteButtonState(boolean unclickable) {
        // With true, the button turns white with grey text and stops taking clicks. With false,
        // only the background and clickability are reset, so a grey text color set earlier stays.
        if (unclickable) {
            completeText.setBackgroundColor(Color.parseColor("#ffffff"));
            completeText.setTextColor(Color.parseColor("#777777"));
            completeText.setClickable(false);
        } else {
            completeText.setBackgroundResource(R.drawable.bg_corner);
            completeText.setClickable(true);

        }
    }

    @Override
    public void onTaskFail(BaseModel model) {
        super.onTaskFail(model);
        if ("rq_project_details".equals(model.getRequestcode())) {
            finish();
        }
    }

    @Override
    public void onTaskSuccess(BaseModel e) {
        if ("rq_project_details".equals(e.getRequestcode())) {
            projectDetails = (ProjectDetialsModel) e.getResponse();
            fillProjectInfo();
            isControl.add(false);
            ProtocolBill.getInstance().getLatestProgress(this, getNowUser().getOwner_id());
        } else if ("rq_project_end".equals(e.getRequestcode())) {
            completeText.setEnabled(false);
            showToast((String) e.getResponse());
        } else if ("rq_delete_bind".equals(e.getRequestcode())) {
            // The details reload starts first, and the confirmed row is then reset at once, so the
            // screen changes before the reload answers. pendingRemoveId is not cleared afterwards.
            refreshProject();
            switch (pendingRemoveId) {
                case R.id.iv_bind_remove_project_manager:
                    unboundManagerText.setText("未绑定");
                    removeManagerImage.setVisibility(View.GONE);
                    break;
                case R.id.iv_bind_remove_designer:
                    unboundDesignerText.setText("未绑定");
                    removeDesignerImage.setVisibility(View.GONE);
                    break;
                case R.id.iv_bind_remove_company:
                    unboundCompanyText.setText("未绑定");
                    removeCompanyImage.setVisibility(View.GONE);
                    break;
                case R.id.iv_bind_remove_material:
                    unboundMaterialText.setText("未绑定");
                    removeMaterialImage.setVisibility(View.GONE);
                    break;
            }
            showToast((String) e.getResponse());
        } else if ("rq_upload_project".equals(e.getRequestcode())) {
            ImageUtil.loadImage(this, imagePath, projectImage);
            showToast((String) e.getResponse());
        } else if ("rq_set_project_address".equals(e.getRequestcode())) {
            showToast((String) e.getResponse());
        } else if ("rq_project_bind_record".equals(e.getRequestcode())) {
            showToast((String) e.getResponse());

            // An empty pending id means the record was unbound, so the text reads 未绑定. Otherwise
            // the text is cleared, and the reload's fillProjectInfo writes （已绑定） once the new
            // details carry the id.
            if (pendingDrawRecordId.isEmpty()) {
                projectDetails.setDraw_record_id("");
                measureRecordText.setText("未绑定");
            } else {
                projectDetails.setDraw_record_id(pendingDrawRecordId);
                measureRecordText.setText("");
            }
            pendingDrawRecordId = "";
            refreshProject();
        } else if ("rq_select_process".equals(e.getRequestcode())) {
            // The untyped list is passed as is to the progress holder, which draws it.
            ArrayList list = (ArrayList) e.getResponse();
            processSelectWindow.bindProgress(this, list);
        }
    }

    /**
     * Resets all four partner rows to unbound, hides the call containers and shows the add labels.
     * It then switches each row whose id is non-empty to the partner's nickname, with the remove
     * icon and call container visible. Address, owner name, status, time and record text are
     * written only when present, so a reload that lacks them keeps the old text.
     */
    private void fillProjectInfo() {
        ((View) designerCallView.getParent()).setVisibility(View.GONE);
        ((View) managerCallView.getParent()).setVisibility(View.GONE);
        ((View) companyCallImage.getParent()).setVisibility(View.GONE);
        companyAddText.setVisibility(View.VISIBLE);
        designerAddText.setVisibility(View.VISIBLE);
        foremanAddText.setVisibility(View.VISIBLE);
        materialAddText.setVisibility(View.VISIBLE);

        unboundDesignerText.setText("未绑定");
        removeDesignerImage.setVisibility(View.GONE);

        unboundManagerText.setText("未绑定");
        removeManagerImage.setVisibility(View.GONE);

        unboundMaterialText.setText("未绑定");
        removeMaterialImage.setVisibility(View.GONE);

        unboundCompanyText.setText("未绑定");
        removeCompanyImage.setVisibility(View.GONE);

        // Every field read below sits under this null check, so a null reply leaves all four rows
        // in their unbound state.
        if (null != projectDetails) {
            if (projectDetails.getPhoto() != null && !projectDetails.getPhoto().isEmpty())
                ImageUtil.loadImage(this, projectDetails.getPhoto(), projectImage);
            if (projectDetails.getDesign_id() != null && !projectDetails.getDesign_id().isEmpty()) {
                unboundDesignerText.setText(projectDetails.getDesign().getNickname());
                removeDesignerImage.setVisibility(View.VISIBLE);
                ((View) designerCallView.getParent()).setVisibility(View.VISIBLE);
                designerAddText.setVisibility(View.GONE);
            }
            if (projectDetails.getManager_id() != null && !projectDetails.getManager_id().isEmpty()) {
                unboundManagerText.setText(projectDetails.getManager().getNickname());
                removeManagerImage.setVisibility(View.VISIBLE);
                ((View) managerCallView.getParent()).setVisibility(View.VISIBLE);
                foremanAddText.setVisibility(View.GONE);
            }
            if (projectDetails.getCompany_id() != null && !projectDetails.getCompany_id().isEmpty()) {
                unboundCompanyText.setText(projectDetails.getCompany().getNickname());
                removeCompanyImage.setVisibility(View.VISIBLE);
                ((View) companyCallImage.getParent()).setVisibility(View.VISIBLE);
                companyAddText.setVisibility(View.GONE);
            }
            // The address needs both an address id and a city, and its parts are joined with no
            // separator.
            if (projectDetails.getAddress_id() != null && !projectDetails.getAddress_id().isEmpty()) {
                if (null != projectDetails.getAddress().getCity())
                    addressText.setText(projectDetails.getAddress().getProvince() + projectDetails.getAddress().getCity()
                            + projectDetails.getAddress().getDistrict() + projectDetails.getAddress().getAddress());
            }
            // getAddress() is read here even when address_id is empty, so the details must always
            // carry an address object.
            if (null != projectDetails.getAddress().getName()) {
                ownerNameText.setText(projectDetails.getAddress().getName());
            }
            if (projectDetails.getProcess() != null && projectDetails.getProcess().getTask_name() != null &&
                    !projectDetails.getProcess().getTask_name().isEmpty()) {
                statusText.setText(projectDetails.getProcess().getTask_name());
                // The time label uses the start time first, then the end time, and is otherwise
                // empty. For example, start_time 0 with a nonzero end_time gives "(yyyy/MM/dd结束)",
                // filled with that date.
                String time = "";
                if (projectDetails.getProcess().getStart_time() != 0) {
                    time = "(" + transferLongToDate("yyyy/MM/dd", projectDetails.getProcess().getStart_time()) + "起)";
                } else if (projectDetails.getProcess().getEnd_time() != 0) {
                    time = "(" + transferLongToDate("yyyy/MM/dd", projectDetails.getProcess().getEnd_time()) + "结束)";
                }
                startTimeText.setText(time);
            }
            if (null != projectDetails.getDraw_record_id() && !projectDetails.getDraw_record_id().isEmpty()) {
                measureRecordText.setText("（已绑定）");
            }
            // Status "1" picks the other background and disables the button. Any other status
            // keeps it enabled.
            if ("1".equals(projectDetails.getStatus())) {
                completeText.setBackgroundResource(R.drawable.shape_round_t7e73746d);
            } else {
                completeText.setBackgroundResource(R.drawable.shape_round_btn_bg);
            }
            completeText.setEnabled(!"1".equals(projectDetails.getStatus()));

            // The project name falls back to the user's nickname, the same text shown in the title
            // bar.
            if (!TextUtils.isEmpty(projectDetails.getProject_name())) {
                projectNameText.setText(projectDetails.getProject_name());
            } else {
                projectNameText.setText(getNowUser().getNickname());
            }

        }
    }

    /**
     * Reloads the project details for the current owner. The reply arrives in onTaskSuccess under
     * rq_project_details and redraws the screen. It runs at start, after an unbind, after a record
     * bind and after results 28 and 73.
     */
    public void refreshProject() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getProjectDetails(this, getNowUser().getOwner_id(), "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Each one is first offered to ImageUtil with a
        // BindSelectImageListener, before the request code switch and whatever that code is.
        if (resultCode == RESULT_OK) {
            BindSelectImageListener resultCallback = new BindSelectImageListener(this);
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, resultCallback);
            switch (requestCode) {
                case 28:
                    refreshProject();
                    break;
                case 41:
                    // Result 41 carries the chosen draw record id. It is kept in
                    // pendingDrawRecordId until the bind reply arrives.
                    pendingDrawRecordId = (String) data.getSerializableExtra("data");
                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().bindProjectRecord(this, getNowUser().getUserid(), "0",
                            projectDetails.getProject_id(), pendingDrawRecordId);
                    break;
                case 11:
                    // Result 11 carries an address model. The text is updated locally at once,
                    // then setProjectAddress saves it without the loading dialog, and its reply
                    // only shows a message.
                    MyAddressModel address = (MyAddressModel) data.getSerializableExtra("data");
                    addressText.setText(address.getProvince() + address.getCity() +
                            address.getDistrict() + address.getAddress());
                    ProtocolBill.getInstance().setProjectAddress(this, getNowUser().getUserid(), projectDetails.getProject_id(), address.getId());
                    break;

                case 73:
                    refreshProject();
                    break;

            }
        }
    }

}
