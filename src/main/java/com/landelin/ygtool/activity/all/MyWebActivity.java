/*
 * Shows a web page in a titled screen, taken from one of two sources in the "data" map. With no
 * url, it asks the server for an article's detail link by uid and id, then loads the link returned
 * in onTaskSuccess. With a url, a JSON command in the same query parameter JumpActivity reads may
 * route straight to a commodity, shop or company screen. Otherwise the url's user placeholder is
 * filled in and the page is loaded.
 */
package com.landelin.ygtool.activity.all;

import android.net.Uri;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.WebViewHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebActivity extends BaseNetActivity {

    private WebViewHelper webLoader;
    private String articleId;
    private String userId;
    private String url;
    public String tag = this.getClass().getName();

    public MyWebActivity() {
        super(R.layout.act_my_web);
    }

    @Override
    public void getIntentData() {
        // The extra must be a HashMap<String,String>. The keys "url", "id" and "uid" may each be
        // absent, giving null.
        HashMap<String, String> data = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        url = data.get("url");
        articleId = data.get("id");
        userId = data.get("uid");
    }

    @Override
    public void findIds() {

    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("详情");
        webLoader = new WebViewHelper(this, new WebViewUrlListener(this));
        if (null == url) {
            loadDetailLink();
        } else {

            String jsonStr = Uri.parse(url).getQueryParameter("yigongjucommand6ZZCQUjV");
            if (jsonStr != null && !jsonStr.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (jsonObject.has("type") && jsonObject.has("data")) {
                        String type = jsonObject.getString("type");
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.has("id")) {
                            String id = data.getString("id");
                            if ("goods".equals(type)) {
                                startActivity(CommodityInfoActivity.class, id);
                            } else if ("shop".equals(type)) {
                                startActivity(CommodityMainActivity.class, id);
                            } else if ("company".equals(type)) {
                                startActivity(CompanyDetailsActivity.class, id);
                            }
                            // Once data has an id, the screen finishes even when the type matches
                            // none of the three, so the url is not loaded.
                            finish();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the url is then loaded as a normal page.
                    e.printStackTrace();
                }
            }
            // Every "{{user_id}}" in the url becomes the signed-in user's child id, or "0" with no
            // user. For example, "...?u={{user_id}}" becomes "...?u=0" when logged out.
            url = url.replace("{{user_id}}", getNowUser() == null ? "0" : getNowUser().getChildId());
            webLoader.loadUrl(url);
        }
    }

    private void loadDetailLink() {
        ProtocolBill.getInstance().getArticleDetailsLink(this, userId, articleId);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_article_details_link".equals(result.getRequestcode())) {
            String link = (String) result.getResponse();
            webLoader.loadUrl(link);
        }
    }
}
