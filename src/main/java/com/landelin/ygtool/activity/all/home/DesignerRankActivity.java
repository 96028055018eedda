/*
 * Shows a paged, sortable list of ranked designers that can be searched, sorted by three columns
 * and filtered by district. initViews requests the address data and triggers the first load sorted
 * by column 1. Every sort, search or district change clears designers, resets page to 0 and calls
 * loadDesigners, while footer pulls append the next page. Replies arrive in onTaskSuccess keyed by
 * request code: they either append designers or become the district popup's entries. The
 * package-private fields are also written by the listener classes in this package, so this state
 * is shared with them.
 */
package com.landelin.ygtool.activity.all.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.DesignerRankingAdapter2;
import com.landelin.ygtool.adapter.SpinnerStringAdapter;
import com.landelin.ygtool.activity.designer.home.DesignerDetailsActivity;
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
import java.util.HashMap;
import java.util.Map;

public class DesignerRankActivity extends BaseNetActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * True only while the district popup is displayed. toggleCategoryPopup sets it; dismissPopup
     * and DesignerRankDismissListener clear it, so a tap on ll_sort4 hides or shows the popup
     * accordingly.
     */
    boolean popupShowing = false;
    private PullToRefreshView pullRefreshView;
    private ListView designerList;
    /**
     * Backing list shared with designerAdapter. Replies are appended to it, and every fresh search
     * clears it first.
     */
    ArrayList<CompanyDesignerModel> designers;
    private DesignerRankingAdapter2 designerAdapter;
    /**
     * Row opened in the details screen; onActivityResult writes the returned laud into this row.
     */
    private int clickedPosition;
    /**
     * Zero-based page index sent with every request. It is reset to 0 on a fresh search and raised
     * by one for each footer pull.
     */
    int page;
    private int pageSize;
    private EditText searchEdit;
    private
    View sort1Layout;
    private TextView sort1Text;
    private ImageView sort1Arrow;
    private
    View sort2Layout;
    private TextView sort2Text;
    private ImageView sort2Arrow;
    private
    View sort3Layout;
    private TextView sort3Text;
    private ImageView sort3Arrow;
    /**
     * Label of the district filter; DesignerCategoryClickListener writes the chosen district's
     * name here.
     */
    TextView nearbyText;
    private LinearLayout sort4Layout;
    ImageView sort4Arrow;
    private SpinnerStringAdapter categoryAdapter;
    /**
     * Popup entries built from the address reply. Index 0 is the no-filter entry, and popup row
     * positions index this list directly.
     */
    ArrayList<CompanyCategoryModel> categories;
    private PopupWindow popupWindow;
    /**
     * District id sent as the last request argument; an empty string means no district filter.
     */
    String categoryId = "";
    /**
     * View id of the last tapped sort control, -1 before the first onClick. getSortKey maps it to
     * a server field, and onClick compares against it to detect a repeat tap.
     */
    private int selectedSortId = -1;
    /**
     * Sort direction flag. loadDesigners sends sortOrders[0], "desc", when it is true and "asc"
     * when false; the selected arrow shows ic_sort_down_sel for true.
     */
    private boolean ascending = true;
    private String[] sortOrders = new String[]{"desc", "asc"};
    private boolean nearbySelected = false;

    public DesignerRankActivity() {
        super(R.layout.activity_designer_rank);
    }

    @Override
    public void findIds() {
        super.findIds();
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        designerList = (ListView) findViewById(R.id.lv_designer);
        searchEdit = (EditText) findViewById(R.id.et_search);
        sort1Layout = findViewById(R.id.ll_sort1);
        sort1Text = (TextView) findViewById(R.id.tv_sort1);
        sort1Arrow = (ImageView) findViewById(R.id.iv_sort1);
        sort2Layout = findViewById(R.id.ll_sort2);
        sort2Text = (TextView) findViewById(R.id.tv_sort2);
        sort2Arrow = (ImageView) findViewById(R.id.iv_sort2);
        sort3Layout = findViewById(R.id.ll_sort3);
        sort3Text = (TextView) findViewById(R.id.tv_sort3);
        sort3Arrow = (ImageView) findViewById(R.id.iv_sort3);
        nearbyText = (TextView) findViewById(R.id.tv_nearby);
        sort4Layout = (LinearLayout) findViewById(R.id.ll_sort4);
        sort4Arrow = (ImageView) findViewById(R.id.iv_sort4);
    }

    @Override
    public void initViews() {
        categories = new ArrayList();
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("优选设计师");
        categoryAdapter = new SpinnerStringAdapter(this);
        searchEdit.setOnKeyListener(new DesignerRankKeyListener(this));
        sort1Layout.setOnClickListener(this);
        sort2Layout.setOnClickListener(this);
        sort3Layout.setOnClickListener(this);
        sort4Layout.setOnClickListener(this);
        page = 0;
        pageSize = 10;
        designerList.setOnItemClickListener(this);
        designers = new ArrayList();
        designerAdapter = new DesignerRankingAdapter2(this, designers);
        designerList.setAdapter(designerAdapter);
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        // The address request comes first so the district list can be built from its reply.
        // onClick then loads the first page.
        loadGoodsAddress();
        // With selectedSortId still -1 this takes the new-column branch, so the first load sends
        // key "id" with "desc".
        onClick(this.sort1Layout);
    }

    final void loadDesigners() {
        // A reload from page 0 has just cleared designers: the list is told before it lays out.
        designerAdapter.notifyDataSetChanged();
        this.isControl.add(Boolean.valueOf(false));
        this.showDialog();
        // Both coordinates are parsed as doubles, so a non-numeric value throws
        // NumberFormatException here. The result is longitude, a comma, then latitude, e.g.
        // "120.1,30.2".
        String longLat = Double.parseDouble(ApplicationEx.getInstance().longitude) + "," + Double.parseDouble(ApplicationEx.getInstance().latitude);
        // Arguments in order: the fixed "3", page, pageSize, the raw search text, the sort key,
        // the direction, the location string and the district id. The reply is handled in
        // onTaskSuccess.
        ProtocolBill.getInstance().showCompanyOrDesignerRanking(this, "3", this.page, this.pageSize, this.searchEdit.getText().toString(), getSortKey(), ascending ? this.sortOrders[0] : sortOrders[1], longLat, categoryId);
    }

    /**
     * Requests the address data that onTaskSuccess turns into the district list and popup. It runs
     * at start-up and again when ll_sort4 is tapped before the popup exists.
     */
    private void loadGoodsAddress() {
        this.isControl.add(Boolean.valueOf(false));
        this.showDialog();
        ProtocolBill.getInstance().loadGoodsAddress(this);
    }

    /**
     * Maps the last tapped sort control to the server's sort field. Any other id, including
     * ll_sort4 after the district control is tapped, falls back to "id".
     */
    private String getSortKey() {
        String key;
        switch (selectedSortId) {
            case R.id.ll_sort1:
                key = "id";
                break;
            case R.id.ll_sort2:
                key = "laud";
                break;
            case R.id.ll_sort3:
                key = "view";
                break;
            case R.id.tv_nearby:
                key = "location";
                break;
            default:
                key = "id";
                break;
        }
        return key;
    }

    /**
     * Advances one page and reloads without clearing, so the reply is appended after the rows
     * already shown; pageSize is set back to 10 each time.
     */
    private void loadNextPage() {
        this.page++;
        this.pageSize = 10;
        loadDesigners();
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // Replies with code "rq_laud_view_remark", which follow opening a row, are ignored by this
        // screen.
        if (!"rq_laud_view_remark".equals(model.getRequestcode())) {
            if ("rq_user_sort".equals(model.getRequestcode())) {
                ArrayList<CompanyDesignerModel> data = (ArrayList) model.getResponse();
                // An empty reply at page 0 means the search matched nothing, so stale rows are
                // cleared; an empty later page leaves the list as it is. Either way a "no more
                // data" toast shows, and page is not rolled back, so the next footer pull asks for
                // the page after it.
                if (data.size() < 1) {
                    if (this.page == 0) {
                        this.designers.clear();
                        this.designerAdapter.notifyDataSetChanged();
                    }
                    ToastUtil.showToast(this, "没有更多数据");
                } else {
                    this.designers.addAll(data);
                    this.designerAdapter.notifyDataSetChanged();
                }
            } else if ("rq_get_goods_address".equals(model.getRequestcode())) {
                GoodsAddressModel data = (GoodsAddressModel) model.getResponse();
                // The list is rebuilt on each address reply, so repeated requests don't duplicate
                // entries. Entry 0 is a "nearby location" item with an empty id, followed by one
                // entry per district in reply order.
                this.categories.clear();
                CompanyCategoryModel allLocations = new CompanyCategoryModel();
                allLocations.setId("");
                allLocations.setName("附近位置");
                this.categories.add(allLocations);
                for (DistrictModel loc : data.getDistrict()) {
                    CompanyCategoryModel category = new CompanyCategoryModel();
                    category.setId(loc.getId());
                    category.setName(loc.getName());
                    categories.add(category);
                }
                // This only builds the popup; it appears on the next ll_sort4 tap through
                // toggleCategoryPopup.
                showCategoryPopup();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The next page is requested first, then the footer indicator is closed without waiting
        // for the reply.
        loadNextPage();
        view.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A header pull restarts from page 0 with an emptied list, keeping the current sort,
        // search text and district.
        view.onHeaderRefreshComplete();
        designers.clear();
        page = 0;
        loadDesigners();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Opens the tapped designer's details and counts the view. The view count is raised
        // locally, e.g. "12" becomes "13", and the view is also sent through updateLikeViewRemark.
        // position is used as the index into designers directly.
        clickedPosition = position;
        CompanyDesignerModel selectedDesigner = designers.get(position);
        // getView must hold an integer string; anything else throws NumberFormatException before
        // the details screen opens.
        selectedDesigner.setView("" + (Integer.parseInt(designers.get(position).getView()) + 1));
        designerAdapter.notifyDataSetChanged();
        Map designerMap = new HashMap();
        designerMap.put("uid", selectedDesigner.getUid());
        startActivityForResult(DesignerDetailsActivity.class, designerMap, 63);
        String option = "true";
        String viewType = "2";
        // With no logged-in user, the literal "2" is sent in place of a user id.
        String uid = getNowUser() == null ? "2" : getNowUser().getUserid();
        ProtocolBill.getInstance().updateLikeViewRemark(this, uid, selectedDesigner.getId(), viewType, option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. The request code is not checked, so any successful result updates the
        // row at clickedPosition with its "laud" extra.
        if (resultCode == -1) {
            String laud = data.getStringExtra("laud");
            designers.get(clickedPosition).setLaud(laud);
            designerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // tv_nearby forces ascending false, which sends "asc". A repeat tap on the same control
        // flips the direction: tapping sort2 twice sends "desc" then "asc". Any new control starts
        // at true. ll_sort4 passes through the same checks, so a repeat tap on it also flips
        // ascending.
        if (R.id.tv_nearby == view.getId()) {
            nearbySelected = true;
            this.ascending = false;
        } else if (selectedSortId == view.getId()) {
            ascending = !ascending;
        } else {
            nearbySelected = false;
            ascending = true;
        }
        this.selectedSortId = view.getId();
        // All three arrows and label colours are reset first, so only the tapped column ends up
        // highlighted below.
        sort1Arrow.setImageResource(R.drawable.ic_sort_down);
        sort2Arrow.setImageResource(R.drawable.ic_sort_down);
        sort3Arrow.setImageResource(R.drawable.ic_sort_down);
        sort1Text.setHintTextColor(getResources().getColor(R.color.t333333));
        sort2Text.setHintTextColor(getResources().getColor(R.color.t333333));
        sort3Text.setHintTextColor(getResources().getColor(R.color.t333333));
        nearbyText.setTextColor(getResources().getColor(R.color.t333333));
        switch (view.getId()) {
            // Each sort column closes the popup, clears the list and reloads from page 0 with the
            // new key and direction.
            case R.id.ll_sort1:
                sort1Text.setHintTextColor(getResources().getColor(R.color.tffd333));
                sort1Arrow.setImageResource(ascending ? R.drawable.ic_sort_down_sel : R.drawable.ic_sort_up_sel);
                dismissPopup();
                this.designers.clear();
                this.page = 0;
                loadDesigners();
                break;
            case R.id.ll_sort2:
                sort2Text.setHintTextColor(getResources().getColor(R.color.tffd333));
                sort2Arrow.setImageResource(ascending ? R.drawable.ic_sort_down_sel : R.drawable.ic_sort_up_sel);
                dismissPopup();
                this.designers.clear();
                this.page = 0;
                loadDesigners();
                break;
            case R.id.ll_sort3:
                sort3Text.setHintTextColor(getResources().getColor(R.color.tffd333));
                sort3Arrow.setImageResource(ascending ? R.drawable.ic_sort_down_sel : R.drawable.ic_sort_up_sel);
                dismissPopup();
                this.designers.clear();
                this.page = 0;
                loadDesigners();
                break;
            // The district control only toggles the popup; no reload happens until a district is
            // picked from it.
            case R.id.ll_sort4:
                toggleCategoryPopup();
                nearbyText.setTextColor(getResources().getColor(R.color.tffd333));
                break;
        }
    }

    /**
     * Builds the district popup from categories, as wide as sort4Layout's measured width, without
     * showing it. A row tap goes to DesignerCategoryClickListener, and any dismissal goes to
     * DesignerRankDismissListener.
     */
    public void showCategoryPopup() {
        int width = sort4Layout.getMeasuredWidth();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        View popupView = LayoutInflater.from(this).inflate(R.layout.popuwindows_classify, null, false);
        popupWindow = new PopupWindow(popupView, width, height);
        ListView popupList = (ListView) popupView.findViewById(R.id.lv_classify);
        popupList.setAdapter(categoryAdapter);
        ArrayList<String> locations = new ArrayList<String>();
        for (CompanyCategoryModel location : categories) {
            locations.add(location.getName());
        }
        categoryAdapter.setData(null, locations);
        this.popupWindow.setFocusable(true);
        // A transparent background is set together with outside-touchable so a touch outside the
        // popup closes it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setOnDismissListener(new DesignerRankDismissListener(this));
        popupList.setOnItemClickListener(new DesignerCategoryClickListener(this));
    }

    /**
     * Shows or hides the district popup. If the popup hasn't been built yet, the address data is
     * requested instead, and the reply builds the popup for the next tap.
     */
    private void toggleCategoryPopup() {
        if (popupShowing) {
            dismissPopup();
            sort4Arrow.setImageResource(R.drawable.ic_sort_down);
        } else if (popupWindow != null){
            popupWindow.showAsDropDown(nearbyText);
            popupShowing = true;
            sort4Arrow.setImageResource(R.drawable.ic_sort_up);
        } else {
            loadGoodsAddress();
        }
    }

    /**
     * The flag and arrow are reset whether or not a popup exists. When the popup is open, dismiss
     * also fires DesignerRankDismissListener, which resets them again.
     */
    final void dismissPopup() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        this.popupShowing = false;
        sort4Arrow.setImageResource(R.drawable.ic_sort_down);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The popup is closed whenever the activity pauses, e.g. while the details screen is in
        // front.
        dismissPopup();
    }
}
