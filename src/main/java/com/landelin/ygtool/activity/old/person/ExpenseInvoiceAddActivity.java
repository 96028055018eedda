/*
 * Runs the form that adds a fee-list item (type "1") or edits one (type "2"). The intent supplies
 * the ids and, when editing, the current values. initViews asks ProtocolBill for the fee
 * categories, and the reply fills both category lists and shows the name of the current category.
 * The save button validates the form and sends every field to saveFeesList. Each server reply
 * comes back through onTaskSuccess, keyed by request code; a save or delete reply ends the screen
 * with RESULT_OK.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.FeesCategoryModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ExpenseInvoiceAddActivity extends BaseNetActivity implements View.OnClickListener {
    private LinearLayout typeLayout;
    private TextView typeSelectText;
    private EditText nameEdit;
    private EditText quantityEdit;
    private TextView totalText;
    private TextView saveText;
    private String processCategory = "";
    private String name;
    private String price;
    private String quantity;
    private String amount;
    private String type;
    /**
     * Filled from the same reply and in the same order as categories, so a row index from the
     * category dialog also points to the matching entry here.
     */
    private ArrayList<FeesCategoryModel> categoryList = new ArrayList<>();
    String listId;
    String projectId;
    ArrayList<FeesCategoryModel> categories;
    TextView typeText;
    EditText priceEdit;
    String selectedProcess = "";

    public ExpenseInvoiceAddActivity() {
        super(R.layout.activity_expense_invoice_add);
    }


    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Expects a serializable HashMap under "data" whose values are Strings; a key that is
            // absent leaves its field null, which also replaces the "" default of processCategory.
            HashMap<String, Object> dat = (HashMap<String, Object>) getIntent().getExtras().getSerializable("data");
            projectId = (String) dat.get("project_id");
            listId = (String) dat.get("list_id");
            processCategory = (String) dat.get("process_category");
            name = (String) dat.get("name");
            price = (String) dat.get("price");
            quantity = (String) dat.get("quantity");
            amount = (String) dat.get("amount");
            type = (String) dat.get("type");
        }
    }

    @Override
    public void findIds() {
        typeLayout = (LinearLayout) findViewById(R.id.ll_fee_type);
        typeText = (TextView) findViewById(R.id.tv_fee_type);
        typeSelectText = (TextView) findViewById(R.id.tv_fee_type_select);
        nameEdit = (EditText) findViewById(R.id.et_fee_name);
        priceEdit = (EditText) findViewById(R.id.et_fee_price);
        quantityEdit = (EditText) findViewById(R.id.et_fee_number);
        totalText = (TextView) findViewById(R.id.et_fee_total);
        saveText = (TextView) findViewById(R.id.tv_fee_save);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        typeLayout.setOnClickListener(this);
        saveText.setOnClickListener(this);
        categories = new ArrayList<>();
        // Any other type value leaves the title and button text unset, and a later save sends
        // nothing because onClick checks the same two values.
        if ("1".equals(type)) {    //新增
            mTitle.setTitle("新增");
            saveText.setText("添加");
        } else if ("2".equals(type)) {   //编辑
            mTitle.setTitle("编辑");
            mTitle.setRightText("删除");
            mTitle.getRightText().setOnClickListener(new ExpenseInvoiceAddSubmitListener(this));
            saveText.setText("修改");
            nameEdit.setText(name);
            priceEdit.setText(price);
            quantityEdit.setText(quantity);
            totalText.setText(amount);
        }
        isControl.add(false);
        showDialog();
        // The reply arrives as "rq_fees_list_category"; until then categories is the empty list
        // made above, so the category dialog has no rows.
        ProtocolBill.getInstance().getFeesCategories(this);
        priceEdit.addTextChangedListener(new ExpenseAmountTextWatcher(this, priceEdit));
        quantityEdit.addTextChangedListener(new ExpenseAmountTextWatcher(this, quantityEdit));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs only for touches that no child view consumed, and hides the keyboard on the first
        // contact of the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Multiplies the price and quantity text as BigDecimal, so no binary rounding occurs; the
     * scale of the product is the sum of both scales.
     */
    final void updateTotal() {
        String price = priceEdit.getText().toString();
        String number = quantityEdit.getText().toString();
        try {
            BigDecimal p = new BigDecimal(price);
            BigDecimal n = new BigDecimal(number);
            // Example: "2.50" times "3" gives 7.50, which is written to the total field as "7.50".
            BigDecimal summary = p.multiply(n);
            String sum = summary + "";
            totalText.setText(sum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_fees_list".equals(model.getRequestcode())) {
            showToast((String) model.getResponse());
            setResult(RESULT_OK);
            finish();
        } else if ("rq_fees_list_category".equals(model.getRequestcode())) {
            // Builds an id to process-name map; if ids repeat, the later entry wins, and an
            // unknown processCategory gives null, which the TextView shows as empty.
            categories = (ArrayList<FeesCategoryModel>) model.getResponse();
            categoryList.clear();
            categoryList.addAll(categories);
            HashMap<String, String> categoryHashMap = new HashMap<>();
            for (FeesCategoryModel category : categories) {
                categoryHashMap.put(category.getId(), category.getProcess());
            }
            typeText.setText(categoryHashMap.get(processCategory));
        } else if ("rq_delete_fees_list".equals(model.getRequestcode())) {
            showToast((String) model.getResponse());
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Starts at -1, so a save without a pick from the dialog keeps the processCategory it already has.
     */
    int selectedIndex = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fee_type:
                // Row i of the dialog is the process name of categories.get(i), the same index
                // used for categoryList.
                String[] categoriesStr = new String[categories.size()];
                for (int i = 0; i < categories.size(); i++) {
                    categoriesStr[i] = categories.get(i).getProcess();
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("选择类别");
                dialog.setItems(categoriesStr, new ExpenseCategorySelectListener(this));
                dialog.show();
                break;
            case R.id.tv_fee_save:
                // A pick from the dialog replaces the processCategory received in the intent before any check runs.
                if (selectedIndex >= 0 && selectedIndex < categoryList.size()) {
                    processCategory = categoryList.get(selectedIndex).getId();
                }
                // The checks run in order and stop at the first failure: category text, then name,
                // then price. The price is rejected when it is empty or exactly "0", "0.0" or
                // "0.00"; any other text passes.
                if (typeText.getText().toString().isEmpty()) {
                    showToast("请选择类别");
                } else if (nameEdit.getText().toString().isEmpty()) {
                    showToast("请输入清单名称");
                } else if (!priceEdit.getText().toString().isEmpty() &&
                        !"0".equals(priceEdit.getText().toString()) &&
                        !"0.0".equals(priceEdit.getText().toString()) &&
                        !"0.00".equals(priceEdit.getText().toString())) {
                    // Rejects an empty quantity and any quantity whose trimmed text starts with
                    // '0', such as "0", "05" or "0.5".
                    if (!quantityEdit.getText().toString().isEmpty() &&
                            !(quantityEdit.getText().toString().trim().indexOf('0') == 0)) {
                        // Both branches send the same fields and differ only in the first
                        // argument, which repeats the screen type.
                        if ("1".equals(type)) {
                            ProtocolBill.getInstance().saveFeesList(this, "1", listId, projectId,
                                    processCategory,
                                    nameEdit.getText().toString(), priceEdit.getText().toString(),
                                    quantityEdit.getText().toString(), totalText.getText().toString());
                        } else if ("2".equals(type)) {
                            ProtocolBill.getInstance().saveFeesList(this, "2", listId, projectId,
                                    processCategory,
                                    nameEdit.getText().toString(), priceEdit.getText().toString(),
                                    quantityEdit.getText().toString(), totalText.getText().toString());
                        }
                    } else {
                        showToast("请输入数量并且数量大于0");
                    }
                } else {
                    showToast("请输入单价并且单价大于0");
                }
                break;
        }
    }
}
