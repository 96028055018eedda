/*
 * Editor for one text value of the user. The initial value, a type key and a display label arrive
 * in a HashMap extra named data. The title-bar save button checks the 20-character limit and sends
 * the text with the child id and type through updateUserData. onTaskSuccess then updates the
 * cached user or returns the name in the result intent, depending on which request code comes
 * back. The delete icon clears the field, and every touch hides the keyboard.
 */
package com.landelin.ygtool.activity.old.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.KeyboardUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.HashMap;

public class RenameActivity extends BaseNetActivity implements
        View.OnClickListener {
    private EditText nameEdit;
    private String name;
    private String type;
    private String typeName;// 当前修改的类型

    public RenameActivity() {
        super(R.layout.act_rename);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getIntentData() {
        // Without extras, name, type and typeName stay null; initViews then keeps the default
        // title and leaves the field empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            HashMap<String, String> map = (HashMap<String, String>) getIntent()
                    .getExtras().getSerializable("data");
            // The map is read by the keys name, typename and type; a missing key leaves that field
            // null.
            name = map.get("name");
            typeName = map.get("typename");
            type = map.get("type");
        }
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("名字");
        mTitle.setRightText("保存");
        mTitle.getRightText().setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    @Override
    public void initViews() {

        // With a label such as "nickname", the title becomes the edit prefix followed by that
        // label.
        if (typeName != null) {
            mTitle.setTitle("修改" + typeName);
        }
        nameEdit.setText(name);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Three request codes close the screen. rq_modify_username sets the username,
        // rq_modifyGroupName returns the text as the name extra, and rq_up_userdata sets the
        // nickname and shows the server's message. Each reads nameEdit at response time.
        if ("rq_modify_username".equals(baseModel.getRequestcode())) {
            UserModel user = getNowUser();
            user.setUsername(nameEdit.getText().toString());
            setResult(RESULT_OK);
            setNowUser(user);
            dissDialog();
            finish();
        } else if ("rq_modifyGroupName".equals(baseModel.getRequestcode())) {
            Intent intent = new Intent();
            intent.putExtra("name", nameEdit.getText().toString());
            setResult(RESULT_OK, intent);
            dissDialog();
            finish();
        } else if ("rq_up_userdata".equals(baseModel.getRequestcode())) {
            UserModel user = getNowUser();
            user.setNickname(nameEdit.getText().toString());
            setNowUser(user);
            showToast(((UserModel) baseModel.getResponse()).getTs());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The limit is on raw length: 21 characters are rejected and 20 pass. The toast
                // names the username when type is "name", otherwise it uses the passed label.
                if (nameEdit.getText().toString().length() > 20) {
                    if ("name".equals(type)) {
                        showToast("用户名最多20位");
                    } else {
                        showToast(typeName + "最多20位");
                    }
                } else {
                    showDialog("修改中...");
                    isControl.add(false);
                    // The same call serves every type; type is passed through exactly as received
                    // in the intent.
                    ProtocolBill.getInstance().updateUserData(this, getNowUser().getChildId(), type, nameEdit.getText().toString());
                }
                break;
            case R.id.iv_delete:
                // No break follows, so control falls into default, which only breaks; the net
                // effect is just clearing the field.
                nameEdit.setText("");
            default:
                break;
        }
    }

    /**
     * 触摸屏幕隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs before the touch reaches any view, so the keyboard hides first and dispatch
        // then continues.
        KeyboardUtil.hideKeyboard(this, nameEdit);
        return super.dispatchTouchEvent(event);
    }
}
