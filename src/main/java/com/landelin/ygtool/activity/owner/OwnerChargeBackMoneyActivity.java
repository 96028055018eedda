/*
 * Owner refund form that either collects a new refund request or, when launched with type "2",
 * loads an existing refund and shows it read-only. A new request holds the receiving status,
 * amount, description and photos. getIntentData reads the launch map, findIds and initViews set up
 * the views and pick the mode, and clicks go to the status picker, the photo dialog or
 * validate-then-submit. Photos are kept in two parallel lists, imageModels for the adapter and
 * imagePaths for upload and preview, which the helper listener classes in this package fill
 * through package-private fields. Server replies arrive in onTaskSuccess, keyed by request code.
 */
package com.landelin.ygtool.activity.owner;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityImageAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.ChargeBackMoneyModel;
import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnerChargeBackMoneyActivity extends BaseNetActivity implements
        View.OnClickListener, ItemBinder {

    /**
     * Keys of the launch map read in getIntentData; OwnerOrderInfoActivity.jumpToRefund builds
     * that map with these same keys.
     */
    public static String RETURN_MONEY_TYPE_KEY = "return_money_type";
    public static String ORDER_ID_KEY = "order_id";
    public static String COMPANY_ID_KEY = "company_id";

    TextView goodsStatusText;
    EditText returnMoneyEdit;
    EditText returnExplainEdit;
    RecyclerView imageRecyclerView;
    ImageView photoImage;

    TextView refuseText;
    EditText returnMsgEdit;
    LinearLayout refuseMsgLayout;
    /**
     * Bottom photo dialog created in showPhotoDialog; ImagePickListener dismisses it after adding
     * an image, so an image result is expected only after this dialog has been shown.
     */
    Dialog dialog;

    CommodityImageAdapter adapter;

    /**
     * imageModels and imagePaths grow together, one entry each per image, so an adapter position
     * is also an index into imagePaths.
     */
    List<CommodityImageModel> imageModels;

    private ChargeBackMoneyModel refundModel;
    List<String> imagePaths;
    /**
     * Receiving-status choices; the status code sent to the server is the index plus one, so
     * "未收到货" is "1" and "已收到货" is "2".
     */
    final String[] statusOptions = {"未收到货", "已收到货"};
    private String returnType = "";
    /**
     * Set by StatusPickListener or fillViews, and sent as the receiving status in
     * submitReturnMoney.
     */
    String receivingStatus = "";
    private String amount = "", description = "", remark = "";
    private String orderId = "";
    private String companyID = "";

    public OwnerChargeBackMoneyActivity() {
        super(R.layout.act_charge_back_money);
    }

    @Override
    public void getIntentData() {
        // The extra "data" must be a Map; the type is read without a default, while order and
        // company ids fall back to "" when absent.
        Map<String, Object> map = (Map<String, Object>) getIntent()
                .getSerializableExtra("data");
        returnType = (String) map.get(RETURN_MONEY_TYPE_KEY);
        orderId = map.get(ORDER_ID_KEY) == null ? "" : (String) map
                .get(ORDER_ID_KEY);
        companyID = map.get(COMPANY_ID_KEY) == null ? ""
                : (String) map.get(COMPANY_ID_KEY);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("退款中");
        mTitle.setRightText("提交");
        mTitle.getRightText().setOnClickListener(this);
        goodsStatusText = (TextView) $(R.id.tv_get_goods_status);
        returnMoneyEdit = (EditText) $(R.id.et_return_money);
        returnExplainEdit = (EditText) $(R.id.et_return_money_explain);
        imageRecyclerView = (RecyclerView) $(R.id.recyclerView);
        photoImage = (ImageView) $(R.id.iv_image);
        refuseText = (TextView) $(R.id.tv_refuse);
        returnMsgEdit = (EditText) $(R.id.et_return_msg);
        refuseMsgLayout = (LinearLayout) $(R.id.ll_refuse_msg);
    }

    @Override
    public void initViews() {
        imagePaths = new ArrayList<>();
        imageModels = new ArrayList<CommodityImageModel>();
        adapter = new CommodityImageAdapter(this, imageModels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the thumbnails scroll sideways.
        linearLayoutManager.setOrientation(0);
        imageRecyclerView.setLayoutManager(linearLayoutManager);
        imageRecyclerView.setNestedScrollingEnabled(false);
        imageRecyclerView.setAdapter(adapter);
        photoImage.setOnClickListener(this);
        goodsStatusText.setOnClickListener(this);
        // Maps the launch type to a mode: "1" gives 1, the editable new request, which needs
        // nothing extra; "2" gives 0; any other value stays -1 and gets no extra setup.
        int enumReturnType = -1;
        switch (returnType) {
            case "1":
                enumReturnType = 1;
                break;
            case "2":
                enumReturnType = 0;
                break;
        }
        // 类型 "2"：加载已提交的退款详情，并设为只读
        switch (enumReturnType) {
            case 0:
                loadRefundDetail();
                lockReadonlyViews();
                break;
        }
    }

    /**
     * Sends the form as a type "2" refund request with the current user id and the paths of all
     * added photos; amount and description come from the latest validateInput call, and remark is
     * not part of the request.
     */
    private void submitReturnMoney() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().requestRefund(this, "2", orderId,
                getNowUser().getUserid(), companyID, receivingStatus, amount,
                description, imagePaths);
    }

    /**
     * Requests the stored refund for orderId; the reply comes back as "rq_refund_detials" and is
     * shown by fillViews.
     */
    private void loadRefundDetail() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getRefundDetails(this, orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image:
                showPhotoDialog();
                break;
            case R.id.tv_get_goods_status:
                showStatusPicker();
                break;
            case R.id.tv_right:
                // Submit runs only when every required field passes validateInput.
                if (validateInput()){
                    submitReturnMoney();}
                break;
        }
    }

    /**
     * Copies the three text fields into amount, description and remark, then checks them in order
     * and toasts only the first one missing; the reply to the merchant is required only when
     * returnType is "2". Example: status chosen but amount blank gives the refund-amount toast and
     * returns false.
     */
    private boolean validateInput() {
        amount = returnMoneyEdit.getText().toString();
        description = returnExplainEdit.getText().toString();
        remark = returnMsgEdit.getText().toString();
        if (TextUtils.isEmpty(goodsStatusText.getText().toString())) {
            showToast("请选择收货状态");
        } else if (TextUtils.isEmpty(amount)) {
            showToast("请输入申请退款金额");
        } else if (TextUtils.isEmpty(description)) {
            showToast("请输入退款说明");
        } else if ("2".equals(returnType) && TextUtils.isEmpty(remark)) {
            showToast("请回复商家");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Stops editing of status, amount and explanation, hides the add-photo button and blanks the
     * title's submit text; the message-to-merchant field is left as is.
     */
    private void lockReadonlyViews() {
        goodsStatusText.setClickable(false);
        returnMoneyEdit.setFocusable(false);
        returnExplainEdit.setFocusable(false);
        photoImage.setVisibility(View.GONE);
        mTitle.setRightText("");
    }

    /**
     * Copies the loaded refund into the fields and views and adds every stored photo to both image
     * lists; the status label is statusOptions at code minus one, so code "2" shows "已收到货".
     */
    private void fillViews() {
        receivingStatus = refundModel.getReceiving_status();
        amount = refundModel.getAmount();
        description = refundModel.getDescription();
        for (ChargeBackMoneyModel.PhotosBean bean : refundModel.getPhotos()) {
            imagePaths.add(bean.getImage());
            CommodityImageModel model = new CommodityImageModel();
            model.setImage_url(bean.getImage());
            imageModels.add(model);
            adapter.setItems(imageModels);
        }
        goodsStatusText
                .setText(statusOptions[toInt(refundModel.getReceiving_status()) - 1]);
        returnMoneyEdit.setText(amount);
        returnExplainEdit.setText(description);
    }

    /**
     * Opens the full-size viewer on the whole imagePaths list, starting at the tapped position,
     * which is passed as a string.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder t, Object item, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put(ViewBigPicActivity.LIST, imagePaths);
        map.put(ViewBigPicActivity.POSITION, position + "");
        startActivity(ViewBigPicActivity.class, map);
    }

    @Override
    public void onTaskSuccess(BaseModel bm) {
        switch (bm.getRequestcode()) {
            case "rq_refund_detials":
                // Refund details arrive as a ChargeBackMoneyModel and fill the read-only form.
                refundModel = (ChargeBackMoneyModel) bm.getResponse();
                fillViews();
                break;
            // A successful submit reports RESULT_OK to the caller and closes the form.
            case "rq_return_front_money":
                showToast((String) bm.getResponse());
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are passed on; ImageUtil receives an ImagePickListener, whose
        // selectPic appends the new image to both lists.
        if (resultCode == RESULT_OK) {
            ImageUtil.onActivityResult(this, requestCode, resultCode, data,
                    new ImagePickListener(this));
        }
    }

    /**
     * Shows statusOptions as a list; StatusPickListener stores the chosen code and label.
     */
    private void showStatusPicker() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                this);
        builder.create().setCanceledOnTouchOutside(true);
        builder.setItems(statusOptions,
                new StatusPickListener(this)).show();
    }

    /**
     * Builds the bottom sheet with take-photo, album and cancel entries, each wired to a listener
     * that holds this activity, and keeps the sheet in dialog so ImagePickListener can close it.
     */
    private void showPhotoDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_selecthead, null);
        TextView takePhoto = (TextView) view.findViewById(R.id.take_photo);
        TextView xuanze = (TextView) view.findViewById(R.id.select_album);
        TextView concel = (TextView) view.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(new TakePhotoClickListener(this));

        xuanze.setOnClickListener(new ChargeBackAlbumClickListener(this));
        dialog = DialogUtil.createBottomDialog(OwnerChargeBackMoneyActivity.this,
                view, Gravity.BOTTOM, false);
        concel.setOnClickListener(new ChargeBackCancelListener(this));
        dialog.show();
    }
}
