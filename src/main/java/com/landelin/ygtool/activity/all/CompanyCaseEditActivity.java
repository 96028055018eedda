/*
 * Lists the owner's decoration cases or packages, chosen by the int "data" extra, in a swipe-menu
 * list with pull-to-refresh. Every change ends in loadCases: the add button and the edit swipe
 * button return through request code 56, a delete response reloads, and a header pull reloads.
 * onTaskSuccess copies either the cases or the packages from the one management response into
 * articles, which the adapter shows.
 */
package com.landelin.ygtool.activity.all;

import android.content.Intent;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ArticleListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.model.CompanyArticleManage;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CompanyCaseEditActivity extends BaseNetActivity implements PullToRefreshView.OnHeaderRefreshListener {

    private SwipeMenuListView caseList;
    private ArticleListAdapter caseAdapter;
    private PullToRefreshView refreshView;

    public static int TYPE_CASE = 1;
    public static int TYPE_PACKAGE = 2;

    /**
     * Any value other than TYPE_CASE gets the package title, but only TYPE_CASE or TYPE_PACKAGE
     * fills the list, so 0 (a missing extra) shows an empty package list.
     */
    int type;

    public CompanyCaseEditActivity() {
        super(R.layout.activity_case_edit);
    }

    @Override
    public void getIntentData() {
        type = getIntent().getIntExtra("data", 0);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        // type must already have been read by getIntentData here; otherwise the title is chosen
        // from the default 0.
        if (type == TYPE_CASE)
            mTitle.setTitle("装修案例");
        else
            mTitle.setTitle("装修套餐");
        mTitle.setRightText("新增");
        mTitle.getRightText().setOnClickListener(new AddCaseClickListener(this));
        caseList = (SwipeMenuListView) findViewById(R.id.lv_case);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
    }

    @Override
    public void initViews() {
        articles = new ArrayList<>();
        refreshView.setOnHeaderRefreshListener(this);
        loadCases();

        caseAdapter = new ArticleListAdapter(this, articles);
        caseList.setAdapter(caseAdapter);

        // step 1. create a MenuCreator
        CaseMenuCreator creator = new CaseMenuCreator(this);
        // set creator
        caseList.setMenuCreator(creator);

        // step 2. listener item click event
        caseList.setOnMenuItemClickListener(new CaseMenuItemClickListener(this));
        caseList.setOnItemClickListener(new CompanyCaseItemClickListener(this));

    }

    /**
     * Package-private so that CaseMenuItemClickListener can read the article id at a swiped
     * position. After initViews it is only cleared and refilled, never replaced.
     */
    List<ArticleMoreModel> articles;

    public void confirmDelete(final int position) {
        DialogUtil.createAlertDialog(this,
                "删除",
                "确认删除",
                "确定",
                "取消", new ArticleDeleteClickListener(this, position))
                .show();
    }

    private void loadCases() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getArticleManage(this, getNowUser()
                .getOwner_id());
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_companymanage".equals(result.getRequestcode())) {
            CompanyArticleManage cases = (CompanyArticleManage) result.getResponse();
            articles.clear();
            // A null cases or packages list from the server counts as empty, so the list just
            // clears.
            if (type == TYPE_CASE)
                articles.addAll(cases.getCases() == null ? new ArrayList<>() : cases.getCases());
            else if (type == TYPE_PACKAGE)
                articles.addAll(cases.getPackages() == null ? new ArrayList<>() : cases.getPackages());
            caseAdapter.notifyDataSetChanged();
        } else if ("rq_del_article".equals(result.getRequestcode())) {
            // After a delete the whole list is fetched again; the row is not removed locally.
            loadCases();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 56) {
            loadCases();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The refresh header closes at once, and the new data arrives later through onTaskSuccess.
        view.onHeaderRefreshComplete();
        loadCases();
    }
}
