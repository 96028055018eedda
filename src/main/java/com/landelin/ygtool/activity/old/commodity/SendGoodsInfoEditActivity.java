/*
 * Edits the delivery details of an order. The logistics record from the intent fills the name,
 * phone and time fields, and the title bar's right text saves them. Tapping the time field opens a
 * date picker that starts at today. Saving checks the three fields in order and toasts the first
 * empty one. It then sends the order id, name, phone and time in seconds, and a matching success
 * shows the response text and closes the screen.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.LogisticalModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 编辑送货信息activity
 */
public class SendGoodsInfoEditActivity extends BaseNetActivity implements
        View.OnClickListener {

    EditText goodsNameEdit, numberEdit;
    TextView timeView;
    private String orderId;
    String sendTime;
    private String receiverName;
    private String receiverPhone;

    /**
     * Read from the "data" extra; fillViews reads it without a null check, so the extra must be
     * present.
     */
    private LogisticalModel logistics;

    public SendGoodsInfoEditActivity() {
        super(R.layout.act_send_goods_info_edit);
    }

    @Override
    public void getIntentData() {
        logistics = ((LogisticalModel) getIntent().getSerializableExtra("data"));
        // orderId is empty when there is no record or the record has no order id.
        orderId = logistics == null ? "" : TextUtils.isEmpty(logistics
                .getOrder_id()) ? "" : logistics.getOrder_id();
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("编辑送货信息");
        mTitle.setRightText("保存");
        goodsNameEdit = (EditText) $(R.id.tv_send_goods_name);
        numberEdit = (EditText) $(R.id.tv_send_number);
        timeView = (TextView) $(R.id.tv_send_goods_time);
        // The save action is the title's right text, whose id tv_right is handled in onClick.
        mTitle.getRightText().setOnClickListener(this);
        timeView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        fillViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The values are copied into fields so that submitEdit can read them after
                // validation.
                receiverName = goodsNameEdit.getText().toString();
                receiverPhone = numberEdit.getText().toString();
                sendTime = timeView.getText().toString();
                if (TextUtils.isEmpty(receiverName)) {
                    showToast("请输入送货人姓名");
                } else if (TextUtils.isEmpty(receiverPhone)) {
                    showToast("请输入送货人电话");
                } else if (TextUtils.isEmpty(sendTime)) {
                    showToast("请选择送货时间");
                } else {
                    submitEdit();
                }
                break;
            case R.id.tv_send_goods_time:
                showDatePicker();
                break;
        }
    }

    private void fillViews() {
        goodsNameEdit.setText(TextUtils.isEmpty(logistics.getName()) ? "" : logistics.getName());
        numberEdit.setText(TextUtils.isEmpty(logistics.getTelephone()) ? "" : logistics.getTelephone());
        // A non-empty stored time is parsed as an int before formatting, so it must be digits
        // within int range.
        timeView.setText(TextUtils.isEmpty(logistics.getTime()) ? "" : DateUtil
                .formatUnixTime(Integer.parseInt(logistics.getTime())));
    }

    private void submitEdit() {
        // The displayed time text is parsed back by DateUtil.parseDate and divided by 1000 to send
        // whole seconds.
        ProtocolBill.getInstance().editOrderShipping(this, orderId, receiverName, receiverPhone, DateUtil.parseDate(sendTime).getTime() / 1000 + "");
    }

    @Override
    public void onTaskSuccess(BaseModel data) {
        // Only the rq_order_send_goods_info_edit request code is handled; any other code is
        // ignored.
        switch (data.getRequestcode()) {
            case "rq_order_send_goods_info_edit":
                showToast((String) data.getResponse());
                finish();
                break;
        }
    }

    /**
     * 选择日期
     */
    public void showDatePicker() {
        final StringBuilder select = new StringBuilder();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds today's date as year/month/day with zero-based months, so month < 9 pads: month 8
        // appends "/09", while month 9 appends "/10".
        select.append(year).append(month < 9 ? "/0" : "/").append(month + 1)
                .append(day < 10 ? "/0" : "/").append(day);
        // The picker opens on today's date and reports the choice to a DateSetListener that holds
        // this activity.
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DateSetListener(this), year, month, day);
        // Setting the minimum to today's parsed date keeps earlier days from being chosen.
        dialog.getDatePicker().setMinDate(DateUtil.parseDateToMillis(select.toString()));
        dialog.show();
    }

}
