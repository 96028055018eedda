/*
 * Shows the store-mall home page as one vertical list mixing banner news, set categories, an
 * empty-string entry, recommendations and products, and opens a matching screen for each tapped
 * entry. A refresh first requests the adverts, and only the advert reply requests the mall home,
 * so the two loads always run in that order. The mall reply then rebuilds the list. Tapping the
 * search bar opens MaterialsDisplayActivity with no argument.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaterialsStoreAdapter;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.MaterialsClassifyModel;
import com.landelin.ygtool.model.MaterialsStoreModel;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.StoreMallModel;
import com.landelin.ygtool.sdk.net.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialsStoreActivity extends BaseNetActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        MaterialsStoreAdapter.OnItemClickListener {
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MaterialsStoreAdapter storeAdapter;
    /**
     * Flat list handed to the adapter: the news list, the classify list, an empty string and the
     * recommend list take one slot each, followed by one slot per store item.
     */
    private List<Object> items;
    private List<NewsModel> news;
    private List<MaterialsClassifyModel> classifies;
    private List<MaterialsRecommendModel> recommends;
    private List<MaterialsStoreModel> stores;
    private StoreMallModel mallModel;

    private View backView;
    private View searchView;

    private EditText titleSearch;

    public MaterialsStoreActivity() {
        super(R.layout.act_materials_store);
    }

    /**
     * Null lists are first swapped for empty ones, then the mall reply, when present, supplies the
     * sets, adverts and goods. The list is cleared and rebuilt each time, so a refresh never
     * duplicates entries. Example: with 3 goods the adapter gets 7 items.
     */
    private void refreshItems() {
        if (news == null) {
            news = new ArrayList<>();
        }
        if (classifies == null) {
            classifies = new ArrayList<>();
        }
        if (recommends == null) {
            recommends = new ArrayList<>();
        }
        if (stores == null) {
            stores = new ArrayList<>();
        }
        if (mallModel != null) {
            classifies = mallModel.getSets();
            recommends = mallModel.getAdvert();
            stores = mallModel.getGoods();
        }
        items.clear();
        items.add(news);
        items.add(classifies);
        items.add("");
        items.add(recommends);
        items.addAll(stores);
        storeAdapter.setItems(items);
    }

    /**
     * Requests adverts of type "3"; the reply stores them as news and then calls loadMall.
     */
    final void loadNews() {
        ProtocolBill.getInstance().getIndexAdvert(this, "3");
    }

    private void loadMall() {
        ProtocolBill.getInstance().getStoreMallHome(this);
    }

    @Override
    public void findIds() {
        super.findIds();
        refreshLayout = (SwipeRefreshLayout) $(R.id.pull_refresh_view);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        backView = findViewById(R.id.ll_left);

        searchView = findViewById(R.id.rl_search);
        titleSearch = (EditText) findViewById(R.id.et_title_search);
    }

    @Override
    public void initViews() {
        backView.setOnClickListener(this);
        // With focus disabled the field never opens the keyboard, so a tap only reaches onClick
        // and opens the search screen.
        titleSearch.setFocusable(false);
        titleSearch.setOnClickListener(this);
        searchView.setOnClickListener(this);

        items = new ArrayList<>();
        storeAdapter = new MaterialsStoreAdapter(this);
        storeAdapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(storeAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.post(new StoreRefreshRunnable(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.rl_search:
            case R.id.et_title_search:
                startActivity(MaterialsDisplayActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel response) {
        // The refresh spinner stops on either reply, even though the mall request still follows
        // the advert reply.
        refreshLayout.setRefreshing(false);
        switch (response.getRequestcode()) {
            case "rq_material_mall":
                mallModel = (StoreMallModel) response.getResponse();
                refreshItems();
                break;
            case "rq_index_advert":
                news = (List<NewsModel>) response.getResponse();
                loadMall();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadNews();
    }

    /**
     * Chooses the action by holder type. Banner and recommendation entries open their url in
     * MyWebActivity with an empty title, a category opens the goods grid for that set, and a
     * product opens its detail screen by id.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, Object item,
                            int position, int viewType) {
        if (viewHolder instanceof MaterialsStoreAdapter.BannerHolder) {
            NewsModel newsModel = (NewsModel) item;
            Map map = new HashMap();
            map.put("url", newsModel.getUrl());
            map.put("title", "");
            startActivity(MyWebActivity.class, map);
        } else if (viewHolder instanceof MaterialsStoreAdapter.FiveColumnGridHolder) {
            startActivity(MaterialsDisplayActivity.class, (MaterialsClassifyModel) item);
        } else if (viewHolder instanceof MaterialsStoreAdapter.TwoColumnGridHolder) {
            MaterialsRecommendModel recommend = (MaterialsRecommendModel) item;
            Map map = new HashMap();
            map.put("url", recommend.getUrl());
            map.put("title", "");
            startActivity(MyWebActivity.class, map);
        } else if (viewHolder instanceof MaterialsStoreAdapter.ProductHolder) {
            MaterialsStoreModel storeModel = (MaterialsStoreModel) item;
            CommodityModel commodity = new CommodityModel();
            commodity.setId(storeModel.getId());
            commodity.setCompany_id(storeModel.getCompany_id());
            startActivity(CommodityInfoActivity.class, commodity.getId());
        }
    }
}
