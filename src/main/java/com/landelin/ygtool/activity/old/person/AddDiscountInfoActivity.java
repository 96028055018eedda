/*
 * Edits one discount entry. The model comes from the intent extra "data", or is a fresh empty one,
 * and fills the title, detail, end-time and status fields; a coupon-type request starts as soon as
 * the views are set up. The returned type list fills the type picker and also turns the model's
 * type_id into the shown type name and typeId. Type, date and status pickers open from row clicks.
 * Saving goes from the title bar's right text into saveInfo, which validates the input and sends
 * the edit; a successful reply sets RESULT_OK and closes the screen.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.DiscountInfoModel;
import com.landelin.ygtool.model.DiscountInfoTypeModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 修改优惠信息
 */
public class AddDiscountInfoActivity extends BaseNetActivity implements View.OnClickListener {

    private View typeLayout;
    TextView typeText;
    private TextView titleText;
    private TextView infoText;
    private View timeLayout;
    TextView timeText;
    private View statusLayout;
    TextView statusText;
    /**
     * the discount model being edited.
     */
    private DiscountInfoModel discount;

    /**
     * Filled in place by the coupon-type reply; while it is empty, a click on the type row
     * requests the types again instead of opening the picker.
     */
    ArrayList<DiscountInfoTypeModel> discountTypes;
    /**
     * End time in seconds, as read from the model's end_time; it stays 0 when there is no end time
     * and is sent as "0" on save.
     */
    long amount = 0;
    /**
     * The coupon-type reply sets this only when a loaded type's id equals the model's type_id; it
     * is sent as the type on save.
     */
    String typeId = "", remark;

    public AddDiscountInfoActivity() {
        super(R.layout.act_add_discount_info);
    }

    @Override
    public void getIntentData() {
        // A missing extra falls back to a blank model, so the getters called in initViews and
        // saveInfo never run on null.
        discount = (DiscountInfoModel) getIntent().getSerializableExtra("data");
        if (discount == null) {
            discount = new DiscountInfoModel();
        }
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("编辑");
        mTitle.setRightText("保存");
        mTitle.getRightText().setOnClickListener(new AddDiscountInfoClickListener(this));
        typeLayout = findViewById(R.id.ll_type);
        typeText = (TextView) findViewById(R.id.et_type);
        titleText = (TextView) findViewById(R.id.et_discount_title);
        infoText = (TextView) findViewById(R.id.et_info);
        timeLayout = findViewById(R.id.ll_time);
        timeText = (TextView) findViewById(R.id.et_time);
        statusLayout = findViewById(R.id.ll_status);
        statusText = (TextView) findViewById(R.id.et_status);
    }

    @Override
    public void initViews() {
        discountTypes = new ArrayList<>();

        titleText.setText(discount.getTitle());
        infoText.setText(discount.getContent());
        // A missing or "0" end time leaves the field blank; otherwise the seconds value is scaled
        // to milliseconds for formatting, e.g. 86400 becomes 86400000.
        if (discount.getEnd_time() != null && !"0".equals(discount.getEnd_time())) {
            amount = Long.parseLong(discount.getEnd_time());
            timeText.setText(DateUtil.formatDate(amount * 1000L));
        }
        // Only status "1" shows as in use; any other value, null included, shows as stopped.
        if ("1".equals(discount.getStatus())) {
            statusText.setText("正常使用");
        } else {
            statusText.setText("停用");
        }

        typeLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        loadCouponTypes();
    }

    private void loadCouponTypes() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getCouponType(this);
    }

    /**
     * the functional method, used to save the edited discount information
     * once the input is complete.
     */
    final void saveInfo() {
        if (checkInput()) {
            isControl.add(false);
            showDialog();
            // The status goes back as "1" only when the status text equals the in-use label
            // exactly, otherwise as "0"; the end time is sent as the seconds string.
            ProtocolBill.getInstance().editCouponInfo(this, getNowUser().getUserid(), discount.getId(), titleText.getText().toString(),
                    infoText.getText().toString(), "" + amount, typeId, "正常使用".equals(statusText.getText().toString()) ? "1" : "0");
        }
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        // Replies are told apart by request code; the edit reply carries a message string, and the
        // type reply carries a list of types.
        if ("rq_edit_coupon_info".equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            setResult(RESULT_OK);
            finish();
        } else if ("rq_get_coupon_type".equals(baseModel.getRequestcode())) {
            // Each type whose id equals the model's type_id copies that id into typeId and its
            // name into the type field; if none matches, both keep their previous values.
            discountTypes.clear();
            discountTypes.addAll((ArrayList<DiscountInfoTypeModel>) baseModel.getResponse());
            for (DiscountInfoTypeModel type : discountTypes) {
                if (type.getId().equals(discount.getType_id())) {
                    typeId = discount.getType_id();
                    typeText.setText(type.getType());
                }
            }
        }
    }

    /**
     * the functional method ,used to check the information you input is
     * completed;
     *
     * @return Boolean - false if information is incomplete, the other is true.
     */
    private boolean checkInput() {
        // Checks run in the order type, title, detail and stop at the first blank field, so only
        // one toast shows; text made only of spaces counts as blank. Only the shown type text is
        // checked, not typeId.
        if (typeText.getText().toString().trim().isEmpty()) {
            showToast("请选择类别");
        } else if (titleText.getText().toString().trim().isEmpty()) {
            showToast("请输入标题");
        } else if (infoText.getText().toString().trim().isEmpty()) {
            showToast("请输入优惠详情");
        } else {
            return true;
        }
        return false;
    }

    public void showDatePicker() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR); // 获取年
        int month = calendar.get(Calendar.MONTH); // 获取月份，0表示1月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);// 获取当前天数
        // Builds today as year/MM/dd, adding 1 because Calendar months start at 0: month index 2
        // on day 5 gives "/03/05" after the year.
        String nowDate = year + (month < 9 ? "/0" : "/") + (month + 1) + (day < 10 ? "/0" : "/") + day;
        DatePickerDialog dialog = new DatePickerDialog(this, new DiscountDateSetListener(this), year, month, day);
        // Parsing a string with no time of day gives midnight today in the default time zone, so
        // today can still be picked but earlier days cannot.
        dialog.getDatePicker().setMinDate(parseDateMillis(nowDate));
        dialog.show();
    }

    public static Long parseDateMillis(String date) {
        // "0" returns 0 without parsing; the yyyy/M/d pattern accepts both padded and unpadded
        // month and day.
        if ("0".equals(date)) {
            return 0L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d");
        Date day = null;
        try {
            day = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day.getTime();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // A click before any types have loaded starts another type request instead of
                // showing an empty chooser.
                if (discountTypes.size() == 0) {
                    loadCouponTypes();
                } else {
                    showTypePicker();
                }
                break;
            case R.id.ll_time:
                showDatePicker();
                break;
            case R.id.ll_status:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("选择状态");
                String[] items = {"正常使用", "停用"};
                builder.setItems(items, new DiscountItemSelectListener(this, items));
                builder.show();
                break;

            default:
                break;
        }
    }

    private void showTypePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择分类");
        // Titles follow list order, so position i in the chooser is entry i of discountTypes.
        String[] titles = new String[discountTypes.size()];
        for (int i = 0; i < discountTypes.size(); i++) {
            titles[i] = discountTypes.get(i).getType();
        }
        builder.setItems(titles, new DiscountTypeSelectListener(this, titles));
        builder.show();
    }
}
