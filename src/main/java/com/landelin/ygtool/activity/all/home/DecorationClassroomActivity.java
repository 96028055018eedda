/*
 * Shows a row of sub-category tags above a list of articles and opens a tapped article in the web
 * screen. initViews requests the tag list for category "3". It also requests the articles of the
 * category passed in the intent, or of all categories when none was passed. The tag response
 * prepends a "全部" entry, adds the tags and highlights the passed category by its position; each
 * article response replaces the list contents. Refresh, load-more and tag taps are handled by
 * separate listener objects.
 */
package com.landelin.ygtool.activity.all.home;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.NewsAdapter;
import com.landelin.ygtool.activity.all.MyWebActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.model.qualityline.IndexDataModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 装修课堂
 *
 */
public class DecorationClassroomActivity extends BaseNetActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Null when the intent has no "data" extra; articles then load with an empty category id and
     * no tag is highlighted.
     */
    IndexDataModel.ArticleSubCategoryBean selectedCategory; // 当前选中的分类
    ArrayList<IndexDataModel.ArticleSubCategoryBean> subCategories = new ArrayList<>();// 二级分类标签列表
    /**
     * Starts at 0 and is sent as a string with every article request.
     */
    int page = 0;  // 下拉刷新加载更多的索引参数
    PullToRefreshView refreshView;
    private ListView listView;
    private TagContainerLayout tagLayout;
    protected NewsAdapter adapter; // 装修课堂适配器
    private List<NewsModel> news;
    private ArrayList<NewsModel> articles;

    public DecorationClassroomActivity() {
        super(R.layout.act_decoration_classroom);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        selectedCategory = (IndexDataModel.ArticleSubCategoryBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (ListView) findViewById(R.id.lv_decorate);
        tagLayout = (TagContainerLayout) findViewById(R.id.tagcontainerLayout);
    }

    @Override
    public void initViews() {
        refreshView.setOnHeaderRefreshListener(new DecorationRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new DecorationLoadMoreListener(this));
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("装修课堂");
        listView.setOnItemClickListener(this);
        news = new ArrayList<>();
        adapter = new NewsAdapter(this, news);
        listView.setAdapter(adapter);
        tagLayout.setOnTagClickListener(new DecorationTagListener(this));
        ProtocolBill.getInstance().showSubCategories(this, "3");
        if (null != selectedCategory) {
            loadArticles(selectedCategory.getId());
        } else {
            loadArticles("");
        }
    }

    /**
     * Colours only TagView children. The child whose index equals position gets the colour the log
     * calls blue, every other TagView gets the grey one, and each one is invalidated so it
     * redraws.
     */
    void highlightTag(int position) {
        Log.e("changeChildBg", "changeChildBg===>" + position);
        int childCount = tagLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tagLayout.getChildAt(i);
            if (childAt instanceof TagView) {
                Log.e("changeChildBg", "childCount==>" + childCount + ";position==>" + position + ";i===>" + i);
                if (position == i) {
                    Log.e("changeChildBg", "蓝色!!!!");
                    final int blue = Color.parseColor("#333F51B5");
                    ((TagView) childAt).setTagBackgroundColor(blue);
                } else {
                    Log.e("changeChildBg", "灰色");
                    final int gray = Color.parseColor("#33c4c1c1");
                    ((TagView) childAt).setTagBackgroundColor(gray);
                }
                childAt.invalidate();
            } else {
                Log.e("changeChildBg", "这个控件不是TagView!!!!===>改变颜色失败!");
            }
        }
    }

    /**
     * 从后台加载装修课堂列表
     */
    void loadArticles(String categoryId) {
        isControl.add(false);
        showDialog();
        // Sends the fixed category "3", the given sub-category id and the page as a string; an
        // empty id is the one used for all categories.
        ProtocolBill.getInstance().showSubArticleList(this, "3", categoryId, page + "");
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_show_sub".equals(model.getRequestcode())) {
            subCategories.clear();
            // This synthetic "全部" entry, with an empty id and position "0", goes first, so it
            // becomes tag 0 and the server's categories follow in order.
            IndexDataModel.ArticleSubCategoryBean bean = new IndexDataModel.ArticleSubCategoryBean();
            bean.setId("");
            bean.setName("全部");
            bean.setCategory_id("3");
            bean.setPosition("0");
            subCategories.add(bean);
            subCategories.addAll(((ArrayList<IndexDataModel.ArticleSubCategoryBean>) model.getResponse()));
            addTags();
            if (null != selectedCategory) {
                // The passed category's position string must parse as an int, and it is used
                // directly as the tag index to highlight.
                int position = Integer.parseInt(selectedCategory.getPosition());
                highlightTag(position);
            }
        } else if ("rq_show_sub_article".equals(model.getRequestcode())) {
            articles = (ArrayList<NewsModel>) model.getResponse();
            // Each article response replaces the whole list rather than appending to it.
            news.clear();
            news.addAll(articles);
            adapter.notifyDataSetChanged();
        }
    }


    private void addTags() {
        if (null != subCategories) {
            for (int i = 0; i < subCategories.size(); i++) {
                // Tags are appended to whatever the layout already holds; nothing is removed
                // first.
                tagLayout.addTag(subCategories.get(i).getName());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        HashMap tempParams = new HashMap();
        tempParams.put("id", news.get(position).getId());
        if (getNowUser() == null) {
            tempParams.put("uid", "");
        } else {
            tempParams.put("uid", getNowUser().getUserid());
        }
        // The view count string is incremented locally ("7" becomes "8"), and the view is reported
        // before MyWebActivity opens under request code 49.
        news.get(position).setView((Long.parseLong(news.get(position).getView()) + 1) + "");
        ProtocolBill.getInstance().updateLikeViewRemark(this, getNowUser() == null ? "2" :
                getNowUser().getUserid(), news.get(position).getId(), "2", "0");
        adapter.notifyDataSetChanged();
        startActivityForResult(MyWebActivity.class, tempParams, 49);
    }
}
