/*
 * Finds another user to add as a contact, by phone number or by user id. The number can be typed
 * in or picked from the phone's contacts, and a user id can come from a scanned QR code. Each
 * route ends in a getUserDetails request carrying bindType from the intent extra "data". The
 * rq_user_details reply opens a dialog showing that user, whose bind button passes the user to
 * AddLinkManSubmitListener. Replies to the bind requests, rq_bind_company and rq_bind_orders, only
 * show their message as a toast. Contact picks and scans return through onActivityResult with
 * request codes 98 and 99.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * *添加联系人*
 */
public class AddLinkManActivity extends BaseNetActivity implements View.OnClickListener {

    EditText phoneInput;
    private View qrcodeLayout;
    AlertDialog dialog;
    private View contactLayout;
    private View searchButton;
    private String pendingPhone = "";
    private String pendingName = "";
    View hintText;
    View hintImage;
    /**
     * Set in showUserDialog from the current user's role, in the form 有个<role>请求添加好友.
     */
    String requestHint = "";
    private boolean isRequesting = false;
    /**
     * Numbers of the most recently picked contact; cleared before each pick so the chooser lists
     * only that contact's numbers.
     */
    List<String> phoneNumbers = new ArrayList<>();
    private String bindType = "";

    public AddLinkManActivity() {
        super(R.layout.act_add_link_man);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Passed unchanged into both kinds of user lookup, the phone search and the QR search.
        bindType = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        super.findIds();
        /** create the title bar. */
        mTitle = new CommonTitleBar(this);
        /** give the title of the title layout. */
        mTitle.setTitle("添加联系人");

        phoneInput = (EditText) findViewById(R.id.et_phone);
        qrcodeLayout = findViewById(R.id.ll_qrcode);
        contactLayout = findViewById(R.id.ll_contact);
        searchButton = findViewById(R.id.btn_search);
        hintText = findViewById(R.id.tv_hint);
        hintImage = findViewById(R.id.iv_hint);
    }

    @Override
    public void initViews() {
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        qrcodeLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        phoneInput.setOnEditorActionListener(new LinkManEditorActionListener(this));
    }

    // 隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so pressing on empty
        // space hides the keyboard of whichever view has focus; the event still goes on to the
        // default handling.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Every reply is logged before dispatch, and only the user-details reply dismisses the
        // progress dialog here.
        FileLogger.log("onTaskSuccess", "" + baseModel.getResponse());
        if ("rq_user_details".equals(baseModel.getRequestcode())) {
            dissDialog();
            showUserDialog((UserModel) baseModel.getResponse());
        } else if ("rq_bind_company".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
        } else if ("rq_bind_orders".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
        }
    }

    public void showUserDialog(UserModel userModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BindDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bind_user_info, null);
        // Fills the card from the found user: the point value is always shown as 0, and tv_phone
        // shows getName(), the same field that searchUser compares the typed number with.
        ImageUtil.loadImage(this, userModel.getHeadimg(), R.drawable.im_default_load_image, (ImageView) view.findViewById(R.id.iv_img));
        ((TextView) view.findViewById(R.id.tv_name)).setText(userModel.getNickname());
        ((TextView) view.findViewById(R.id.tv_point)).setText("0" + "分");
        ((TextView) view.findViewById(R.id.tv_city)).setText(userModel.getAddress());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(userModel.getName());
        ((TextView) view.findViewById(R.id.tv_identity)).setText(roleName(userModel.getType()));
        requestHint = roleName(getNowUser().getType());
        requestHint = requestHint.isEmpty() ? "" : ("有个" + requestHint + "请求添加好友");
        ((TextView) view.findViewById(R.id.et_more_info))
                .setText("自我介绍：" + (userModel.getIntroduce() == null ? "" : userModel.getIntroduce()));
        // The bind button is given the user shown here, so the submit listener acts on this search
        // result.
        view.findViewById(R.id.btn_bind).setOnClickListener(new AddLinkManSubmitListener(this, userModel));
        builder.setView(view);
        // Kept in the field dialog instead of a local, so the open dialog can still be reached
        // after this method returns.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Maps role codes to labels: "1" owner, "2" project manager, "3" designer, "4" worker, "5"
     * material supplier, "6" decoration company. Any other code, null included, falls back to the
     * label for "1"; e.g. "3" gives 设计师 and "9" gives 业主.
     */
    private String roleName(String role) {
        return "1".equals(role) ? "业主" : "2".equals(role) ? "项目经理" : "3".equals(role) ? "设计师" : "4".equals(role) ? "工人" : "5".equals(role) ? "材料商" : "6".equals(role) ? "装修公司" : "业主";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                searchUser();
                break;
            case R.id.ll_qrcode:
                startActivityForResult(CaptureActivity.class, null, 99);
                break;
            case R.id.ll_contact:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 98);
                break;
        }
    }

    public void searchUser() {
        // Blank input is rejected; the self-check compares the untrimmed input with the current
        // user's name, and the phone search sends an empty user id.
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showToast("请输入手机号");
        } else if (phoneInput.getText().toString().equals(getNowUser().getName())) {
            showToast("您不能添加自己为好友");
        } else {
            showDialog();
            ProtocolBill.getInstance().getUserDetails(this, getNowUser().getUserid(), "", phoneInput.getText().toString(), bindType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 98: {
                    // managedQuery gives a cursor over the picked contact. moveToFirst must run
                    // before its _ID is read, and that id then filters the phone table by
                    // CONTACT_ID.
                    ContentResolver reContentResolverol = getContentResolver();
                    // 获取联系人
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    // 获取ID
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = reContentResolverol.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + id, null, null);

                    phoneNumbers.clear();
                    // 获取电话(可能多个)
                    while (phone.moveToNext()) {
                        String usernumber = phone.getString(phone.getColumnIndex(Phone.NUMBER));
                        phoneNumbers.add(usernumber);
                    }
                    phone.close();
                    // A single number is searched at once. Several numbers open a chooser built
                    // from the list, and none shows a notice.
                    if (phoneNumbers.isEmpty()) {
                        showToast("该联系人没有电话号码");
                    } else if (phoneNumbers.size() == 1) {
                        // The number is put in the field before searchUser because searchUser
                        // reads the number from phoneInput.
                        phoneInput.setText(phoneNumbers.get(0));
                        searchUser();
                    } else {
                        new AlertDialog.Builder(this).setTitle("确认").setIcon(R.drawable.ic_launcher)
                                .setItems(phoneNumbers.toArray(new String[phoneNumbers.size()]), new AddLinkManChoiceListener(this)).show();
                    }
                }
                break;

                case 99:
                    String result = data.getStringExtra("RESULT");
                    // Only results that contain the marker app:qrcode.example; and a { before a }
                    // are accepted. The text between the first { and the first } is taken as a
                    // user id, e.g. app:qrcode.example;{1024} gives 1024; any other result is
                    // dropped without a message.
                    if (result.indexOf("app:qrcode.example;") != -1 && result.indexOf("{") != -1 && result.indexOf("}") > result.indexOf("{")) {
                        result = result.substring(result.indexOf("{") + 1, result.indexOf("}"));
                        if (result.equals(getNowUser().getUserid())) {
                            showToast("您不能添加自己为好友");
                        } else {
                            isControl.add(false);
                            showDialog();
                            // Searches by user id with an empty phone, the reverse of searchUser.
                            ProtocolBill.getInstance().getUserDetails(this, getNowUser().getUserid(), result, "", bindType);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
