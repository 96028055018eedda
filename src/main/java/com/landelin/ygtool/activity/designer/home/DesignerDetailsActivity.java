/*
 * Shows a designer's public profile. The designer's uid comes from the launching intent. initViews
 * wires the click handlers and requests the profile, and onTaskSuccess fills the header fields and
 * up to three case cards from the reply. Clicks lead to login, liking, IM chat, the full case
 * list, one case in a web page, or the editor for the viewer's own profile. Login (request code 0)
 * and editing (request code 55) come back through onActivityResult, which either refreshes the
 * logged-in user's state or reloads the profile. The reply's articles and designerIndex are kept
 * in fields and read later by the click handlers.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.activity.all.home.DecorationCaseAllActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.DesignerIndexModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;
import java.util.List;

/**
 * 设计师详情
 */
public class DesignerDetailsActivity extends BaseNetActivity implements View.OnClickListener {
    private TextView viewCount, praiseCount, address, name, company, years, projectCount, offer, style;
    private TextView caseDes1, caseDes2, caseDes3, caseTitle1, caseTitle2, caseTitle3, comment1, commentContent1, comment2, commentContent2, chat;
    private ImageView photo, casePhoto1, commentPhoto1, casePhoto2, commentPhoto2, casePhoto3;
    private LinearLayout praiseLayout, case1Layout, case2Layout, case3Layout;
    private RelativeLayout moreCaseLayout, commentLayout;
    private TextView commentCount;//评论总数
    /**
     * Cases from the last profile reply; the three case cards read from it by position 0, 1 and 2.
     */
    private List<DesignerIndexModel.ArticleBean> articles;
    /**
     * Rebuilt as a new map on each navigating click, so keys from an earlier jump never carry into
     * the next one.
     */
    private HashMap<String, String> params;//跳转携带的参数
    /**
     * Last profile reply; null until the first successful load, which the more-cases click checks
     * before reading it.
     */
    private DesignerIndexModel designerIndex;
    /**
     * uid of the designer being shown, taken from the intent; compared with the logged-in user's
     * id to decide whether this is the viewer's own profile.
     */
    private String userId;


    public DesignerDetailsActivity() {
        super(R.layout.activity_designer_details);
    }


    @Override
    public void getIntentData() {
        super.getIntentData();
        // Expects a serializable HashMap under key data that holds uid; with no extras, userId
        // stays null.
        if (null != getIntent() && null != getIntent().getExtras()) {
            HashMap<String, String> data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
            userId = data.get("uid");
        }
    }

    @Override
    public void findIds() {
        super.findIds();
        case1Layout = (LinearLayout) findViewById(R.id.ll_case1);
        case2Layout = (LinearLayout) findViewById(R.id.ll_case2);
        case3Layout = (LinearLayout) findViewById(R.id.ll_case3);
        photo = (ImageView) findViewById(R.id.iv_designerPhoto);
        name = (TextView) findViewById(R.id.tv_designerName);
        viewCount = (TextView) findViewById(R.id.tv_view_count);
        praiseLayout = (LinearLayout) findViewById(R.id.ll_praise);
        address = (TextView) findViewById(R.id.tv_address);
        praiseCount = (TextView) findViewById(R.id.tv_praiseCount);
        years = (TextView) findViewById(R.id.tv_years);
        projectCount = (TextView) findViewById(R.id.tv_projectCount);
        company = (TextView) findViewById(R.id.tv_company);
        offer = (TextView) findViewById(R.id.tv_offer);
        style = (TextView) findViewById(R.id.tv_style);
        moreCaseLayout = (RelativeLayout) findViewById(R.id.rl_moreCase);
        casePhoto1 = (ImageView) findViewById(R.id.iv_case1);
        caseDes1 = (TextView) findViewById(R.id.tv_caseDes1);
        caseTitle1 = (TextView) findViewById(R.id.tv_caseTitle1);
        casePhoto2 = (ImageView) findViewById(R.id.iv_case2);
        caseDes2 = (TextView) findViewById(R.id.tv_caseDes2);
        caseTitle2 = (TextView) findViewById(R.id.tv_caseTitle2);
        casePhoto3 = (ImageView) findViewById(R.id.iv_case3);
        caseDes3 = (TextView) findViewById(R.id.tv_caseDes3);
        caseTitle3 = (TextView) findViewById(R.id.tv_caseTitle3);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
        commentCount = (TextView) findViewById(R.id.tv_commentCount);
        commentPhoto1 = (ImageView) findViewById(R.id.iv_comment1);
        comment1 = (TextView) findViewById(R.id.tv_comment1);
        commentContent1 = (TextView) findViewById(R.id.tv_commentContent1);
        commentPhoto2 = (ImageView) findViewById(R.id.iv_comment2);
        comment2 = (TextView) findViewById(R.id.tv_comment2);
        commentContent2 = (TextView) findViewById(R.id.tv_commentContent2);
        chat = (TextView) findViewById(R.id.tv_chat);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("详情");
        // On the viewer's own profile the title bar offers an edit action; otherwise its right
        // text is hidden. This check calls userId.equals, so userId must be set whenever someone
        // is logged in.
        if (null != getNowUser() && userId.equals(getNowUser().getUserid())) {
            mTitle.setRightText("编辑");
            mTitle.getRightText().setOnClickListener(this);
        } else {
            mTitle.getRightText().setVisibility(View.GONE);
        }
        praiseLayout.setOnClickListener(this);
        moreCaseLayout.setOnClickListener(this);
        case1Layout.setOnClickListener(this);
        case2Layout.setOnClickListener(this);
        case3Layout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        // Chat is hidden only on the viewer's own profile; logged-out viewers still see it and are
        // sent to login when they tap it.
        if (null != getNowUser() && getNowUser().getUserid().equals(userId)) {
            chat.setVisibility(View.GONE);
        } else {
            chat.setVisibility(View.VISIBLE);
            chat.setOnClickListener(this);
        }
        loadDesignerInfo();
    }


    //获取设计师信息
    private void loadDesignerInfo() {
        // Adds an entry to the inherited isControl list and shows the progress dialog before
        // sending the request; onTaskSuccess picks up the reply by its request code.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().showDesignerHome(this, userId);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Replies are told apart by request code; only the profile reply updates the screen.
        if ("rq_designer_index".equals(baseModel.getRequestcode())) {
            designerIndex = (DesignerIndexModel) baseModel.getResponse();
            if (null != designerIndex) {
                name.setText(designerIndex.getInfo().getName());
                viewCount.setText(designerIndex.getInfo().getView());
                address.setText(designerIndex.getInfo().getAddress());
                praiseCount.setText(designerIndex.getInfo().getLaud());
                company.setText(designerIndex.getInfo().getCompany());
                years.setText(designerIndex.getInfo().getSeniority());
                // Count and price arrive as strings and get unit suffixes; e.g. project 12 and
                // offer 300 show as 12个 and 300元/㎡.
                projectCount.setText(designerIndex.getInfo().getProject() + "个");
                offer.setText(designerIndex.getInfo().getOffer() + "元/㎡");
                style.setText(designerIndex.getInfo().getStyle());
                // Falls back to the default head drawable when the portrait cannot be shown.
                ImageUtil.loadImage(this, photo, designerIndex.getInfo().getPortrait(), R.drawable.ic_default_head, -1);
                articles = designerIndex.getArticle();
                // Fills the case cards by list size. One article shows card 1. Two show cards 1
                // and 2. Three or more show all three and ignore the rest, so 5 articles show
                // indices 0 to 2. Unused cards are set INVISIBLE, which keeps their space in the
                // layout.
                if (null != articles && articles.size() >= 1) {
                    if (articles.size() == 1) {
                        case1Layout.setVisibility(View.VISIBLE);
                        caseDes1.setText(articles.get(0).getDescription());
                        caseTitle1.setText(articles.get(0).getTitle());
                        ImageUtil.loadImage(this, articles.get(0).getImage(), R.drawable.im_default_load_image, casePhoto1);
                        case2Layout.setVisibility(View.INVISIBLE);
                        case3Layout.setVisibility(View.INVISIBLE);
                    } else if (articles.size() == 2) {
                        case1Layout.setVisibility(View.VISIBLE);
                        case2Layout.setVisibility(View.VISIBLE);
                        caseDes1.setText(articles.get(0).getDescription());
                        caseDes2.setText(articles.get(1).getDescription());
                        caseTitle1.setText(articles.get(0).getTitle());
                        caseTitle2.setText(articles.get(1).getTitle());
                        ImageUtil.loadImage(this, articles.get(0).getImage(), R.drawable.im_default_load_image, casePhoto1);
                        ImageUtil.loadImage(this, articles.get(1).getImage(), R.drawable.im_default_load_image, casePhoto2);
                        case3Layout.setVisibility(View.INVISIBLE);
                    } else {
                        case1Layout.setVisibility(View.VISIBLE);
                        case2Layout.setVisibility(View.VISIBLE);
                        case3Layout.setVisibility(View.VISIBLE);
                        caseDes1.setText(articles.get(0).getDescription());
                        caseDes2.setText(articles.get(1).getDescription());
                        caseDes3.setText(articles.get(2).getDescription());
                        caseTitle1.setText(articles.get(0).getTitle());
                        caseTitle2.setText(articles.get(1).getTitle());
                        caseTitle3.setText(articles.get(2).getTitle());
                        ImageUtil.loadImage(this, articles.get(0).getImage(), R.drawable.im_default_load_image, casePhoto1);
                        ImageUtil.loadImage(this, articles.get(1).getImage(), R.drawable.im_default_load_image, casePhoto2);
                        ImageUtil.loadImage(this, articles.get(2).getImage(), R.drawable.im_default_load_image, casePhoto3);
                    }
                } else {
                    // A null or empty list hides all three cards.
                    case1Layout.setVisibility(View.INVISIBLE);
                    case2Layout.setVisibility(View.INVISIBLE);
                    case3Layout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点赞点击事件
            case R.id.ll_praise:
                // Logged-out users go to login with request code 0 and the like is not sent;
                // onActivityResult handles the return.
                if (null == getNowUser()) {
                    startActivityForResult(LoginActivity.class, null, 0);
                    break;
                }
                // Sends the like with the viewer's id, the designer's id and the fixed values 1
                // and true.
                ProtocolBill.getInstance().updateLikeViewRemark(this, getNowUser().getUserid(), userId, "1", "true");
                break;

            //聊天点击事件
            case R.id.tv_chat:
                if (null == getNowUser()) {
                    startActivityForResult(LoginActivity.class, null, 0);
                    break;
                }
                // Opens the IM chat with the designer, using the inherited appkey.
                startActivity(ApplicationEx.imKit.getChattingActivityIntent
                        (userId, appkey));
                break;
            //更多案例点击事件
            case R.id.rl_moreCase:
                // Ignored until the profile has loaded, because the case list needs the designer's
                // type from it.
                if (null == designerIndex) {
                    break;
                }
                // The full case list is keyed by the designer's uid and type.
                params = new HashMap<>();
                params.put("user_id", userId);
                params.put("type", designerIndex.getInfo().getType());
                startActivity(DecorationCaseAllActivity.class, params);
                break;

            // Each card opens the article at its position in articles in MyWebActivity. It passes
            // the article id and the viewer's uid, or an empty uid when logged out. Cards are made
            // visible only when that position exists.
            case R.id.ll_case1:
                params = new HashMap<>();
                params.put("id", articles.get(0).getId());
                if (null == getNowUser()) {
                    params.put("uid", "");
                } else {
                    params.put("uid", getNowUser().getUserid());
                }
                startActivity(MyWebActivity.class, params);
                break;

            case R.id.ll_case2:
                params = new HashMap<>();
                params.put("id", articles.get(1).getId());
                if (null == getNowUser()) {
                    params.put("uid", "");
                } else {
                    params.put("uid", getNowUser().getUserid());
                }
                startActivity(MyWebActivity.class, params);
                break;

            case R.id.ll_case3:
                params = new HashMap<>();
                params.put("id", articles.get(2).getId());
                if (null == getNowUser()) {
                    params.put("uid", "");
                } else {
                    params.put("uid", getNowUser().getUserid());
                }
                startActivity(MyWebActivity.class, params);

                break;

            //跳转编辑页面事件点击
            case R.id.tv_right:
                // Request code 55 makes onActivityResult reload the profile once the editor
                // returns RESULT_OK.
                startActivityForResult(DesignerInfoEditActivity.class, null, 55);
                break;
            default:
                break;
        }
    }

    //activity返回变量值监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求吗来区别
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // After login: reconnect IM, flag HomeActivity that the user type changed, and
                    // store the user's type, which must be a numeric string for parseInt.
                    onLoginIM();
                    HomeActivity.typeChanged = true;
                    setNowType(Integer.parseInt(getNowUser().getType()));
                    break;
                case 55:
                    loadDesignerInfo();
                    break;
                default:
                    break;
            }
        }

    }
}
