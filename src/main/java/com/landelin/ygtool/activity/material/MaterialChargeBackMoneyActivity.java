/*
 * Shows a refund request for an order and lets the user agree to it or refuse it. The order and
 * company ids come from a map in the intent. initViews sets up a horizontal photo strip and asks
 * for the refund detail. The detail's reply fills the text fields and photos and replaces both
 * ids. A decision sends processRefund with status "1" or "2", and a refusal is sent only after a
 * non-empty reason is typed. A successful reply returns RESULT_OK and closes the screen, and
 * tapping a photo opens the full-size viewer.
 */
package com.landelin.ygtool.activity.material;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.adapter.CommodityImageAdapter;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.ChargeBackMoneyModel;
import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialChargeBackMoneyActivity extends BaseNetActivity implements View.OnClickListener, ItemBinder {

    public static String KEY_ORDER_ID = "order_id";
    public static String KEY_COMPANY_ID = "company_id";
    /**
     * Indexed by receiving_status minus one in bindRefundDetail, so status 1 shows 未收到货 and status
     * 2 shows 已收到货; only these two statuses have an entry.
     */
    final String[] receivingStatusTexts = {"未收到货", "已收到货"};
    TextView goodsStatusView;      // 收货状态
    TextView returnMoneyView;      // 退款金额
    TextView returnExplainView;  // 退款说明
    RecyclerView photosRecycler;
    TextView refuseButton;   // 拒绝按钮
    TextView refuseReturnMoneyButton;   // 拒绝退款按钮
    TextView agreeReturnMoneyButton;    // 同意退款按钮
    EditText refuseReasonEdit;
    private CommodityImageAdapter imageAdapter;
    private List<CommodityImageModel> imageModels;
    private ChargeBackMoneyModel chargeBackModel;
    private List<String> imageUrls;
    private String spareText = "";
    private String spareValue = "";
    private String refuseReason = "";
    private String orderId = "";
    private String companyId = "";

    public MaterialChargeBackMoneyActivity() {
        super(R.layout.act_material_charge_back_money);
    }

    @Override
    public void getIntentData() {
        // The extra must be a Map; a missing key or a null value becomes an empty string, not
        // null.
        Map map = (Map) getIntent().getSerializableExtra("data");
        orderId = map.get(KEY_ORDER_ID) == null ? "" : (String) map.get(KEY_ORDER_ID);
        companyId = map.get(KEY_COMPANY_ID) == null ? "" : (String) map.get(KEY_COMPANY_ID);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("退款中");
        mTitle.getRightText().setText("提交");
        mTitle.getRightText().setOnClickListener(this);
        goodsStatusView = (TextView) $(R.id.tv_get_goods_status);
        returnMoneyView = (TextView) $(R.id.et_return_money);
        returnExplainView = (TextView) $(R.id.et_return_money_explain);
        photosRecycler = (RecyclerView) $(R.id.recyclerView);
        refuseButton = (TextView) $(R.id.tv_refuse);
        refuseReturnMoneyButton = (TextView) $(R.id.tv_refuse_return_money);
        agreeReturnMoneyButton = (TextView) $(R.id.tv_agree_return_money);
        refuseReasonEdit = (EditText) $(R.id.tv_refuse_reason);
    }

    @Override
    public void initViews() {
        imageUrls = new ArrayList<>();
        imageModels = new ArrayList<>();

        imageAdapter = new CommodityImageAdapter(this, imageModels, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photosRecycler.setLayoutManager(layoutManager);
        photosRecycler.setNestedScrollingEnabled(false);
        photosRecycler.setAdapter(imageAdapter);

        agreeReturnMoneyButton.setOnClickListener(this);
        refuseReturnMoneyButton.setOnClickListener(this);

        loadRefundDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree_return_money:   // 同意退款
                submitRefundDecision("1");
                break;
            case R.id.tv_refuse_return_money:  // 拒绝退款
                // A refusal is sent only when validateRefuseReason finds a non-empty reason, which
                // it also stores in the field for submitRefundDecision to send.
                if (validateRefuseReason()) {
                    submitRefundDecision("2");
                }

                break;
        }
    }

    /** 提交退款处理结果 */
    private void submitRefundDecision(String status) {
        // The loading dialog covers the decision request, while loadRefundDetail sends its request
        // without it.
        isControl.add(false);
        showDialog();
        // companyId and orderId come from the intent. Once the detail has loaded, they are the
        // values from the detail response instead.
        // The reason is the one validateRefuseReason read; an agreement sends it empty.
        ProtocolBill.getInstance().processRefund(this, companyId, orderId, status,
                "2".equals(status) ? refuseReason : "");
    }

    /** 获取退款详情 */
    private void loadRefundDetail() {
        // The reply arrives in onTaskSuccess as rq_refund_detials and is bound to the views there.
        ProtocolBill.getInstance().getRefundDetails(this, orderId);
    }

    /** 验证拒绝理由 */
    private boolean validateRefuseReason() {
        // The reason is stored rather than returned, so the text sent is exactly the text checked
        // here. Whitespace-only text passes, because TextUtils.isEmpty tests only for null or zero
        // length.
        refuseReason = refuseReasonEdit.getText().toString();
        if (TextUtils.isEmpty(refuseReason)) {
            showToast("请输入拒绝理由");
            return false;
        }
        return true;
    }

    /** 绑定数据 */
    private void bindRefundDetail() {
        orderId = chargeBackModel.getOrder_id();     // 订单id
        companyId = chargeBackModel.getCompany_id();   // 公司id
        // Worked example: a receiving_status of "2" gives index 1, which shows 已收到货.
        goodsStatusView.setText(receivingStatusTexts[toInt(chargeBackModel.getReceiving_status()) - 1]);  // 收货状态
        returnMoneyView.setText(chargeBackModel.getAmount());   // 退款金额
        returnExplainView.setText(chargeBackModel.getDescription());  // 退款说明

        // A null photo list is treated as empty, so no photo is added.
        List<ChargeBackMoneyModel.PhotosBean> photos = chargeBackModel.getPhotos() == null ? new ArrayList<>()
                : chargeBackModel.getPhotos();
        imageUrls.clear();

        for (ChargeBackMoneyModel.PhotosBean photo : photos) {
            CommodityImageModel imageModel = new CommodityImageModel();
            imageModel.setImage_url(photo.getImage());
            // imageModels and imageUrls are filled in the same order, so a photo's adapter
            // position is also its index in imageUrls, which bindItem relies on.
            imageModels.add(imageModel);
            imageUrls.add(photo.getImage());
        }

        imageAdapter.setItems(imageModels);
    }

    // 预览图片
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object o, int position) {
        // The viewer gets the URL list and the tapped position as a string; tapping the second
        // photo, for example, sends "1".
        Map map = new HashMap<>();
        map.put(ViewBigPicActivity.LIST, imageUrls);
        map.put(ViewBigPicActivity.POSITION, position + "");
        startActivity(ViewBigPicActivity.class, map);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {

        // Only the detail and processing request codes are handled; replies with other codes are
        // ignored.
        switch (baseModel.getRequestcode()) {
            case "rq_refund_detials":   // 退款信息详情
                chargeBackModel = (ChargeBackMoneyModel) baseModel.getResponse();
                bindRefundDetail();
                break;
            case "rq_refund_processing":    // 退款处理结果
                showToast((String) baseModel.getResponse());
                // MaterialOrderInfoActivity opens this screen with request code 37, and RESULT_OK
                // tells it the refund decision went through.
                setResult(RESULT_OK);
                finish();
                break;
        }


    }
}
