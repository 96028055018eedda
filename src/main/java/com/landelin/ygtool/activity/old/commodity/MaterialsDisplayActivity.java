/*
 * Shows a two-column grid of goods for one material set, or for all goods when the intent carries
 * no "data" model, with price, style and area filters, a keyword search box, and a panel of hot
 * keys and saved search history. Each load is a ProtocolBill request, and its reply comes back
 * through onTaskSuccess, keyed by request code. The address reply builds the area popup, and the
 * keyword reply fills the hot tags. The first goods reply also builds the navigation tabs and the
 * style popup; every goods reply then replaces or extends the grid. Filter state lives in string
 * fields (categoryId, areaId, priceSort, keyword, filterId, page), so each control changes those
 * fields first and then calls loadGoods, which sends them as they stand.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaterialsDisplayAdapter;
import com.landelin.ygtool.adapter.SpinnerStringAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.db.dao.SearchDao;
import com.landelin.ygtool.db.model.SearchRecord;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.MaterialsClassifyModel;
import com.landelin.ygtool.model.MaterialsDispalyModel;
import com.landelin.ygtool.model.NavigationBean;
import com.landelin.ygtool.model.SearchGoodsKeyModel;
import com.landelin.ygtool.model.StoreMaterialsModel;
import com.landelin.ygtool.model.StyleBean;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.GoodsAddressModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DensityUtil;
import com.landelin.ygtool.widgets.ColumnHorizontalScrollView;
import com.landelin.ygtool.widgets.NoScrollViewPager;
import com.landelin.ygtool.widgets.ScrollTabs;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, page-change listener and grid item binder; the three page-change
 * callbacks do nothing.
 */
public class MaterialsDisplayActivity extends BaseNetActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, ItemBinder {
    private ScrollTabs scrollTabs;
    private RelativeLayout columnLayout;
    private ImageView shadeLeft;
    private ImageView shadeRight;
    private PagerSlidingTabStrip tabStrip;
    private ImageView priceArrow;
    private TextView priceText;
    private LinearLayout priceLayout;
    private NoScrollViewPager viewPager;
    private ColumnHorizontalScrollView columnScroll;
    TextView styleText;
    ImageView styleArrow;
    private LinearLayout styleLayout;
    TextView areaText;
    ImageView areaArrow;
    private LinearLayout areaLayout;
    SuperRecyclerView recyclerView;
    /**
     * Items last handed to the adapter; a fresh load swaps this reference for the reply's list,
     * while load-more appends the reply's list to it.
     */
    private List<MaterialsDispalyModel> goods;
    private ArrayList<String> navNames;
    private PopupWindow stylePopup;
    List<String> styleNames;
    List<String> areaNames;
    private PopupWindow areaPopup;
    List<DistrictModel> districts;
    private SpinnerStringAdapter styleAdapter;
    private SpinnerStringAdapter areaAdapter;
    /**
     * These two flags track whether each popup is on screen, so the show methods can toggle and
     * closePopups only dismisses the open ones.
     */
    boolean styleShowing = false;
    boolean areaShowing = false;
    private MaterialsDisplayAdapter goodsAdapter;
    StoreMaterialsModel storeMaterials;
    List<StyleBean> styles;
    private String title;
    /**
     * Chooses in refreshGoods between replacing the grid (false) and appending to it (true);
     * resetFilters sets it back to false.
     */
    boolean loadMore = false;
    private List<MaterialsDispalyModel> goodsList;
    /**
     * True until the first goods reply, so the navigation tabs and style popup are built only
     * once.
     */
    private boolean navPending = true;
    private GoodsAddressModel addressModel;
    private int columnWidth = 0;
    /**
     * Filter values sent with every goods request; resetFilters returns all of them except
     * filterId to empty strings and page to 1.
     */
    String categoryId = "";
    String areaId = "";
    private String priceSort = "";
    String keyword = "";
    int page = 1;
    String filterId = "";
    /**
     * Set when the intent has no set model; requests then send an empty set id, and the category
     * column is hidden.
     */
    private boolean allGoods = false;

    private GridLayoutManager gridManager;

    private MaterialsClassifyModel classify;
    private View backView;
    EditText searchEdit;
    boolean searchShowing = false;
    View searchRecordView;
    private TagContainerLayout hotTags, searchTags;
    ArrayList<String> searchKeys;
    ArrayList<SearchRecord> searchHistory;
    private TextView deleteRecordText;
    private SearchDao recordStore;
    /**
     * Id of the last view passed to onClick, stored before the switch runs.
     */
    int clickedId = -1;

    public MaterialsDisplayActivity() {
        super(R.layout.act_materials_display);
    }

    /**
     * Reads the set model from the "data" extra. With none, the screen runs in all-goods mode with
     * a fixed title; otherwise the title is the set's name. The search record store is created
     * here so that initViews can read history from it.
     */
    @Override
    public void getIntentData() {
        classify = (MaterialsClassifyModel) getIntent().getSerializableExtra("data");
        if (classify == null) {
            allGoods = true;
        }
        if (allGoods) {
            title = "全部商品";
        } else {
            title = classify.getName();
        }
        recordStore = new SearchDao(this);
    }

    @Override
    public void findIds() {
        super.findIds();
        backView = $(R.id.ll_left);
        searchRecordView = $(R.id.sv_search_record);
        hotTags = (TagContainerLayout) $(R.id.tc_hot_search);
        searchTags = (TagContainerLayout) $(R.id.tc_search);
        deleteRecordText = (TextView) $(R.id.tv_delete_record);

        scrollTabs = (ScrollTabs) $(R.id.st_tabs);
        columnScroll = (ColumnHorizontalScrollView) $(R.id.mColumnHorizontalScrollView);
        recyclerView = (SuperRecyclerView) $(R.id.srv_recyclerview);
        searchEdit = (EditText) $(R.id.et_search);

        tabStrip = (PagerSlidingTabStrip) $(R.id.tab);
        priceLayout = (LinearLayout) $(R.id.ll_price);
        priceText = (TextView) $(R.id.tv_price);
        styleText = (TextView) $(R.id.tv_style);
        styleLayout = (LinearLayout) $(R.id.ll_select_style);
        viewPager = (NoScrollViewPager) $(R.id.view_pager);

        priceArrow = (ImageView) $(R.id.iv_price);
        styleArrow = (ImageView) $(R.id.iv_up_or_down);
        areaText = (TextView) $(R.id.tv_area);
        areaArrow = (ImageView) $(R.id.iv_up_or_down2);
        areaLayout = (LinearLayout) $(R.id.ll_select_area);
    }

    /**
     * Creates every list and adapter before any request goes out, since replies write into them.
     * In all-goods mode the category column is hidden and the history panel opens at once;
     * otherwise RefreshRunnable is posted to the recycler view to run later on the UI thread. Both
     * modes request areas through loadFilters and then hot keys through loadData.
     */
    @Override
    public void initViews() {
        setSearchHint();
        hotTags.setOnTagClickListener(new TagSelectListener(this));
        searchTags.setOnTagClickListener(new TagItemSelectListener(this));
        searchKeys = new ArrayList<>();
        searchHistory = new ArrayList<>();
        goods = new ArrayList<>();
        districts = new ArrayList<>();
        areaNames = new ArrayList<>();
        goodsList = new ArrayList<>();
        styleAdapter = new SpinnerStringAdapter(this);
        areaAdapter = new SpinnerStringAdapter(this);
        goodsAdapter = new MaterialsDisplayAdapter(this, goodsList, this);
        gridManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridManager);
        // Offsets are 5dp left, 0 top, 5dp right and 10dp bottom for each cell.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5, 0, 5, 10));
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setRefreshListener(new RefreshListener(this));
        recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
        initColumnTabs();
        tabStrip.setOnPageChangeListener(this);

        backView.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        deleteRecordText.setOnClickListener(this);

        priceLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);

        areaLayout.setOnClickListener(this);

        recyclerView.setLoadingMore(false);
        loadFilters();
        if (allGoods) {
            columnLayout.setVisibility(View.GONE);
            searchHistory.clear();
            searchHistory.addAll(recordStore.findAll());
            searchRecordView.setVisibility(View.VISIBLE);
            refreshRecordTags();


        } else {
            recyclerView.post(new RefreshRunnable(this));
        }
        loadData(true);
    }

    /**
     * Hides the soft keyboard on a touch-down that reaches the activity, meaning no view consumed
     * it; the focus and window-token checks cover the case where nothing holds focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (MaterialsDisplayActivity.this.getCurrentFocus() != null
                    && MaterialsDisplayActivity.this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(MaterialsDisplayActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Rebuilds the history tags in list order; old tags are removed first, so repeated calls don't
     * duplicate them.
     */
    private void refreshRecordTags() {
        searchTags.removeAllTags();
        if (searchHistory != null) {
            for (int i = 0; i < searchHistory.size(); i++) {
                searchTags.addTag(searchHistory.get(i).getSearch());
            }
        }
    }

    /**
     * searchKeys only grows, so each keyword reply redraws the whole accumulated list.
     */
    private void refreshHotTags() {
        hotTags.removeAllTags();
        if (searchKeys != null) {
            for (int i = 0; i < searchKeys.size(); i++) {
                hotTags.addTag(searchKeys.get(i));
            }
        }
    }

    /**
     * Back first closes an open search panel, and leaves the activity only when the panel is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if (searchShowing) {
            searchShowing = false;
            searchRecordView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on each goods reply and needs storeMaterials to hold that reply. It stops both the
     * refresh and load-more indicators, then takes the reply's list as the new contents or appends
     * it, depending on loadMore.
     */
    public void refreshGoods() {
        recyclerView.setRefreshing(false);
        recyclerView.setLoadingMore(false);
        if (!loadMore) {
            goods.clear();
            goods = storeMaterials.getGoods_list();
        } else {
            goods.addAll(storeMaterials.getGoods_list());
        }
        goodsAdapter.setItems(goods);
    }

    private void setSearchHint() {
        searchEdit.setHint("搜索");
    }

    /**
     * Requests hot search keys for this set, or with an empty set id in all-goods mode, narrowed
     * by the current categoryId.
     */
    private void loadData(boolean showDialog) {
        if (showDialog) {
            isControl.add(false);
            showDialog();
        }
        if (allGoods) {
            ProtocolBill.getInstance().loadSearchGoodsKeys(this, "", categoryId);
        } else {
            ProtocolBill.getInstance().loadSearchGoodsKeys(this, classify.getId(), categoryId);
        }

    }

    /**
     * Sends the filters in a fixed order: set id, category, area, price sort, keyword, page as
     * text, filter id. Example: page 1 of all goods after one price tap sends "", "", "", "1", "",
     * "1", "".
     */
    final void loadGoods(boolean showDialog) {
        if (showDialog) {
            isControl.add(false);
            showDialog();
        }
        if (allGoods) {
            ProtocolBill.getInstance().loadGoodsBySet(this, "", categoryId, areaId, priceSort, keyword, page + "", filterId);
        } else {
            ProtocolBill.getInstance().loadGoodsBySet(this, classify.getId(), categoryId, areaId, priceSort, keyword, page + "", filterId);
        }

    }


    /**
     * Requests the district list that fills the area popup.
     */
    private void loadFilters() {
        ProtocolBill.getInstance().loadGoodsAddress(this);
    }

    /**
     * Looks up the shade and column views itself, so it must run after findIds. The column
     * scroller is given a column width of 0 and updates its edge arrows at once.
     */
    private void initColumnTabs() {
        shadeRight = (ImageView) findViewById(R.id.shade_right);
        shadeLeft = (ImageView) findViewById(R.id.shade_left);
        columnLayout = (RelativeLayout) findViewById(R.id.rl_column);

        columnScroll.init(this, columnWidth, scrollTabs, shadeLeft, shadeRight, columnLayout);
        columnScroll.updateArrowVisibility();
        scrollTabs.setOnItemClickListener(new CategoryTabSelectListener(this));
    }

    /**
     * Builds the tab titles from the goods reply, with a leading all entry, and hides the column
     * row when the reply has no navigation. The body runs only once because navPending is cleared
     * at the end, so later replies leave the tabs and style popup as they are.
     */
    private void initNavigation() {
        if (navPending) {
            navNames = new ArrayList<>();
            navNames.add("全部");
            if (storeMaterials.getNavigation() == null) {
                columnLayout.setVisibility(View.GONE);
            } else {
                for (NavigationBean navigationBean : storeMaterials.getNavigation()) {
                    navNames.add(navigationBean.getName());
                }
                if (scrollTabs != null) {
                    scrollTabs.setTitles(this, navNames);
                }
            }
            initStylePopup();
            navPending = false;
        }
    }

    /**
     * Returns all three filter headers to grey text and a down arrow; onClick calls it first, so
     * only the tapped header ends up highlighted.
     */
    private void resetFilterColors() {
        priceText.setTextColor(getResources().getColor(R.color.t868686));
        priceArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_orientation_down));
        styleText.setTextColor(getResources().getColor(R.color.t868686));
        styleArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_orientation_down));
        areaText.setTextColor(getResources().getColor(R.color.t868686));
        areaArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_orientation_down));
    }

    /**
     * Clears category, area, price sort and keyword and returns to page 1. It also turns off
     * load-more, so the next reply replaces the grid instead of extending it.
     */
    final void resetFilters() {
        categoryId = "";
        areaId = "";
        priceSort = "";
        keyword = "";
        page = 1;
        styleShowing = false;
        loadMore = false;
        resetFilterColors();
        styleText.setText("全部");
    }

    /**
     * Treats Enter from any view as a search submit. Non-down Enter events are consumed without
     * action, so one press submits once. Filters are reset before the keyword is read in, so a
     * search always starts from page 1 with no category, area or price sort. An empty field shows
     * a toast and sends nothing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        String key = searchEdit.getText().toString();
        boolean result;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            resetFilters();
            if (!TextUtils.isEmpty(key)) {
                searchShowing = false;
                searchRecordView.setVisibility(View.GONE);
                title = key;
                keyword = key;
                SearchRecord record = new SearchRecord();
                if (allGoods) {
                    record.setSetsId("");
                } else {
                    record.setSetsId(classify.getId());
                }
                // categoryId was just cleared by resetFilters, so the saved record always has an
                // empty category.
                record.setCategoryId(categoryId);
                record.setSearch(keyword);
                // A new record goes both into the in-memory list, which feeds the tags, and into
                // recordStore, which persists it for later visits.
                if (!searchHistory.contains(record) && !searchKeys.contains(record)) {
                    searchHistory.add(record);
                    recordStore.insert(record);
                }

                loadGoods(true);
            } else {
                showToast("请输入关键词");
            }
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Opens the detail screen for the given goods item, passing only its id; the CommodityModel
     * just carries that id across.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        CommodityModel commodity = new CommodityModel();
        commodity.setId(((MaterialsDispalyModel) item).getId());
        startActivity(CommodityInfoActivity.class, commodity.getId());
    }

    @Override
    public void onClick(View v) {
        resetFilterColors();
        clickedId = v.getId();
        switch (v.getId()) {
            // Price toggles between the sort codes "1" and "2", and any other value, including the
            // initial empty one, becomes "1". Example: three taps go "" to "1" to "2" to "1", and
            // the arrow icon flips each time. Open popups are closed, then the grid reloads.
            case R.id.ll_price:
                if ("1".equals(priceSort)) {
                    priceSort = "2";
                    priceArrow.setImageResource(R.drawable.ic_sort_down_sel);
                } else {
                    priceSort = "1";
                    priceArrow.setImageResource(R.drawable.ic_sort_up_sel);
                }
                closePopups();
                priceText.setTextColor(getResources().getColor(R.color.title_text_color_sel));
                loadGoods(true);
                break;
            case R.id.ll_select_style:
                styleText.setTextColor(getResources().getColor(R.color.title_text_color_sel));
                styleArrow.setImageResource(R.drawable.ic_select_up_or_down);
                showStylePopup();
                break;
            case R.id.ll_select_area:
                areaText.setTextColor(getResources().getColor(R.color.title_text_color_sel));
                areaArrow.setImageResource(R.drawable.ic_select_up_or_down);
                showAreaPopup();
                break;
            // Clears history in storage, in memory and on screen together so that the three stay
            // in step.
            case R.id.tv_delete_record:
                recordStore.clear();
                searchHistory.clear();
                searchTags.removeAllTags();
                break;
            // Tapping the field toggles the history panel, and opening it reloads history from
            // recordStore.
            case R.id.et_search:
                if (!searchShowing) {
                    searchShowing = true;
                    searchHistory.clear();
                    searchHistory.addAll(recordStore.findAll());
                    searchRecordView.setVisibility(View.VISIBLE);
                    refreshRecordTags();
                } else {
                    searchShowing = false;
                    searchRecordView.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses only the popups whose flags say they are open.
     */
    private void closePopups() {
        if (styleShowing) {
            dismissStylePopup();
        }
        if (areaShowing) {
            dismissAreaPopup();
        }
    }

    /**
     * Dispatches replies by request code, and resets the search hint on every reply.
     */
    @Override
    public void onTaskSuccess(BaseModel response) {
        setSearchHint();
        switch (response.getRequestcode()) {
            case "rq_showgoods_all":
                storeMaterials = (StoreMaterialsModel) response.getResponse();
                initNavigation();
                refreshGoods();
                break;
            case "rq_get_goods_address":
                addressModel = (GoodsAddressModel) response.getResponse();
                // The leading entry is the no-area choice, so popup position i matches district
                // index i - 1.
                areaNames.add("全部");
                for (DistrictModel districtModel : addressModel.getDistrict()) {
                    areaNames.add(districtModel.getName());
                }
                initAreaPopup();
                break;
            case "rq_get_search_goods_key":
                ArrayList<SearchGoodsKeyModel> keyModels
                        = (ArrayList<SearchGoodsKeyModel>) response.getResponse();
                // Keys are appended and the hot tags redrawn only when the reply holds at least
                // one key.
                if (keyModels.size() > 0) {
                    for (SearchGoodsKeyModel searchGoodsKeyModel : keyModels) {
                        searchKeys.add(searchGoodsKeyModel.getKey());
                    }
                    refreshHotTags();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // ---------------------------------------popupwindows-------------------------------------------

    public void showStylePopup() {
        // Does nothing until the first goods reply has built the popup. The area popup is
        // dismissed first, so at most one is open. The style popup then toggles, and when shown it
        // drops below the style header with an up arrow.
        if (stylePopup != null) {
            if (areaPopup != null) {
                dismissAreaPopup();
            }
            if (styleShowing) {
                dismissStylePopup();
            } else {
                stylePopup.showAsDropDown(styleLayout);
                styleArrow.setImageResource(R.drawable.ic_sort_up_sel);
                styleShowing = true;
            }
        }
    }

    public void showAreaPopup() {
        // Mirrors showStylePopup: it does nothing before the address reply, closes the style
        // popup, then toggles the area popup below the area header.
        if (areaPopup != null) {
            if (stylePopup != null) {
                dismissStylePopup();
            }
            if (areaShowing) {
                dismissAreaPopup();
            } else {
                areaPopup.showAsDropDown(areaLayout);
                areaArrow.setImageResource(R.drawable.ic_sort_up_sel);
                areaShowing = true;
            }
        }
    }

    /**
     * Clearing the flag along with the dismissal lets the next header tap show the popup again.
     */
    final void dismissAreaPopup() {
        areaPopup.dismiss();
        areaShowing = false;
    }

    final void dismissStylePopup() {
        stylePopup.dismiss();
        styleShowing = false;
    }

    /**
     * Builds the style names from the goods reply, with a leading all entry, and shows them in a
     * list popup that wraps its content. Setting a background drawable together with
     * outside-touchable lets a tap outside dismiss the popup, and that dismissal runs
     * StyleDismissListener.
     */
    private void initStylePopup() {
        styleNames = new ArrayList<>();
        styles = storeMaterials.getStyle();
        styleNames.add("全部");
        for (StyleBean style : styles) {
            styleNames.add(style.getStyle_name());
        }
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int windowWidth = windowManager.getDefaultDisplay().getWidth();
        int windowHeigh = windowManager.getDefaultDisplay().getHeight();
        // The popup is a quarter of the display width; on a 1080-pixel-wide display it is 270
        // pixels wide.
        int itemWidth = windowWidth / 4;
        int itemHeight = windowHeigh / 2;
        View convertView = LayoutInflater.from(this).inflate(R.layout.popuwindows_classify,
                null, false);
        stylePopup = new PopupWindow(convertView, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) convertView.findViewById(R.id.lv_classify);
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.bg_listview_white);
        listView.setAdapter(styleAdapter);
        styleAdapter.setData(null, styleNames);

        stylePopup.setFocusable(true);
        stylePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        stylePopup.setOutsideTouchable(true);

        stylePopup.setOnDismissListener(new StyleDismissListener(this));

        int[] location = new int[2];
        styleLayout.getLocationOnScreen(location);
        listView.setOnItemClickListener(new StyleItemClickListener(this));
    }

    /**
     * Built the same way as the style popup but filled with areaNames; districts keeps the reply's
     * district models alongside those names.
     */
    private void initAreaPopup() {
        districts = addressModel.getDistrict();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int windowWidth = windowManager.getDefaultDisplay().getWidth();
        int itemWidth = windowWidth / 4;
        View convertView = LayoutInflater.from(this).inflate(R.layout.popuwindows_classify,
                null, false);
        areaPopup = new PopupWindow(convertView, itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) convertView.findViewById(R.id.lv_classify);
        listView.setDivider(null);
        listView.setBackgroundResource(R.drawable.bg_listview_white);
        listView.setAdapter(areaAdapter);
        areaAdapter.setData(null, areaNames);
        areaPopup.setFocusable(true);
        areaPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        areaPopup.setOutsideTouchable(true);
        areaPopup.setOnDismissListener(new AreaDismissListener(this));

        int[] location = new int[2];
        styleLayout.getLocationOnScreen(location);
        listView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    // Fixed spacing around each grid item, given in dp.
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int top = 0;
        private int left = 0;
        private int right = 0;
        private int bottom = 0;

        /**
         * Converts each dp value to pixels once, using the context. With the activity's 5, 0, 5,
         * 10, neighbouring cells sit 10dp apart side by side, and rows sit 10dp apart.
         */
        public SpaceItemDecoration(Context context, float leftDp, float topDp, float rightDp, float bottomDp) {
            left = DensityUtil.dpToPx(context, leftDp);
            top = DensityUtil.dpToPx(context, topDp);
            right = DensityUtil.dpToPx(context, rightDp);
            bottom = DensityUtil.dpToPx(context, bottomDp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = top;
            outRect.left = left;
            outRect.right = right;
            outRect.bottom = bottom;
        }
    }
}
