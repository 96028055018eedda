/*
 * Lists the decoration packages of one user and opens a web page for the one tapped. userId comes
 * from the "user_id" entry of the "data" map, or from the logged-in user when there is no map.
 * loadCombos requests the list, and onTaskSuccess replaces the adapter's contents with each reply.
 * Both pull directions reload the whole list. A tap also sends a view update, and its reply
 * reloads the list again.
 */
package com.landelin.ygtool.activity.company.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.landelin.ygtool.adapter.ArticleMoreAdapter2;
import com.landelin.ygtool.activity.BaseNetActivity;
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

public class FitmentComboActivity extends BaseNetActivity implements
        AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener {

    private ListView comboList;
    private PullToRefreshView refreshView;

    private ArticleMoreAdapter2 comboAdapter;
    /**
     * Backing list held by comboAdapter. It is changed in place with clear and addAll rather than
     * replaced, so the adapter keeps seeing it.
     */
    private List<ArticleMoreModel> combos;
    private List<ArticleMoreModel> fetchedCombos;
    private String userId;

    public FitmentComboActivity() {
        super(R.layout.activity_fitment_combo);
    }

    @Override
    public void findIds() {
        super.findIds();
        comboList = (ListView) findViewById(R.id.lv_combo);
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
    }

    @Override
    public void getIntentData() {
        if (getIntent().getSerializableExtra("data") != null) {
            // The "data" extra must be a HashMap of strings. If there is neither an extra nor a
            // logged-in user, userId stays null.
            userId = (String) (((HashMap<String, String>) getIntent()
                    .getSerializableExtra("data")).get("user_id"));
        } else if (getNowUser() != null) {
            userId = getNowUser().getUserid();
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("装修套餐");
        comboList.setOnItemClickListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setOnHeaderRefreshListener(this);

        combos = new ArrayList<ArticleMoreModel>();
        comboAdapter = new ArticleMoreAdapter2(this, combos);
        comboList.setAdapter(comboAdapter);
        loadCombos();
    }

    private void loadCombos() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getCombinations(this, userId);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The refresh indicator is closed straight away instead of waiting for the reply. The
        // footer does the same and reloads from the start, since no page number is sent.
        view.onHeaderRefreshComplete();
        loadCombos();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onFooterRefreshComplete();
        loadCombos();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", combos.get(position).getId());
        if (getNowUser() == null)
            map.put("uid", "");
        else
            map.put("uid", getNowUser().getUserid());
        // The view count is raised locally before the server replies, so "7" shows as "8" at once.
        // It must parse as a long.
        combos.get(position).setView(
                "" + (Long.parseLong(combos.get(position).getView()) + 1));

        // Guests send "2" in place of a user id. The reply arrives as "rq_laud_view_remark", which
        // shows its message and reloads the list.
        ProtocolBill.getInstance().updateLikeViewRemark(this,
                getNowUser() == null ? "2" : getNowUser().getUserid(),
                combos.get(position).getId(), "2", "0");
        comboAdapter.notifyDataSetChanged();
        // The web page is opened with request code 54, which this class does not handle.
        startActivityForResult(MyWebActivity.class, map, 54);
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_combination".equals(baseModel.getRequestcode())) {// 装修套餐
            fetchedCombos = (ArrayList<ArticleMoreModel>) baseModel
                    .getResponse();
            // Each reply replaces the list fully, so data fetched earlier is not kept.
            combos.clear();
            combos.addAll(fetchedCombos);
            comboAdapter.notifyDataSetChanged();
        } else if ("rq_laud_view_remark"
                .equals(baseModel.getRequestcode())) {
            showToast((String) baseModel.getResponse());
            loadCombos();
        }
    }
}
