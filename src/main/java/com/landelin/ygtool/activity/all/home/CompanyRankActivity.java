/*
 * Shows a paged, sortable ranking of decoration companies and opens a company's detail screen when
 * a row is tapped. findIds and initViews run first, and initViews ends by loading the district
 * categories and simulating a tap on the first sort button. Sort buttons, pull-to-refresh and
 * paging all share page, sortViewId, ascending and the designers list, and loadCompanies turns
 * these into request arguments. The fourth button does not reload the list; it toggles a district
 * popup built from the address response. A row tap bumps the local view count, opens the detail
 * screen and reports the view.
 */
package com.landelin.ygtool.activity.all.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.DesignerRankingAdapter;
import com.landelin.ygtool.adapter.SpinnerStringAdapter;
import com.landelin.ygtool.activity.company.home.CompanyDetailsActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.model.CompanyCategoryModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.GoodsAddressModel;
import com.landelin.ygtool.model.qualityline.CompanyDesignerModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;

/**
 * 装修公司排行
 *
 */
public class CompanyRankActivity extends BaseNetActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private String className = getClass().getName();

    private PullToRefreshView refreshView;
    private ListView companyList;
    private EditText searchEdit;
    private View sort1Layout;
    private TextView sort1Text;
    private ImageView sort1Icon;
    private View sort2Layout;
    private TextView sort2Text;
    private ImageView sort2Icon;
    private View sort3Layout;
    private TextView sort3Text;
    private ImageView sort3Icon;
    private LinearLayout sort4Layout;
    TextView sort4Text;
    ImageView sort4Icon;

    int page;
    private int pageSize;
    private int sortViewId = -1; // 记录排序按钮
    private boolean ascending = true; // 上升排序还是下降排序

    /**
     * Indexed by the ascending flag: true picks index 0 ("desc") and false picks index 1 ("asc"),
     * so the flag name and the order word sent are opposite.
     */
    private String[] sortOrders = {"desc", "asc"};

    /**
     * Backs the adapter directly. Every path that resets page to 0 clears it first, and the
     * rq_user_sort branch appends each non-empty page to it.
     */
    ArrayList<CompanyDesignerModel> designers; // 数据列表
    private DesignerRankingAdapter adapter;
    /**
     * Row index saved by onItemClick so onActivityResult can write the returned laud value back
     * into the same row.
     */
    private int selectedPosition; // 记录当前点击的位置


    /**
     * 地址分类列表
     */
    ArrayList<CompanyCategoryModel> categories;
    /**
     * Null until the first address response is handled; toggleClassifyPopup treats null as
     * "request the categories" instead of showing the popup.
     */
    private PopupWindow classifyPopup;
    private boolean nearbyLocationChecked = false;
    boolean classifyShowing = false;
    private SpinnerStringAdapter classifyAdapter;
    /**
     * Starts empty and is sent as the last argument of every ranking request.
     */
    String searchLocation = "";

    public CompanyRankActivity() {
        super(R.layout.activity_company_rank);
    }

    @Override
    public void findIds() {
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        companyList = (ListView) findViewById(R.id.lv_company);
        searchEdit = (EditText) findViewById(R.id.et_search);
        sort1Layout = findViewById(R.id.ll_sort1);
        sort1Text = (TextView) findViewById(R.id.tv_sort1);
        sort1Icon = (ImageView) findViewById(R.id.iv_sort1);
        sort2Layout = findViewById(R.id.ll_sort2);
        sort2Text = (TextView) findViewById(R.id.tv_sort2);
        sort2Icon = (ImageView) findViewById(R.id.iv_sort2);
        sort3Layout = findViewById(R.id.ll_sort3);
        sort3Text = (TextView) findViewById(R.id.tv_sort3);
        sort3Icon = (ImageView) findViewById(R.id.iv_sort3);
        sort4Icon = (ImageView) findViewById(R.id.iv_sort4);
        sort4Text = (TextView) findViewById(R.id.tv_nearby);
        sort4Layout = (LinearLayout) findViewById(R.id.ll_sort4);
    }

    @Override
    public void initViews() {
        categories = new ArrayList<>();
        mTitle = new CommonTitleBar(this);
        classifyAdapter = new SpinnerStringAdapter(this);
        mTitle.setTitle("优选装修公司");
        searchEdit.setOnKeyListener(new CompanyRankKeyListener(this));
        sort1Layout.setOnClickListener(this);
        sort2Layout.setOnClickListener(this);
        sort3Layout.setOnClickListener(this);
        sort4Layout.setOnClickListener(this);
        page = 0;
        pageSize = 10;
        designers = new ArrayList<>();
        adapter = new DesignerRankingAdapter(this, designers);
        companyList.setAdapter(adapter);
        companyList.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        // Categories are requested up front so the popup already exists by the time the fourth
        // sort button is tapped.
        loadCategories();
        // sortViewId is still -1 here, so this takes the fresh-selection branch: ascending becomes
        // true, the sort field is "id" and the list loads from page 0.
        onClick(sort1Layout);
    }

    /**
     * 加载列表
     */
    final void loadCompanies() {
        // A reload from page 0 has just cleared designers: the list is told before it lays out.
        adapter.notifyDataSetChanged();
        // Adds an entry to isControl and shows the progress dialog before issuing the request, the
        // same pattern loadCategories uses.
        isControl.add(false);
        showDialog();
        // 经纬度
        String location = Double.parseDouble(ApplicationEx.getInstance().longitude) + "," + Double.parseDouble(ApplicationEx.getInstance().latitude);
        // Sends the fixed type "6", the current page and size, the search box text, the field from
        // getSortField and the order from ascending; for example, tapping sort2 once sends "laud"
        // with "desc".
        ProtocolBill.getInstance().showCompanyOrDesignerRanking(this, "6", page, pageSize, searchEdit.getText().toString(), getSortField(), ascending ? sortOrders[0] : sortOrders[1], location, searchLocation);
    }

    /**
     * 加载地址分类列表
     */
    private void loadCategories() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().loadGoodsAddress(this);
    }

    /**
     * Maps the remembered sort button to a server field name; the starting value -1 and any
     * unknown id fall back to "id".
     */
    private String getSortField() {
        String field;
        switch (sortViewId) {
            case R.id.ll_sort1:
                field = "id";
                break;
            case R.id.ll_sort2:
                field = "laud";
                break;
            case R.id.ll_sort3:
                field = "view";
                break;
            case R.id.ll_sort4:
                field = "location";
                break;
            default:
                field = "id";
                break;
        }
        return field;
    }

    private void loadNextPage() {
        // Advances one page without clearing designers, so a non-empty response is appended after
        // the rows already shown.
        page++;
        pageSize = 10;
        loadCompanies();
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_laud_view_remark".equals(model.getRequestcode())) {

        } else if ("rq_user_sort".equals(model.getRequestcode())) {
            ArrayList<CompanyDesignerModel> temp = (ArrayList<CompanyDesignerModel>) model.getResponse();
            // An empty response wipes the list only on page 0. A search with no matches therefore
            // shows an empty list, while running past the last page just shows the toast and keeps
            // the existing rows.
            if ((temp).size() < 1) {
                if (page == 0) {
                    designers.clear();
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast(this, "没有更多数据");
            } else {
                designers.addAll(temp);
                adapter.notifyDataSetChanged();
            }
        } else if ("rq_get_goods_address".equals(model.getRequestcode())) {
            GoodsAddressModel temp_addresses = (GoodsAddressModel) model.getResponse();

            // Rebuilt from scratch on each address response: a synthetic "附近位置" entry with an
            // empty id comes first, then one entry per district in server order.
            categories.clear();
            //附近位置
            CompanyCategoryModel nearby = new CompanyCategoryModel();
            nearby.setId("");
            nearby.setName("附近位置");
            categories.add(nearby);
            // 区级
            for (DistrictModel districtModel : temp_addresses.getDistrict()) {
                CompanyCategoryModel category = new CompanyCategoryModel();
                category.setId(districtModel.getId());
                category.setName(districtModel.getName());
                categories.add(category);
            }
            // Builds a new popup over the fresh categories but does not display it; only
            // toggleClassifyPopup shows it.
            showClassifyPopup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadNextPage();
        // Completion is signalled right after the request is issued, not when the response
        // arrives.
        view.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        view.onHeaderRefreshComplete();
        designers.clear();
        page = 0;
        loadCompanies();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        this.selectedPosition = position;
        // The view count is stored as a string, so it is parsed, incremented and written back;
        // "41" becomes "42", and a non-numeric value throws NumberFormatException.
        designers.get(position).setView(Integer.parseInt(designers.get(position).getView()) + 1 + "");
        adapter.notifyDataSetChanged();
        // Request code 63 opens the detail screen for the row's uid. The view report below sends
        // the literal "2" in place of a user id when nobody is logged in.
        startActivityForResult(CompanyDetailsActivity.class, designers.get(position).getUid(), 63);
        ProtocolBill.getInstance().updateLikeViewRemark(this, getNowUser() == null ? "2" : getNowUser().getUserid(), designers.get(position).getId(), "2", "true");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever its request code, is read as carrying a "laud" extra for the row
        // saved in selectedPosition.
        if (resultCode == RESULT_OK) {
            String laud = data.getStringExtra("laud");
            designers.get(selectedPosition).setLaud(laud);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * {@link android.view.View.OnClickListener}
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Three cases. The nearby button always sets the flag to false, which is sent as "asc".
        // Tapping the current sort button again flips the order. Any other button starts over with
        // ascending true. For example, tapping sort3 twice sends "view" with "desc" and then
        // "view" with "asc".
        if (R.id.ll_sort4 == v.getId()) {
            nearbyLocationChecked = true;
            ascending = false;
        } else if (sortViewId == v.getId()) {
            ascending = !ascending;
        } else {
            nearbyLocationChecked = false;
            ascending = true;
        }
        sortViewId = v.getId();
        // All icons and labels are reset before the chosen one is highlighted, so only one button
        // shows the selected colour.
        sort1Icon.setImageResource(R.drawable.ic_sort_down);
        sort2Icon.setImageResource(R.drawable.ic_sort_down);
        sort3Icon.setImageResource(R.drawable.ic_sort_down);
        sort1Text.setHintTextColor(getResources().getColor(R.color.t333333));
        sort2Text.setHintTextColor(getResources().getColor(R.color.t333333));
        sort3Text.setHintTextColor(getResources().getColor(R.color.t333333));
        sort4Text.setTextColor(getResources().getColor(R.color.t333333));
        switch (v.getId()) {
            case R.id.ll_sort1:
                sort1Text.setHintTextColor(getResources().getColor(R.color.tffd333));
                // The selected icon follows the flag: ic_sort_down_sel when ascending is true and
                // ic_sort_up_sel when it is false.
                sort1Icon.setImageResource(ascending ? R.drawable.ic_sort_down_sel : R.drawable.ic_sort_up_sel);
                dismissClassifyPopup();
                // Each of the first three buttons closes the popup, clears the list and reloads
                // from page 0 with the new sort.
                designers.clear();
                page = 0;
                loadCompanies();
                break;
            case R.id.ll_sort2:
                sort2Text.setHintTextColor(getResources().getColor(R.color.tffd333));
                sort2Icon.setImageResource(ascending ? R.drawable.ic_sort_down_sel : R.drawable.ic_sort_up_sel);
                dismissClassifyPopup();
                designers.clear();
                page = 0;
                loadCompanies();
                break;
            case R.id.ll_sort3:
                sort3Text.setHintTextColor(getResources().getColor(R.color.tffd333));
                sort3Icon.setImageResource(ascending ? R.drawable.ic_sort_down_sel : R.drawable.ic_sort_up_sel);
                dismissClassifyPopup();
                designers.clear();
                page = 0;
                loadCompanies();
                break;
            case R.id.ll_sort4:
                // The nearby button only opens or closes the district popup and highlights its
                // label; it does not reload the list.
                toggleClassifyPopup();
                sort4Text.setTextColor(getResources().getColor(R.color.tffd333));
                break;
        }
    }

    public void showClassifyPopup() {
        // The popup takes the measured width of the fourth sort layout, which reads 0 if that
        // layout has not been measured yet.
        int w = sort4Layout.getMeasuredWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindows_classify, null, false);
        classifyPopup = new PopupWindow(view, w,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ListView lv = (ListView) view.findViewById(R.id.lv_classify);
        lv.setAdapter(classifyAdapter);
        ArrayList<String> strings = new ArrayList<>();
        for (CompanyCategoryModel category : categories) {
            strings.add(category.getName());
        }
        // Only the category names are handed over, in the same order as categories, so popup list
        // positions match category indices.
        classifyAdapter.setData(null, strings);
        classifyPopup.setFocusable(true);
        // A background drawable is set along with focusable and outside-touchable so that touching
        // outside the popup dismisses it.
        classifyPopup.setBackgroundDrawable(new ColorDrawable(0));
        classifyPopup.setOutsideTouchable(true);
        classifyPopup.setOnDismissListener(new CompanyRankDismissListener(this));
        lv.setOnItemClickListener(new CompanyCategoryClickListener(this));
    }

    /**
     * 展开或收起地址分类列表
     */
    private void toggleClassifyPopup() {
        if (classifyShowing) {
            dismissClassifyPopup();
            sort4Icon.setImageResource(R.drawable.ic_sort_down);
        } else {
            if (null == classifyPopup) {
                // With no popup yet, the categories are requested again and the popup is built but
                // not shown, so a further tap is needed to open it.
                loadCategories();
            } else {
                classifyPopup.showAsDropDown(sort4Text);
                classifyShowing = true;
                sort4Icon.setImageResource(R.drawable.ic_sort_up);
            }
        }
    }

    /**
     * 隐藏地址分类弹出框
     */
    final void dismissClassifyPopup() {
        // Works before any popup exists: the null check skips the dismiss, but the flag and the
        // icon are still reset.
        if (null != classifyPopup) {
            classifyPopup.dismiss();
        }
        classifyShowing = false;
        sort4Icon.setImageResource(R.drawable.ic_sort_down);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause also clears classifyShowing, so the next tap on the fourth button opens
        // the popup instead of closing it.
        dismissClassifyPopup();
    }
}
