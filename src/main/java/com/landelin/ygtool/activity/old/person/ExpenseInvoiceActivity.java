/*
 * Shows a project's fee list, using the project id from "data". It shows a total and one expanded
 * group of fee items for each key in the reply's fees_list map. Group titles come from the
 * process_category entries, or from the key itself when no entry matches. Users of current type 2
 * get an add action instead of the "seen" button. Other users can tap "seen", which reports the
 * list as viewed and disables the button. Pull-down refresh and request code 46 both call
 * loadExpenses again.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ExpenseGroupAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ExpenseGroupModel;
import com.landelin.ygtool.model.ExpenseModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpenseInvoiceActivity extends BaseNetActivity implements
        OnClickListener {

    private TextView totalText, seeText;
    private ExpandableListView expenseList;
    private ArrayList<ExpenseGroupModel> groups;
    private ExpenseModel expenseInfo;
    private ExpenseGroupAdapter expenseAdapter;
    String intentData;
    private PullToRefreshView refreshView;

    public ExpenseInvoiceActivity() {
        super(R.layout.activity_expense_invoice);
    }

    @Override
    public void getIntentData() {
        // Reads the id through getExtras(), so the intent must carry extras when the screen
        // starts.
        intentData = (String) getIntent().getExtras().getSerializable("data");
    }

    @Override
    public void findIds() {
        totalText = (TextView) findViewById(R.id.tv_total);
        seeText = (TextView) findViewById(R.id.tv_see);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        expenseList = (ExpandableListView) findViewById(R.id.elv_list);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle(R.string.ui_fee);
        // For type 2 the seen button is hidden and gets no click listener; every other type gets
        // the listener.
        if (getNowType() == 2) {
            mTitle.setRightText(R.string.ui_fee_add);
            mTitle.getRightText().setOnClickListener(new ExpenseInvoiceAddListener(this));
            seeText.setVisibility(View.GONE);
        } else {
            seeText.setOnClickListener(this);
        }

        groups = new ArrayList<ExpenseGroupModel>();
        expenseAdapter = new ExpenseGroupAdapter(this, groups);
        // The adapter receives the same project id that is used to load the fees.
        expenseAdapter.projectId = intentData;
        expenseList.setAdapter(expenseAdapter);
        expenseList.setFocusable(false);
        expenseList
                .setOnGroupClickListener(new ExpenseInvoiceGroupClickListener(this)
                );

        refreshView.setVisibility(View.VISIBLE);
        // 下拉刷新
        refreshView.setOnHeaderRefreshListener(new ExpenseInvoiceRefreshListener(this)
        );
        refreshView.onHeaderRefreshComplete();

        loadExpenses();
    }


    public void loadExpenses() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getFeesList(this, intentData);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {

        if ("rq_select_fees_list".equals(baseModel.getRequestcode
                ())) {
            expenseInfo = (ExpenseModel) baseModel.getResponse();
            // The total is the project amount with a "￥" prefix.
            totalText.setText("￥" + expenseInfo.getAmount().getProject_amount
                    ());
            // An accept_status of "1" means the list was already viewed, so the button is shown as
            // done when the data loads.
            if ("1".equals(expenseInfo.getAmount
                    ().getAccept_status())) {
                showViewedState();
            }

            groups.clear();
            // Maps each process_category value to its process name. For example, a fees key "A"
            // with a matching entry named "X" becomes group "X"; a key with no match keeps "A" as
            // its title.
            HashMap<String, String> process = new HashMap<>();
            for (ExpenseGroupModel m : expenseInfo.getProcess_category()) {
                process.put(m.getProcess_category(), m.getProcess());
            }
            // Group order follows the key order of the map returned by getFees_list.
            for (String key : expenseInfo.getFees_list().keySet()) {
                ExpenseGroupModel g = new ExpenseGroupModel();
                g.setProcess(process.get(key) == null ? key : process.get(key));
                g.setChild((ArrayList) expenseInfo.getFees_list().get(key));
                groups.add(g);
            }
            expenseAdapter.notifyDataSetChanged();
            // Groups are expanded only after notifyDataSetChanged, so the list already knows about
            // them.
            for (int i = 0; i < groups.size(); i++) {
                expenseList.expandGroup(i);
            }
        } else if ("rq_set_fees_list_status".equals(baseModel
                .getRequestcode())) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see:
                isControl.add(false);
                showDialog();
                ProtocolBill.getInstance().setFeesListStatus(this,
                        getNowUser().getUserid(), intentData);
                // The viewed state is shown right away, without waiting for the reply; the
                // rq_set_fees_list_status branch does nothing further.
                showViewedState();
                break;
            default:
                break;
        }
    }

    /**
     * Types 1 and 2 get their own label. For any other type the label stays the same, but the
     * background still changes and clicks are still turned off.
     */
    public void showViewedState() {
        if (1 == getNowType()) {
            seeText.setText("我已查看");
        } else if (2 == getNowType()) {
            seeText.setText("业主已查看");
        }

        seeText.setBackgroundResource(R.color.bg_act);
        seeText.setClickable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; only then does code 46 with RESULT_OK reload
        // the fees.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 46:
                    loadExpenses();
                    break;
                default:
                    break;
            }
        }
    }
}
