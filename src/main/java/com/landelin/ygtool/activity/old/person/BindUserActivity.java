/*
 * Lets the current user find another user by typed phone number, picked contact or scanned QR
 * code, and bind to them from a user card dialog. Every lookup goes through getUserDetails with
 * bindType from the intent. onTaskSuccess rejects the current user, records the found id in
 * ownerUserId or targetUserId, and opens the card; the dialogShowing flag keeps more than one card
 * from opening at a time. Bind, company and notice replies only show their text as a toast.
 * Touches that reach the activity itself hide the soft keyboard.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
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
 * 绑定人
 */
public class BindUserActivity extends BaseNetActivity implements View.OnClickListener {
    private View qrcodeLayout, contactLayout, searchButton;
    View hintText, hintImage;
    EditText phoneEdit;

    /**
     * Both start as the current user's id in getIntentData; each lookup reply replaces one of
     * them, chosen by getNowType().
     */
    private String ownerUserId = "", targetUserId = "";

    private String bindType = "";


    public BindUserActivity() {
        super(R.layout.act_bind_user);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Concatenating with "" turns any extra into a string, so a missing extra becomes the text
        // "null" rather than null.
        bindType = getIntent().getSerializableExtra("data") + "";
        targetUserId = getNowUser().getUserid();
        ownerUserId = getNowUser().getUserid();
    }

    @Override
    public void findIds() {
        super.findIds();
        mTitle = new CommonTitleBar(BindUserActivity.this);
        mTitle.setTitle("绑定用户");

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        qrcodeLayout = findViewById(R.id.ll_qrcode);
        contactLayout = findViewById(R.id.ll_contact);
        searchButton = findViewById(R.id.btn_search);
        hintText = findViewById(R.id.tv_hint);
        hintImage = findViewById(R.id.iv_hint);
    }

    @Override
    public void initViews() {
        phoneEdit.addTextChangedListener(new BindUserTextWatcher(this));
        qrcodeLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        phoneEdit.setOnEditorActionListener(new BindUserEditorActionListener(this));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // On touch-down events that no child view consumed, hides the keyboard of the focused view
        // if that view has a window token; the event still goes on to the base class.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 任务成功执行此方法
     */
    @Override
    public void onTaskSuccess(BaseModel m) {
        FileLogger.error("onTaskSuccess",m.getResponse()+"");
        if ("rq_user_details".equals(m.getRequestcode())) {
            dissDialog();
            UserModel model = (UserModel) m.getResponse();
            // Checks the reply itself for self-binding, which also covers QR scans and typed
            // numbers that passed searchUser's name test.
            if (model.getUserid().equals(getNowUser().getUserid())) {
                showToast("您不能绑定自己");
                return;
            }
            // For current user types 1, 5 and 6 the found user becomes the owner; otherwise it
            // becomes the target. The other id stays the current user's.
            if (1 == getNowType() || 6 == getNowType() || 5 == getNowType()) {
                ownerUserId = model.getUserid();
            } else {
                targetUserId = model.getUserid();
            }
            showBindDialog(model);

        } else if ("rq_notice_defined".equals(m.getRequestcode())) {
            // Notice, company-bind and order-bind replies each carry a plain string, shown as a
            // toast.
            showToast((String) m.getResponse());
        } else if ("rq_bind_company".equals(m.getRequestcode())) {
            showToast((String) m.getResponse());
        } else if ("rq_bind_orders".equals(m.getRequestcode())) {
            showToast((String) m.getResponse());
        }
    }

    /**
     * Set when a card dialog opens. While it is true, showBindDialog returns without building
     * another card, so repeated replies cannot stack dialogs until the flag is set back to false.
     */
    boolean dialogShowing = false;
    AlertDialog dialog;

    public void showBindDialog(UserModel model) {
        if (!dialogShowing) {
            dialogShowing = true;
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
            // An unknown or null type sets no text, leaving whatever the layout defines.
            if ("1".equals(model.getType())) {
                ((TextView) view.findViewById(R.id.tv_identity)).setText("业主");
            } else if ("2".equals(model.getType())) {
                ((TextView) view.findViewById(R.id.tv_identity)).setText("项目经理");
            } else if ("3".equals(model.getType())) {
                ((TextView) view.findViewById(R.id.tv_identity)).setText("设计师");
            } else if ("4".equals(model.getType())) {
                ((TextView) view.findViewById(R.id.tv_identity)).setText("工人");
            } else if ("5".equals(model.getType())) {
                ((TextView) view.findViewById(R.id.tv_identity)).setText("材料商");
            } else if ("6".equals(model.getType())) {
                ((TextView) view.findViewById(R.id.tv_identity)).setText("装修公司");
            }

            ((TextView) view.findViewById(R.id.et_more_info)).setText("自我介绍："
                    + (model.getIntroduce() == null ? "" : model.getIntroduce()));
            // The bind button's listener gets the same model shown on the card, so binding acts on
            // the displayed user.
            view.findViewById(R.id.btn_bind).setOnClickListener(new BindUserBindClickListener(this, model));
            builder.setView(view);
            dialog = builder.create();
            // The dismiss listener is attached before show, so that no dismissal is missed.
            dialog.setOnDismissListener(new BindUserDismissListener(this));
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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

    /**
     * Numbers of the last picked contact, cleared and refilled on each pick; the multi-number
     * chooser lists them in this order.
     */
    List<String> phoneNumbers = new ArrayList<String>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; 98 and 99 are the request codes started in onClick.
        if (resultCode == RESULT_OK) {// 如果返回数据
            switch (requestCode) {
                case 98:
                    ContentResolver reContentResolverol = getContentResolver();
                    Uri contactData = data.getData();
                    // Looks up the picked contact's _id, then collects every phone number stored
                    // under that contact id.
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
                    // One number searches at once. Several open a chooser, and none shows a
                    // notice.
                    if (phoneNumbers.isEmpty()) {
                        showToast("该联系人没有电话号码");
                    } else if (phoneNumbers.size() == 1) {
                        phoneEdit.setText(phoneNumbers.get(0));
                        searchUser();
                    } else {
                        new AlertDialog.Builder(this).setTitle("确认")
                                .setIcon(R.drawable.ic_launcher)
                                .setItems(phoneNumbers.toArray(new String[phoneNumbers.size()]), new BindUserChoiceListener(this))
                                .show();
                    }
                    break;
                case 99:
                    String phoneresult = data.getStringExtra("RESULT");
                    // A scan counts only if it holds the marker string and a '{' before a '}'; the
                    // text between the braces is the user id. Example: "{1234}" after the marker
                    // yields "1234". Any other scan is ignored without a message.
                    if (phoneresult.indexOf("app:qrcode.example;") != -1 && phoneresult.indexOf("{") != -1 && phoneresult.indexOf("}") > phoneresult.indexOf("{")) {
                        String userId = phoneresult.substring(phoneresult.indexOf("{") + 1, phoneresult.indexOf("}"));
                        if (userId.equals(getNowUser().getUserid())) {
                            showToast("您不能添加自己");
                            return;
                        }
                        isControl.add(false);
                        showDialog();
                        // The scanned id goes in the third argument with an empty fourth, the
                        // reverse of searchUser, which sends the phone number fourth.
                        ProtocolBill.getInstance().getUserDetails(this, getNowUser().getUserid(), userId, "", bindType);
                    }
                    break;
            }
        }
    }

    /**
     * Refuses input that is blank after trimming, and refuses untrimmed text equal to the current
     * user's getName(); otherwise it sends a lookup by phone with bindType. Example: the user's
     * own number with a trailing space passes this check, is sent as typed, and is then refused in
     * onTaskSuccess.
     */
    public void searchUser() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            showToast("请输入手机号");
        } else if (phoneEdit.getText().toString().equals(getNowUser().getName())) {
            showToast("您不能绑定自己");
        } else {
            showDialog();
            ProtocolBill.getInstance().getUserDetails(this, getNowUser().getUserid(), "", phoneEdit.getText().toString(), bindType);
        }
    }

}
