/*
 * Shows the profile of a company or designer whose id arrives as the "data" extra, and sends taps
 * on its sections to other screens. initViews first draws an empty state with showDetails, then
 * requestDetails starts the detail request. When onTaskSuccess gets the "rq_user_sort_details"
 * reply it stores the model in designer and runs showDetails again, which now attaches click
 * listeners and fills in the text, logo and up to three case previews. The articles list taken
 * from that model is shared with onClick, which reads it by case slot. A login result is handled
 * in onActivityResult, which sets up the IM kit.
 */
package com.landelin.ygtool.activity.company.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.BrandActivity;
import com.landelin.ygtool.activity.all.CompanyCaseEditActivity;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.activity.all.home.DecorationCaseAllActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;
import com.landelin.ygtool.openim.LoginSampleHelper;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;
import java.util.List;

public class CompanyDetailsActivity extends BaseNetActivity implements
        View.OnClickListener {

    /**
     * Id of the profile being shown. It is read from the intent, sent with the detail and praise
     * requests, and compared with the current user's id to choose between the owner view and the
     * visitor view.
     */
    private String designerId;
    private ImageView logo;
    private TextView companyName;
    private TextView viewCount;
    private LinearLayout praiseLayout;
    private TextView praiseCount;
    private TextView address;
    private TextView brand;
    private TextView description;
    private RelativeLayout moreCaseLayout;
    private LinearLayout caseLayout1;
    private LinearLayout caseLayout2;
    private LinearLayout caseLayout3;
    private ImageView caseImage1;
    private TextView caseDes1;
    private TextView caseTitle1;
    private ImageView caseImage2;
    private TextView caseDes2;
    private TextView caseTitle2;
    private ImageView caseImage3;
    private TextView caseDes3;
    private TextView caseTitle3;
    private LinearLayout comboLayout;
    private LinearLayout materialBrandLayout;
    private RelativeLayout commentLayout;
    private TextView commentCount;
    private ImageView commentAvatar1;
    private TextView commentName1;
    private TextView commentContent1;
    private ImageView commentAvatar2;
    private TextView commentName2;
    private TextView commentContent2;
    private TextView authentication;
    private TextView chatButton;
    private TextView mobile;

    /**
     * Stays null until the detail reply arrives. showDetails branches on it, and the onClick
     * handlers read it; they can only be reached once showDetails has attached listeners in its
     * non-null branch.
     */
    private CompanyDesignerModel designer;
    /**
     * Case articles taken from designer in showDetails. Only the first three are shown, and
     * onClick reads them by slot index 0 to 2.
     */
    private List<CompanyDesignerModel.ArticleListBean> articles;

    public CompanyDetailsActivity() {
        super(R.layout.activity_company_details);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // The extra is read as a Serializable and cast to String, so any other type stored under
        // "data" throws a ClassCastException here.
        designerId = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        logo = (ImageView) findViewById(R.id.iv_logo);
        companyName = (TextView) findViewById(R.id.tv_companyName);
        viewCount = (TextView) findViewById(R.id.tv_view_count);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        praiseCount = (TextView) findViewById(R.id.tv_praiseCount);
        address = (TextView) findViewById(R.id.tv_address);
        brand = (TextView) findViewById(R.id.tv_brand);
        description = (TextView) findViewById(R.id.tv_des);
        moreCaseLayout = (RelativeLayout) findViewById(R.id.rl_moreCase);
        caseLayout1 = (LinearLayout) findViewById(R.id.ll_case1);
        caseLayout2 = (LinearLayout) findViewById(R.id.ll_case2);
        caseLayout3 = (LinearLayout) findViewById(R.id.ll_case3);
        caseImage1 = (ImageView) findViewById(R.id.iv_case1);
        caseDes1 = (TextView) findViewById(R.id.tv_caseDes1);
        caseTitle1 = (TextView) findViewById(R.id.tv_caseTitle1);
        caseImage2 = (ImageView) findViewById(R.id.iv_case2);
        caseDes2 = (TextView) findViewById(R.id.tv_caseDes2);
        caseTitle2 = (TextView) findViewById(R.id.tv_caseTitle2);
        caseImage3 = (ImageView) findViewById(R.id.iv_case3);
        caseDes3 = (TextView) findViewById(R.id.tv_caseDes3);
        caseTitle3 = (TextView) findViewById(R.id.tv_caseTitle3);
        comboLayout = (LinearLayout) findViewById(R.id.ll_combo);
        materialBrandLayout = (LinearLayout) findViewById(R.id.ll_materialBrand);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        commentCount = (TextView) findViewById(R.id.tv_commentCount);
        commentAvatar1 = (ImageView) findViewById(R.id.iv_comment1);
        commentName1 = (TextView) findViewById(R.id.tv_comment1);
        commentContent1 = (TextView) findViewById(R.id.tv_commentContent1);
        commentAvatar2 = (ImageView) findViewById(R.id.iv_comment2);
        commentName2 = (TextView) findViewById(R.id.tv_comment2);
        commentContent2 = (TextView) findViewById(R.id.tv_commentContent2);
        authentication = (TextView) findViewById(R.id.tv_authentication);
        chatButton = (TextView) findViewById(R.id.tv_chat);
        mobile = (TextView) findViewById(R.id.tv_mobile);
    }

    @Override
    public void initViews() {
        // The title bar is created before showDetails runs because the owner branch there adds the
        // "设置" right text to it.
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("详情");
        // Drawing before the request fills the screen with blank names and "0" counts while the
        // dialog is up. The same method runs again once the reply arrives.
        showDetails();
        requestDetails();
    }

    private void showDetails() {
        // 基本信息
        if (designer == null) {
            // In the empty state no listeners are attached, so taps on sections do nothing until
            // the detail reply has filled designer.
            companyName.setText("");
            address.setText("");
            viewCount.setText("0");
            praiseCount.setText("0");

        } else {
            // Listeners are attached only here because every handler they lead to reads designer
            // or articles, which exist only after the reply.
            praiseLayout.setOnClickListener(this);
            moreCaseLayout.setOnClickListener(this);
            caseLayout1.setOnClickListener(this);
            caseLayout2.setOnClickListener(this);
            caseLayout3.setOnClickListener(this);
            comboLayout.setOnClickListener(this);
            materialBrandLayout.setOnClickListener(this);
            commentLayout.setOnClickListener(this);

            // When the logged-in user is viewing their own profile, the chat button is hidden and
            // a "设置" title action is shown, whose clicks come to onClick. Every other viewer,
            // including a guest, gets the chat button instead.
            if (getNowUser() != null
                    && getNowUser().getUserid().equals(designerId)) {
                chatButton.setVisibility(View.GONE);
                mTitle.setRightText("设置");
                mTitle.getRightText().setOnClickListener(this);
            } else {
                chatButton.setVisibility(View.VISIBLE);
                chatButton.setOnClickListener(this);
            }

            companyName.setText(designer.getNickname());
            address.setText(designer.getAddress());
            mobile.setText(designer.getMobile());
            // View and praise counts are written as the model's strings. The praise handler later
            // parses this praise text back to an int to add one.
            viewCount.setText(designer.getView());
            praiseCount.setText(designer.getLaud());
            ImageUtil.loadImage(this, logo, designer.getPortrait(),
                    R.drawable.ic_default_head, -1);

            // Only the exact string "0" hides the badge; null or any other value shows it.
            if ("0".equals(designer.getIs_attestation())) {// 是否认证
                authentication.setVisibility(View.GONE);
            } else {
                authentication.setVisibility(View.VISIBLE);
            }
            // articles is set only when a designer exists, so the empty first pass leaves it null
            // and the slot code below hides all three slots.
            articles = designer.getArticle_list();
        }

        // The article count picks how many slots are filled. For example, 2 articles fill slots 1
        // and 2 and hide slot 3, while 5 articles fall to the last branch and show only the first
        // three.
        if (articles == null || articles.size() < 1) {
            // INVISIBLE keeps the row's space in the layout. Android also does not dispatch taps
            // to INVISIBLE children, so onClick is only reached for slots that hold an article.
            caseLayout1.setVisibility(View.INVISIBLE);
            caseLayout2.setVisibility(View.INVISIBLE);
            caseLayout3.setVisibility(View.INVISIBLE);
        } else if (articles.size() == 1) {
            caseLayout1.setVisibility(View.VISIBLE);
            caseDes1.setText(articles.get(0).getDescription());
            caseTitle1.setText(articles.get(0).getTitle());
            // This overload takes the URL, then the placeholder, then the target view, which is a
            // different argument order from the logo call above.
            ImageUtil.loadImage(this, articles.get(0).getImage(),
                    R.drawable.im_default_load_image, caseImage1);
            caseLayout2.setVisibility(View.INVISIBLE);
            caseLayout3.setVisibility(View.INVISIBLE);
        } else if (articles.size() == 2) {
            caseLayout1.setVisibility(View.VISIBLE);
            caseLayout2.setVisibility(View.VISIBLE);
            caseDes1.setText(articles.get(0).getDescription());
            caseDes2.setText(articles.get(1).getDescription());
            caseTitle1.setText(articles.get(0).getTitle());
            caseTitle2.setText(articles.get(1).getTitle());
            ImageUtil.loadImage(this, articles.get(0).getImage(),
                    R.drawable.im_default_load_image, caseImage1);
            ImageUtil.loadImage(this, articles.get(1).getImage(),
                    R.drawable.im_default_load_image, caseImage2);
            caseLayout3.setVisibility(View.INVISIBLE);
        } else {
            caseLayout1.setVisibility(View.VISIBLE);
            caseLayout2.setVisibility(View.VISIBLE);
            caseLayout3.setVisibility(View.VISIBLE);

            caseDes1.setText(articles.get(0).getDescription());
            caseDes2.setText(articles.get(1).getDescription());
            caseDes3.setText(articles.get(2).getDescription());
            caseTitle1.setText(articles.get(0).getTitle());
            caseTitle2.setText(articles.get(1).getTitle());
            caseTitle3.setText(articles.get(2).getTitle());
            ImageUtil.loadImage(this, articles.get(0).getImage(),
                    R.drawable.im_default_load_image, caseImage1);
            ImageUtil.loadImage(this, articles.get(1).getImage(),
                    R.drawable.im_default_load_image, caseImage2);
            ImageUtil.loadImage(this, articles.get(2).getImage(),
                    R.drawable.im_default_load_image, caseImage3);
        }
    }

    private void requestDetails() {// 请求公司设计师的详情信息
        // A false entry is added to isControl before the dialog is shown, the same step each
        // request in these screens takes before calling ProtocolBill.
        isControl.add(false);
        showDialog();
        // The reply comes back to onTaskSuccess with request code "rq_user_sort_details".
        ProtocolBill.getInstance().showCompanyOrDesignerDetails(this, designerId);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Replies are told apart only by their request code string.
        if ("rq_laud_view_remark".equals(baseModel.getRequestcode())) {// 点赞
            // Only the exact reply text "点赞成功" counts as success; any other reply leaves the count
            // and the result unchanged.
            if (baseModel.getResponse().toString().equals("点赞成功")) {
                ToastUtil.showToast(this, baseModel.getResponse().toString());
                // The shown count is parsed and increased by one, so "12" becomes "13". This
                // assumes the text is a plain integer.
                praiseCount
                        .setText("" + (Integer.parseInt((String) praiseCount
                                .getText()) + 1));
                Intent intent = new Intent();
                // The returned "laud" value comes from the model's count, which this class never
                // changes, so it is always the loaded count plus one. For example, "12" gives "13"
                // no matter how many praises succeed in one visit.
                intent.putExtra("laud",
                        "" + (Integer.parseInt(designer.getLaud()) + 1));
                // The caller receives this intent with RESULT_OK when the screen finishes.
                setResult(RESULT_OK, intent);
            }

        } else if ("rq_user_sort_details".equals(baseModel.getRequestcode())) {// 公司设计师详情

            // The reply is cast to CompanyDesignerModel, and showDetails redraws everything from
            // it, including the listeners and the owner check.
            designer = (CompanyDesignerModel) baseModel.getResponse();
            showDetails();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat:// 聊天
            {
                // A logged-in user opens an IM chat with the profile's uid and appkey. A guest is
                // sent to login with request code 0, which onActivityResult handles.
                if (getNowUser() != null) {
                    startActivity(ApplicationEx.imKit
                            .getChattingActivityIntent(designer.getUid(),
                                    appkey));
                } else {
                    startActivityForResult(LoginActivity.class, null, 0);
                }
                break;
            }
            case R.id.ll_praise:// 点赞
            {
                // Praise needs a login. The reply returns through onTaskSuccess under
                // "rq_laud_view_remark".
                if (getNowUser() == null)
                    startActivityForResult(LoginActivity.class, null, 0);
                else
                    ProtocolBill.getInstance().updateLikeViewRemark(this,
                            getNowUser().getUserid(), designerId, "1", "true");
                break;
            }
            case R.id.rl_moreCase:// 更多案例
            {
                // The full case list gets the profile's uid and type as "user_id" and "type".
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("user_id", designer.getUid());
                map.put("type",designer.getType());
                startActivity(DecorationCaseAllActivity.class, map);
                break;
            }
            case R.id.ll_case1:// 案例1
            {
                HashMap<String, String> map = new HashMap<String, String>();
                // Each case slot opens its article in MyWebActivity. The "uid" is the current
                // user's id, or an empty string for guests.
                map.put("id", articles.get(0).getId());
                if (getNowUser() == null)
                    map.put("uid", "");
                else
                    map.put("uid", getNowUser().getUserid());
                startActivity(MyWebActivity.class, map);
                break;
            }
            case R.id.ll_case2:// 案例2
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", articles.get(1).getId());
                if (getNowUser() == null)
                    map.put("uid", "");
                else
                    map.put("uid", getNowUser().getUserid());
                startActivity(MyWebActivity.class, map);
                break;
            }
            case R.id.ll_case3:// 案例3
            {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", articles.get(2).getId());
                if (getNowUser() == null)
                    map.put("uid", "");
                else
                    map.put("uid", getNowUser().getUserid());
                startActivity(MyWebActivity.class, map);
                break;
            }
            case R.id.ll_combo:// 装修套餐
            {
                // The profile owner goes to CompanyCaseEditActivity in package mode. Anyone else,
                // including a guest, sees FitmentComboActivity, which reads "user_id" from its
                // data map.
                if (getNowUser() != null
                        && designer.getUid().equals(getNowUser().getUserid())) {
                    startActivity(CompanyCaseEditActivity.class,
                            CompanyCaseEditActivity.TYPE_PACKAGE);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("user_id", designer.getUid());
                    startActivity(FitmentComboActivity.class, map);
                }
                break;
            }
            case R.id.ll_materialBrand:// 材料品牌
            {
                // The brand screen receives only the profile's uid.
                startActivity(BrandActivity.class, designer.getUid());
                break;
            }
            case R.id.tv_right:
            {
                // The settings action opens HomeActivity with "4".
                startActivity(HomeActivity.class, "4");
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 0, which is the login started from chat or
        // praise, is handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    if (getNowUser() != null) {
                        // The IM kit is created once and kept in static fields of ApplicationEx,
                        // built from the user's child id and appkey, along with its contact
                        // service and conversation creator. onLoginIM runs after every successful
                        // login, whether or not the kit was just created.
                        if (ApplicationEx.imKit == null) {
                            ApplicationEx.imKit = LoginSampleHelper
                                    .getInstance().initIMKit(
                                            getNowUser().getChildId(), appkey);
                            ApplicationEx.contactService = ApplicationEx.imKit
                                    .getContactService();
                            ApplicationEx.conversationCreator = ApplicationEx.imKit
                                    .getIMCore().getConversationService()
                                    .getConversationCreater();
                        }
                        onLoginIM();
                    }
                    // If the logged-in user's type differs from the current type, HomeActivity is
                    // flagged through typeChanged and the new type is stored. Both values are
                    // compared as ints parsed from the user's type string.
                    if (getNowType() != Integer.parseInt(getNowUser().getType())) {
                        HomeActivity.typeChanged = true;
                        setNowType(Integer.parseInt(getNowUser().getType()));
                    }
                    break;
                }
            }
        }
    }
}
