/*
 * Lists the logged-in designer's years, project count, company, offer and style, loaded with the
 * same profile request the details page uses. Tapping years, project, offer or style opens
 * DesignerInfoActivity for that single field with request code 76. It passes every current value
 * so the editor can resend the unchanged ones. When an edit succeeds, the list reloads and
 * RESULT_OK is set, and the details page reloads on that result.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.DesignerIndexModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人信息
 */
public class DesignerInfoEditActivity extends BaseNetActivity implements View.OnClickListener {
    private LinearLayout yearsLayout, projectLayout, companyLayout, offerLayout, styleLayout;
    private TextView yearsText, projectText, companyText, offerText, styleText;
    /**
     * Last reply; null until it arrives, and openInfoEditor does nothing before then.
     */
    private DesignerIndexModel designerIndex;
    private Map<String, String> extras;

    public DesignerInfoEditActivity() {
        super(R.layout.activity_designer_info_edit);
    }

    @Override
    public void findIds() {
        super.findIds();
        yearsLayout = (LinearLayout) findViewById(R.id.ll_years);
        projectLayout = (LinearLayout) findViewById(R.id.ll_project);
        companyLayout = (LinearLayout) findViewById(R.id.ll_company);
        offerLayout = (LinearLayout) findViewById(R.id.ll_offer);
        styleLayout = (LinearLayout) findViewById(R.id.ll_style);
        yearsText = (TextView) findViewById(R.id.tv_years);
        projectText = (TextView) findViewById(R.id.tv_project);
        companyText = (TextView) findViewById(R.id.tv_company);
        offerText = (TextView) findViewById(R.id.tv_offer);
        styleText = (TextView) findViewById(R.id.tv_style);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("自我介绍");
        mTitle.getLeftText().setOnClickListener(this);
        yearsLayout.setOnClickListener(this);
        offerLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        loadDesignerInfo();
    }

    //获取设计师信息
    private void loadDesignerInfo() {
        isControl.add(false);
        showDialog();
        // Loads the logged-in user's own profile, so a logged-in user is required.
        ProtocolBill.getInstance().showDesignerHome(this, getNowUser().getUserid());
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_designer_index".equals(baseModel.getRequestcode())) {
            designerIndex = (DesignerIndexModel) baseModel.getResponse();
            if (null != designerIndex) {
                // Null values show as blank instead of a bare suffix; e.g. seniority 5 shows as
                // 5年.
                yearsText.setText(designerIndex.getInfo().getSeniority() == null ? "" : designerIndex.getInfo().getSeniority() + "年");
                projectText.setText(designerIndex.getInfo().getProject() == null ? "" : designerIndex.getInfo().getProject() + "个");
                companyText.setText(designerIndex.getInfo().getCompany() == null ? "" : designerIndex.getInfo().getCompany());
                offerText.setText(designerIndex.getInfo().getOffer() == null ? "" : designerIndex.getInfo().getOffer() + "元/㎡");
                styleText.setText(designerIndex.getInfo().getStyle() == null ? "" : designerIndex.getInfo().getStyle());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Company has no listener, so it is display only here. The type codes match
        // DesignerInfoActivity: 1 years, 4 project, 2 offer, 3 style.
        switch (v.getId()) {
            case R.id.ll_years:
                openInfoEditor("设计经验", "1");
                break;
            case R.id.ll_project:
                openInfoEditor("完成项目", "4");
                break;
            case R.id.ll_offer:
                openInfoEditor("设计报价", "2");
                break;
            case R.id.ll_style:
                openInfoEditor("擅长风格", "3");
                break;
            default:
                break;
        }
    }

    //打开单项信息编辑页面
    public void openInfoEditor(String title, String type) {
        if (null == designerIndex) {
            return;
        }
        extras = new HashMap<>();
        extras.put("type", type);
        extras.put("title", title);
        extras.put("years", designerIndex.getInfo().getSeniority());
        extras.put("project", designerIndex.getInfo().getProject());
        extras.put("offer", designerIndex.getInfo().getOffer());
        extras.put("style", designerIndex.getInfo().getStyle());
        extras.put("name", designerIndex.getInfo().getName());
        extras.put("category", designerIndex.getInfo().getCategory());
        // Request code 76 is the one onActivityResult checks.
        startActivityForResult(DesignerInfoActivity.class, extras, 76);
    }

    //activty返回值监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 76:
                if (resultCode == RESULT_OK) {
                    loadDesignerInfo();
                    // Becomes the result this page hands back when it finishes, so the details
                    // page, waiting on request code 55, reloads.
                    setResult(RESULT_OK);
                }
        }
    }
}
