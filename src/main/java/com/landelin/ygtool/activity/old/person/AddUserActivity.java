/*
 * Lets the current user look up another user by typed phone number, by a contact picked from the
 * address book, or by a scanned QR code, and then shows that user's card in a dialog with a bind
 * button. Every path ends in searchUser or a direct getUserDetails request. The reply arrives in
 * onTaskSuccess, which stores the found id and calls showBindDialog. ownerUserId and targetUserId
 * both start as the current user's id in getIntentData, so each lookup replaces exactly one of
 * them. userType comes from the launching intent and is sent with every lookup.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.code.util.CaptureActivity;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加项目经理,设计师
 */
public class AddUserActivity extends BaseNetActivity implements View.OnClickListener {
    private View qrcodeLayout, contactLayout, searchButton;
    View hintText, hintImage;
    EditText phoneEdit;
    /**
     * Holds the most recent bind dialog; each showBindDialog call builds a new one and overwrites
     * this reference.
     */
    AlertDialog dialog;

    private String userType = "";
    /**
     * Numbers of the last picked contact, cleared and refilled on each pick; the multi-number
     * chooser lists them in this order.
     */
    List<String> phoneNumbers = new ArrayList<String>();
    /**
     * Both start as the current user's id in getIntentData; a lookup reply replaces one of them,
     * chosen by getNowType().
     */
    private String ownerUserId = "", targetUserId = "";


    public AddUserActivity() {
        super(R.layout.act_add_user);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Cast straight to String, so a missing extra leaves userType null; findIds then shows the
        // project-manager title, because only "3" selects the designer title.
        userType = (String) getIntent().getSerializableExtra("data");
        targetUserId = getNowUser().getUserid();
        ownerUserId = getNowUser().getUserid();
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(AddUserActivity.this);
        if ("3".equals(userType)) {
            mTitle.setTitle("添加设计师");
        } else {
            mTitle.setTitle("添加项目经理");
        }
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        qrcodeLayout = findViewById(R.id.ll_qrcode);
        contactLayout = findViewById(R.id.ll_contact);
        searchButton = findViewById(R.id.btn_search);
        hintText = findViewById(R.id.tv_hint);
        hintImage = findViewById(R.id.iv_hint);
    }

    @Override
    public void initViews() {
        phoneEdit.addTextChangedListener(new AddUserTextWatcher(this));

        qrcodeLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        phoneEdit.setOnEditorActionListener(new AddUserEditorActionListener(this));

    }

    /**
     * 任务成功执行此方法
     */
    @Override
    public void onTaskSuccess(BaseModel m) {
        // Dispatches on the reply's request code; replies with any other code are ignored here.
        if ("rq_user_details".equals(m.getRequestcode())) {
            dissDialog();
            UserModel model = (UserModel) m.getResponse();
            // For current user types 1, 5 and 6 the found user becomes ownerUserId and the current
            // user stays the target; for any other type the found user becomes targetUserId.
            // Example: a type-2 user who finds user 42 keeps ownerUserId as self and sets
            // targetUserId to 42.
            if (1 == getNowType() || 6 == getNowType() || 5 == getNowType()) {
                ownerUserId = model.getUserid();
            } else {
                targetUserId = model.getUserid();
            }
            showBindDialog(model);

        } else if ("rq_bind_orders".equals(m.getRequestcode())) {
            dissDialog();
            // The bind reply carries a UserModel here, and its getTs() text becomes the toast.
            UserModel response = (UserModel) m.getResponse();
            showToast(response.getTs());
        }
    }

    /**
     * Inflates the user card, fills in avatar, nickname, address, name and identity with points
     * fixed at 0, and hands the same model to the bind button's listener so the button acts on the
     * user shown.
     */
    public void showBindDialog(UserModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BindDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_bind_user_info, null);
        ImageView img = (ImageView) view.findViewById(R.id.iv_img);
        ImageUtil.loadImage(this, model.getHeadimg(),
                R.drawable.im_default_load_image, img);

        ((TextView) view.findViewById(R.id.tv_name)).setText(model
                .getNickname());
        ((TextView) view.findViewById(R.id.tv_point)).setText("0分");
        ((TextView) view.findViewById(R.id.tv_city)).setText(model.getAddress());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(model
                .getName());
        ((TextView) view.findViewById(R.id.tv_identity)).setText(getIdentityText(model.getType()));

        ((TextView) view.findViewById(R.id.et_more_info)).setText("自我介绍："
                + model.getIntroduce());

        view.findViewById(R.id.btn_bind).setOnClickListener(new AddUserBindClickListener(this, model));
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Maps type codes "1" to "6" to identity labels; any other value, null included, falls back to
     * the label for "1". Example: "3" gives the designer label, and "7" gives the owner label.
     */
    private String getIdentityText(String type) {
        return "1".equals(type) ? "业主" :
                "2".equals(type) ? "项目经理" :
                        "3".equals(type) ? "设计师" :
                                "4".equals(type) ? "工人" :
                                        "5".equals(type) ? "材料商" :
                                                "6".equals(type) ? "装修公司" :
                                                        "业主";
    }

    @Override
    public void onClick(View view) {
        // Request codes 99 and 98 started here are the ones onActivityResult switches on.
        switch (view.getId()) {
            case R.id.btn_ok:
                searchUser();
                break;
            case R.id.ll_qrcode:
                startActivityForResult(CaptureActivity.class, null, 99);
                break;
            case R.id.ll_contact:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 98);
                break;
            case R.id.btn_search:
                searchUser();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and scans are ignored, so data is only read when a result came back.
        if (resultCode == RESULT_OK) {// 如果返回数据
            switch (requestCode) {
                case 98:
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    // Reads the picked contact's _id, then queries the phone-number table for
                    // every row with that contact id.
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                    //得到联系人电话号码
                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{String.valueOf(contactId)}, null);
                    phoneNumbers.clear();
                    while (phone.moveToNext()) {
                        phoneNumbers.add(phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    }
                    phone.close();
                    // Exactly one number fills the field and searches at once. Several numbers
                    // open a chooser instead, and none shows a notice.
                    if (phoneNumbers.isEmpty()) {
                        showToast("该联系人没有电话号码");
                    } else if (phoneNumbers.size() == 1) {
                        phoneEdit.setText(phoneNumbers.get(0));
                        searchUser();
                    } else {
                        new AlertDialog.Builder(this).setTitle("确认")
                                .setIcon(R.drawable.ic_launcher)
                                .setItems(phoneNumbers.toArray(new String[phoneNumbers.size()]), new AddUserChoiceListener(this))
                                .show();
                    }
                    break;
                case 99:
                    String phoneresult = data.getStringExtra("RESULT");
                    // Accepts a scan only if it holds the marker string and a '{' before a '}';
                    // the text between the braces is taken as the user id. Example: marker text
                    // followed by "{1234}" gives userId "1234". Scans that fail the test do
                    // nothing.
                    if (phoneresult.indexOf("app:qrcode.example;") != -1 && phoneresult.indexOf("{") != -1 && phoneresult.indexOf("}") > phoneresult.indexOf("{")) {
                        String userId = phoneresult.substring(phoneresult.indexOf("{") + 1, phoneresult.indexOf("}"));
                        // This path skips searchUser, so the self-check is repeated here before
                        // any request is sent.
                        if (userId.equals(getNowUser().getUserid())) {
                            showToast("您不能添加自己");
                            return;
                        }
                        isControl.add(false);
                        showDialog();
                        // The scanned id goes in the same argument slot that searchUser uses for
                        // the typed phone number.
                        ProtocolBill.getInstance().getUserDetails(this, getNowUser().getUserid(), "", userId, userType);
                    }
                    break;
            }
        }
    }

    /**
     * 查询人
     */
    public void searchUser() {
        // Rejects input that is blank after trimming, then compares the untrimmed text with the
        // current user's getName(), the field the card shows in its phone slot, so the user's own
        // number is refused before any request is sent.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast("请输入手机号");
        } else if (phoneEdit.getText().toString().equals(getNowUser().getName())) {
            showToast("您不能添加自己");
        } else {
            showDialog();
            ProtocolBill.getInstance().getUserDetails(this, getNowUser().getUserid(), "", phoneEdit.getText().toString(), userType);
        }
    }
}
