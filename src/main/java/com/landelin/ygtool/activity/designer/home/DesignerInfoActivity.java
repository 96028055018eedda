/*
 * Edits one field of the logged-in designer's profile. The caller passes a HashMap under data with
 * the field to edit as type (1 years, 2 offer, 3 style, anything else project), the page title and
 * the current value of every field. Saving resends all fields with only the edited one replaced. A
 * successful reply returns the new text under data with RESULT_OK and closes the page.
 */
package com.landelin.ygtool.activity.designer.home;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;

/**
 * 编辑用户信息
 */
public class DesignerInfoActivity extends BaseNetActivity implements View.OnClickListener {
    /**
     * Current values from the caller; any key the caller leaves out reads as null, not as the
     * empty default.
     */
    private String type, title = "", years = "", project = "", offer = "", style = "", name = "", category = "";
    private ImageView deleteButton;
    EditText input;
    private TextWatcher textWatcher = new PriceTextWatcher(this);

    public DesignerInfoActivity() {
        super(R.layout.activity_designer_info);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        if (null != getIntent() && null != getIntent().getExtras()) {
            HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra("data");
            type = params.get("type");
            title = params.get("title");
            years = params.get("years");
            project = params.get("project");
            offer = params.get("offer");
            style = params.get("style");
            name = params.get("name");
            category = params.get("category");
        }
    }


    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle(title);
        mTitle.setRightText("保存");
        input = (EditText) findViewById(R.id.et_name);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        // Picks the value to prefill and the keyboard: whole numbers for years and project,
        // decimal numbers plus the price watcher for offer, plain text for style.
        if ("1".equals(type)) {
            input.setText(years);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if ("2".equals(type)) {
            input.setText(offer);
            input.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
            input.addTextChangedListener(textWatcher);
        } else if ("3".equals(type)) {
            input.setText(style);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            input.setText(project);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Moves the cursor to the end of the prefilled text.
        Editable txt = input.getText();
        Selection.setSelection(txt, txt.length());
        mTitle.getRightText().setVisibility(View.VISIBLE);
        mTitle.getRightText().setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }


    //网络交互提交数据
    private void submitInfo(String num, String years, String offer, String style) {
        // Shows the progress dialog, then sends name, category and all four fields; num carries
        // the project count. A logged-in user is required.
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().
                editDesignerInfo(this, getNowUser().getUserid(), name, category, num, years, offer, style);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a touch down on
        // empty space hides the keyboard.
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("edit_design_info".equals(baseModel.getRequestcode())) {
            // Shows the server's reply text, then hands the edited text back to the caller.
            showToast(baseModel.getResponse().toString());
            Intent intent = new Intent();
            intent.putExtra("data", input.getText().toString());
            setResult(RESULT_OK, intent);
            DesignerInfoActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Only the slot for the edited type takes the input; e.g. type 2 sends project,
                // years, the typed offer and style.
                if ("1".equals(type)) {
                    submitInfo(project, input.getText().toString(), offer, style);
                } else if ("2".equals(type)) {
                    submitInfo(project, years, input.getText().toString(), style);
                } else if ("3".equals(type)) {
                    submitInfo(project, years, offer, input.getText().toString());
                } else {
                    submitInfo(input.getText().toString(), years, offer, style);
                }
                break;
            case R.id.iv_delete:
                // Clears the field only; nothing is saved until the save button is tapped.
                input.setText("");
                break;
            default:
                break;
        }
    }

}
