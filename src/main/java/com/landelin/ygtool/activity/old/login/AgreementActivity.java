/*
 * Shows the user agreement screen: it builds a title bar, then renders the agreement text from an
 * HTML string resource.
 */
package com.landelin.ygtool.activity.old.login;

import android.text.Html;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CommonTitleBar;

/**
 * 协议页
 */
public class AgreementActivity extends BaseActivity {
    private TextView agreementText;

    public AgreementActivity() {
        super(R.layout.act_agreement);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("用户协议");
        // The ARGB value is an opaque gray for the title text.
        mTitle.getTitleText().setTextColor(0xff555555);
        agreementText = (TextView) findViewById(R.id.agreement);
    }

    @Override
    public void initViews() {
        // Html.fromHtml turns the markup in the string resource into styled text, so tags are not
        // shown literally.
        agreementText.setText(Html.fromHtml(getString(R.string.ui_agreement_details)));
    }

}
