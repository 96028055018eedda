/*
 * Routes an incoming link to a detail screen and then closes itself. All the work happens in
 * getIntentData, so findIds and initViews stay empty. A JSON object in a fixed query parameter of
 * the intent's data URI names a type and a data.id, and the type picks the screen that receives
 * the id.
 */
package com.landelin.ygtool.activity.all;

import android.net.Uri;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityInfoActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityMainActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.FileLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class JumpActivity extends BaseActivity {

    public JumpActivity() {
        super(R.layout.act_loading);
    }

    @Override
    public void findIds() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        Uri uri = Uri.parse(getIntent().getDataString());
        String jsonStr = uri.getQueryParameter("yigongjucommand6ZZCQUjV");
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                FileLogger.error("jsonStr", jsonStr + "");
                JSONObject jsonObject = new JSONObject(jsonStr);
                // For example, {"type":"shop","data":{"id":"42"}} starts CommodityMainActivity
                // with "42". An unknown type or a missing key starts nothing.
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
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs on every path, including malformed JSON and an absent parameter, so this
        // screen never stays open.
        finish();
    }
}
