/*
 * Lists decoration cases for one user and type, ten per page, and opens a tapped case in the web
 * screen. getIntentData must run before initViews, because the first request uses the user id and
 * type read from the intent. The refresh callbacks and the response handler share page and the
 * cases list; new results are merged in without duplicates.
 */
package com.landelin.ygtool.activity.all.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.ArticleMoreAdapter;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ArticleMoreModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有装修案例
 *
 */
public class DecorationCaseAllActivity extends BaseNetActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private String userId;
    private String type;
    private int pageSize;

    private PullToRefreshView refreshView;
    private ListView listView;

    private List<ArticleMoreModel> cases;
    private List<ArticleMoreModel> fetchedCases;
    private ArticleMoreAdapter adapter;
    private HashMap<String, String> clickParams;
    private int page;

    public DecorationCaseAllActivity() {
        super(R.layout.act_decoration_case_all);
    }

    @Override
    public void getIntentData() {
        // The intent must carry a HashMap under "data"; without it map is null and both lookups
        // throw.
        HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        userId = map.get("user_id");
        type = map.get("type");
    }

    @Override
    public void findIds() {
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (ListView) findViewById(R.id.lv_decorate);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("装修案例");
        page = 0;
        pageSize = 10;
        listView.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        cases = new ArrayList<>();
        adapter = new ArticleMoreAdapter(this, cases);
        listView.setAdapter(adapter);
        // The list was just created, so this clear has no effect on the first load.
        cases.clear();
        loadCases();
    }

    /**
     * 从后台加载数据,
     */
    private void loadCases() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().loadMoreArticles(this, userId, type, "", page, pageSize);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_article_more".equals(model.getRequestcode())) {
            fetchedCases = ((ArrayList<ArticleMoreModel>) model.getResponse());
            if (fetchedCases.size() < 1) {
                showToast("没有更多数据！");
            } else {
                for (int i = 0; i < fetchedCases.size(); i++) {
                    // Duplicates are skipped using contains, which relies on the model's equals,
                    // so reloading a page that is already shown adds nothing.
                    if (!cases.contains(fetchedCases.get(i))) {
                        cases.add(fetchedCases.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if ("rq_laud_view_remark".equals(model.getRequestcode())) {
            // After a view report is acknowledged, the current page is requested again; the
            // duplicate check above stops the existing rows from doubling.
            loadCases();//重新加载一下列表
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        clickParams = new HashMap<>();
        clickParams.put("id", cases.get(position).getId());
        if (getNowUser() == null) {
            clickParams.put("uid", "");
        } else {
            clickParams.put("uid", getNowUser().getUserid());
        }
        // The view count string is parsed as a long, incremented and stored back, so "9" becomes
        // "10", before the list is refreshed.
        cases.get(position).setView((Long.parseLong(cases.get(position).getView()) + 1) + "");
        ProtocolBill.getInstance().updateLikeViewRemark(this, getNowUser() == null ? "2" :
                getNowUser().getUserid(), cases.get(position).getId(), "2", "0");
        adapter.notifyDataSetChanged();
        // Opens the case in MyWebActivity with the id and uid (empty for guests) under request
        // code 54.
        startActivityForResult(MyWebActivity.class, clickParams, 54);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Moves to the next page without clearing, so results are appended in onTaskSuccess.
        page++;
        pageSize = 10;
        loadCases();
        view.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        view.onHeaderRefreshComplete();
        // Header refresh empties the list and notifies the adapter at once, so the old rows
        // disappear before page 0 is requested again.
        cases.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadCases();
    }

}
