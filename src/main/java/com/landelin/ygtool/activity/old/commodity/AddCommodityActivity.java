/*
 * Screen that edits one commodity line or adds one, in one of three modes chosen by the static
 * operationType: editing an order line (its count, and for user types 5 and 6 also name, model and
 * price), adding goods to an existing order, or creating a cart order. getIntentData must run
 * before findIds, which reads editMode, and findIds before initViews, which fills the bound views
 * from the commodity through bindCommodity. Tapping the add button checks the count, builds a JSON
 * string by hand and sends it through ProtocolBill. onTaskSuccess then copies the input values and
 * the server's fields into commodity, returns it as the "data" extra with RESULT_OK and finishes.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DebugLogger;
import com.landelin.ygtool.widgets.CommonTitleBar;

import org.json.JSONObject;

import java.util.Locale;

/**
 * 添加商品
 */
public class AddCommodityActivity extends BaseNetActivity implements
        View.OnClickListener {
    /**
     * The strings start empty so a model field left blank shows as empty text; bindCommodity only
     * overwrites them with non-empty values.
     */
    private String originalAmount = "", name = "", model = "", amount = "", price = "", orderId = "";
    /**
     * Static and shared by every instance, so it is set from outside before the screen opens;
     * onClick treats any value other than 1, 2 or 3 by just closing the dialog.
     */
    public static int operationType = 1;// 1是修改订单列表的数量,2是添加商品到订单列表,3是生成订单（购物车）
    /**
     * Stays true only when the intent carried a commodity; findIds uses it to pick the title.
     */
    private boolean editMode = true;
    CommodityModel commodity;
    private TextView nameView, modelView;
    TextView countView, priceView, totalView;// 数量与价格
    private View addButton;

    public AddCommodityActivity() {
        super(R.layout.act_add_commodity);
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            commodity = (CommodityModel) getIntent().getSerializableExtra(
                    "data");
        }
        // A missing extra, or one that is null, ends here with an empty model, so the rest of the
        // class can use commodity without a null check.
        if (commodity == null) {
            editMode = false;
            commodity = new CommodityModel();
        }
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        if (editMode) {
            mTitle.setTitle("编辑商品");
        } else {
            mTitle.setTitle("添加商品");
        }
        nameView = (TextView) findViewById(R.id.et_name);
        modelView = (TextView) findViewById(R.id.et_model);
        countView = (TextView) findViewById(R.id.et_count);
        priceView = (TextView) findViewById(R.id.et_price);
        totalView = (TextView) findViewById(R.id.tv_money);
        addButton = findViewById(R.id.tv_add);
    }

    @Override
    public void initViews() {
        bindCommodity(commodity);
        // Moves the cursor to the end of the prefilled count so typing appends to it.
        Editable editable = (Editable) countView.getText();
        Selection.setSelection(editable, editable.length());
        countView.addTextChangedListener(new PriceTextWatcher(this));
        priceView.addTextChangedListener(new TotalPriceWatcher(this));
        // Name and model are locked for user type 1 and for any commodity with a real goods id:
        // goods_id "57" locks them, while "0" or empty leaves them editable.
        if (1 == getNowType()
                || (commodity.getGoods_id() != null && !commodity.getGoods_id().isEmpty() && !"0".equals(commodity.getGoods_id()))) {
            nameView.setEnabled(false);
            modelView.setEnabled(false);
        }
        // Only user types 5 and 6 may change the price; these are the same types whose edits in
        // onClick send price, name and model.
        if (5 != getNowType() && 6 != getNowType()) {
            priceView.setEnabled(false);
        }
        // Both fields filled means the model supplied amount and price. The total multiplies the
        // values shown, the discount price where there is one: amount "3" and price "12.5" give
        // 37.50.
        if (!countView.getText().toString().isEmpty() && !priceView.getText().toString().isEmpty()) {
            totalView.setText("总价：￥"
                    + String.format(Locale.ROOT, "%.2f", Double.parseDouble(countView.getText().toString()) * Double.parseDouble(priceView.getText().toString()) * 1));
        } else {
            totalView.setText("总价：￥0.00");
        }
        addButton.setOnClickListener(this);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        DebugLogger.error("result", baseModel.getError());
        // Each branch matches a request sent from onClick; a response with any other request code
        // changes nothing and leaves the screen open.
        if ("rq_edit_order".equals(baseModel.getRequestcode())) {
            // The response supplies only the deposit; the other fields come from the inputs as
            // they stand when the reply arrives.
            CommodityModel preCommodity = (CommodityModel) baseModel
                    .getResponse();
            Intent intent = new Intent();
            commodity.setName(nameView.getText().toString());
            commodity.setModel(modelView.getText().toString());
            commodity.setAmount(countView.getText().toString());
            commodity.setPrice(priceView.getText().toString());
            commodity.setDeposit(preCommodity.getDeposit());
            intent.putExtra("data", commodity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("rq_order_goods_add".equals(baseModel
                .getRequestcode())) {
            // The server's new goods id becomes both the local id and the order line id, which is
            // the id onClick sends when an order line's count is edited.
            UserModel userModel = (UserModel) baseModel.getResponse();
            Intent intent = new Intent();
            commodity.setId(userModel.getGoods_id());
            commodity.setGoods_id(commodity.getGoods_id());
            commodity.setOrder_goods_id(userModel.getGoods_id());
            commodity.setName(nameView.getText().toString());
            commodity.setModel(modelView.getText().toString());
            commodity.setAmount(countView.getText().toString());
            commodity.setPrice(priceView.getText().toString());
            intent.putExtra("data", commodity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if ("rq_add_order".equals(baseModel.getRequestcode())) {
            // Besides the inputs, the new order's id, number, deposit, company, draw record and
            // address list from the response are stored, so the caller gets back the full order.
            Intent intent = new Intent();
            UserModel userModel = (UserModel) baseModel.getResponse();
            commodity.setGoods_id(userModel.getGoods_id());
            commodity.setOrder_id(userModel.getOrder_id());
            commodity.setName(nameView.getText().toString());
            commodity.setModel(modelView.getText().toString());
            commodity.setAmount(countView.getText().toString());
            commodity.setPrice(priceView.getText().toString() + "");
            commodity.setDeposit(userModel.getDeposit());
            commodity.setOrder_sn(userModel.getOrder_sn());
            commodity.setCompany_id(userModel.getBusinessid());
            commodity.setDraw_record_id(userModel.getDraw_record_id());
            commodity.setDraw_record_name(userModel.getDraw_record_name());
            commodity.setAddress_list(userModel.getAddress_list());
            intent.putExtra("data", commodity);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Called once from initViews, after findIds has bound the views.
     */
    private void bindCommodity(CommodityModel commodity) {
        if (commodity != null) {
            orderId = commodity.getOrder_id();
            if (!TextUtils.isEmpty(commodity.getName())) {
                name = commodity.getName();
            }
            if (!TextUtils.isEmpty(commodity.getModel())) {
                model = commodity.getModel();
            }
            if (!TextUtils.isEmpty(commodity.getAmount())) {
                amount = commodity.getAmount();
            }
            // The discount price wins when it parses above zero: price "20" with discount "15"
            // shows 15, while a discount of "0" or an empty one keeps 20.
            if (!TextUtils.isEmpty(commodity.getPrice()) && (TextUtils.isEmpty(commodity.getDiscount_price()) || Double.parseDouble(commodity.getDiscount_price()) <= 0)) {
                price = commodity.getPrice();
            } else if (!TextUtils.isEmpty(commodity.getDiscount_price()) && Double.parseDouble(commodity.getDiscount_price()) > 0) {
                price = commodity.getDiscount_price();
            }
        }
        nameView.setText(name);
        modelView.setText(model);
        // The amount is shown as a whole number by truncation: "3.0" shows 3 and "2.7" shows 2.
        countView.setText(amount.isEmpty() ? "" : "" + (int) Double.parseDouble(amount));
        if (price != null && !price.isEmpty()) {
            // Multiplying and then dividing by 100 leaves the parsed value, so this only reformats
            // through Double's string form: "12.50" shows "12.5" and "8" shows "8.0".
            priceView.setText(Double.parseDouble(price) * 100 / 100 + "");
        } else {
            // With no price at all, the model price becomes "0.00" and the input stays empty, with
            // a hint that the supplier fills it in.
            commodity.setPrice("0.00");
            priceView.setHint("价格由供应商填写");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:// 编辑列表修改
                // The dialog opens before validation. The paths that send nothing but stay open
                // (an empty count, an unknown type, a cart line with an order id) close it with
                // dissDialog.
                showDialog();
                if (checkAmount()) {
                    if (operationType == 1) {// 编辑订单列表的数量
                        amount = commodity.getAmount();
                        price = commodity.getPrice();
                        // Nothing is sent unless the count text differs from originalAmount or the
                        // price text differs from the model's stored price; otherwise the screen
                        // just closes.
                        if (!originalAmount.equals(countView.getText()
                                .toString())
                                || !price.equals(priceView.getText().toString())) {
                            // Type 1 can only change the count, so only the order line id and the
                            // new count are sent.
                            if (getNowType() == 1) {
                                isControl.add(false);
                                ProtocolBill.getInstance().editOrderAmount(this,
                                        commodity.getOrder_goods_id(),
                                        countView.getText().toString());
                            } else if (6 == getNowType() || 5 == getNowType()) {

                                // This local amount shadows the field and holds the whole JSON
                                // body; name and model go through JSONObject.quote so quotes and
                                // backslashes are escaped, while order id, price and count are
                                // placed raw between quotes.
                                String amount = "{\"order_id\":\"" + commodity.getOrder_id() + "\",\"name\":" +
                                        JSONObject.quote(nameView.getText().toString()) + ",\"model\":" + JSONObject.quote(modelView.getText().toString()) + ",\"price\":\"" +
                                        priceView.getText().toString() + "\",\"amount\":\"" + countView.getText().toString() + "\"}";
                                isControl.add(false);
                                ProtocolBill.getInstance().editCompanyOrderGoods(this, commodity.getOrder_goods_id(), amount, commodity.getOrder_id());
                            } else {
                                dissDialog();
                            }
                        } else {
                            finish();
                        }
                    } else if (operationType == 2) {// 添加商品到订单列表
                        // goods_id falls back to 0 when the model has no order line id, giving
                        // "goods_id":"0"; image_path is the model's thumb.
                        String arrayAdd = "{\"goods_id\":\""
                                + (TextUtils.isEmpty(commodity.getOrder_goods_id()) ? 0
                                : commodity.getOrder_goods_id())
                                + "\",\"order_id\":\""
                                + commodity.getOrder_id()
                                + "\",\"name\":"
                                + JSONObject.quote(nameView.getText().toString())
                                + ",\"amount\":\""
                                + countView.getText().toString()
                                + "\",\"price\":\""
                                + priceView.getText().toString()
                                + "\",\"model\":"
                                + JSONObject.quote(modelView.getText().toString())
                                + ",\"image_path\":\"" + commodity.getThumb() + "\"}";
                        isControl.add(false);
                        ProtocolBill.getInstance().addOrderGoods(this, arrayAdd);
                    } else if (operationType == 3) {// 预生成订单（购物车）
                        // The cart order is built only while the model has no order id; otherwise
                        // nothing is sent and the dialog closes.
                        if (commodity.getOrder_id() == null) {
                            // A one-element JSON array carrying the line's id, count, price, name,
                            // model and image.
                            String addData = "[{" + "\"goods_id\":\""
                                    + commodity.getOrder_goods_id()
                                    + "\",\"amount\":\""
                                    + countView.getText().toString()
                                    + "\",\"price\":\""
                                    + priceView.getText().toString()
                                    + "\",\"name\":"
                                    + JSONObject.quote(nameView.getText().toString())
                                    + ",\"model\":"
                                    + JSONObject.quote(modelView.getText().toString())
                                    + ",\"image_path\":\"" + commodity.getThumb() + "\"}]";

                            isControl.add(false);
                            // The order price follows the same rule as bindCommodity (the discount
                            // price when above zero, else the model price) but is read from the
                            // model, not from the price input.
                            String price = commodity.getPrice();
                            if (!TextUtils.isEmpty(commodity.getDiscount_price())
                                    && Double.parseDouble(commodity.getDiscount_price()) > 0) {
                                price = commodity.getDiscount_price();
                            }

                            // Type 6 users order under their owner id; all other types order under
                            // their own user id.
                            String supplierId = getNowUser().getUserid();
                            if (getNowType() == 6) {
                                supplierId = getNowUser().getOwner_id();
                            }
                            // The address object uses the name input as consignee and the model's
                            // address, with country "0" and the other fields empty.
                            ProtocolBill.getInstance().addOrder(this,
                                    supplierId,
                                    commodity.getCompany_id(),
                                    "{\"consignee\":" + JSONObject.quote(nameView.getText().toString()) +
                                            ",\"country\":\"" + "0" + "\",\"province\":\"" + ""
                                            + "\",\"city\":\"" + "" + "\",\"district\":\""
                                            + "" + "\",\"address\":\"" + commodity.getAddress()
                                            + "\",\"zipcode\":\"" + "" + "\",\"mobile\":\""
                                            + "" + "\"}", "", price, addData, "1", "");
                        } else {
                            dissDialog();
                        }
                    } else {
                        dissDialog();
                    }
                } else {
                    dissDialog();
                }
                break;
        }
    }

    /**
     * Checks only that a count was entered: "0" or any other non-empty text passes, and an empty
     * field shows a toast asking for an amount.
     */
    private boolean checkAmount() {
        boolean isOk = true;
        if (countView.getText().toString().isEmpty()) {
            isOk = false;
            showToast("请输入数额");
        }
        return isOk;
    }

}
