/*
 * Shows one commodity's details fetched from the server, and lets the viewer buy it, share it,
 * mark it as a favourite or unmark it, open the seller's store, or chat with the seller. initViews
 * sends the string from the intent's "data" extra as the detail request. onTaskSuccess then fills
 * the views, the banner and the custom-image row, and for a logged-in user it asks whether the
 * item is already collected. onClick ignores every button until that reply has set commodity.
 * Actions that need a user send a guest to login with request code 0, and onActivityResult replays
 * the remembered click once login succeeds.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.adapter.CommodityImageAdapter;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.BaseOrderDetailActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.activity.owner.OwnerOrderInfoActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityInfoActivity extends BaseNetActivity implements View.OnClickListener,
        ItemBinder {
    private TextView nameText;
    private TextView moneyText, moneyDecimalText;
    private TextView undiscountPriceText;
    private View priceLayout;
    private TextView discountTypeText;
    private TextView companyNameText;
    private TextView areaText;
    private TextView okText;
    private View shareLayout, collectionLayout, storeLayout, chatLayout;
    private TextView goodsNameText, brandText, modelText, inventoryText;
    private ImageView collectIcon;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CommodityImageAdapter imageAdapter;
    /**
     * Handed to the image adapter when it is built; the row's items come later from setItems with
     * the commodity's custom list in onTaskSuccess.
     */
    private List<CommodityImageModel> imageModels;
    /**
     * Last view clicked, kept even when the click is turned away, so onActivityResult can replay
     * it after a login.
     */
    private View clickedView;
    /**
     * Banner tip texts, one empty string per banner image; loadBanner appends to this list and
     * passes it beside the image list, so the two must line up one to one.
     */
    private List<String> imageUrls;
    /**
     * Null until the detail reply arrives; while it is null, onClick returns at once.
     */
    CommodityModel commodity;
    private TextView describeText, afterServiceText, customText, containCommodityText;
    private BGABanner banner;
    private TextView setsNameText, categoryNameText;
    /**
     * Request payload read from the intent's "data" extra and sent unchanged to loadGoodsDetails.
     */
    private String requestData = "";

    public CommodityInfoActivity() {
        super(R.layout.act_commodity_info);
    }

    @Override
    public void getIntentData() {
        requestData = (String) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("商品详情");
        nameText = (TextView) findViewById(R.id.tv_content);
        moneyText = (TextView) findViewById(R.id.tv_money);
        moneyDecimalText = (TextView) findViewById(R.id.tv_money_end);
        companyNameText = (TextView) findViewById(R.id.et_company_name);
        areaText = (TextView) findViewById(R.id.tv_area);
        okText = (TextView) findViewById(R.id.tv_ok);
        shareLayout = findViewById(R.id.ll_share);
        collectionLayout = findViewById(R.id.ll_collection);
        storeLayout = findViewById(R.id.ll_store);
        chatLayout = findViewById(R.id.ll_chat);
        goodsNameText = (TextView) findViewById(R.id.tv_name);
        brandText = (TextView) findViewById(R.id.tv_brand);
        modelText = (TextView) findViewById(R.id.tv_model);
        inventoryText = (TextView) findViewById(R.id.tv_inventory);
        collectIcon = (ImageView) findViewById(R.id.iv_collect);
        recyclerView = $(R.id.recyclerView);
        describeText = $(R.id.tv_commodity_describe);
        afterServiceText = $(R.id.tv_after_service);
        customText = $(R.id.tv_is_custom);
        containCommodityText = $(R.id.tv_contain_commodity);
        banner = $(R.id.bgbanner);
        setsNameText = (TextView) findViewById(R.id.tv_sets_name);
        categoryNameText = (TextView) findViewById(R.id.tv_category_name);
        undiscountPriceText = (TextView) findViewById(R.id.tv_undiscount_price);
        priceLayout = findViewById(R.id.ll_price);
        discountTypeText = (TextView) findViewById(R.id.tv_money_type);
    }

    @Override
    public void initViews() {
        // User types 5 and 6 get a grey buy button; onClick also refuses those types, but there it
        // checks the logged-in user's own type rather than getNowType.
        if (getNowType() == 6 || getNowType() == 5) {
            okText.setBackgroundResource(R.color.line);
            okText.setTextColor(getResources().getColor(R.color.t777777));
        }
        imageAdapter = new CommodityImageAdapter(this, imageModels, this);
        layoutManager = new LinearLayoutManager(this);
        imageUrls = new ArrayList<>();
        // The custom images scroll as a single horizontal strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);
        shareLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        // Both customization labels stay hidden unless the loaded commodity's customization flag
        // is "1".
        customText.setVisibility(View.GONE);
        containCommodityText.setVisibility(View.GONE);
        // Must run after findIds has found the banner, since it rewrites the banner's layout
        // params.
        adjustBannerHeight();
        // Adds a flag to isControl and shows the loading dialog before the request, the same two
        // steps taken before the collection request in onClick.
        isControl.add(false);
        showDialog();
        // The reply arrives in onTaskSuccess under request code rq_showgoods_details.
        ProtocolBill.getInstance().loadGoodsDetails(this, requestData);
    }

    /**
     * Gives the banner the commodity's image list, or a one-item list holding the thumbnail when
     * that list is empty, together with a matching list of empty tip strings. For example, three
     * images give three empty tips, and no images give the thumbnail plus one empty tip. It is
     * called only from onTaskSuccess after commodity is set.
     */
    private void loadBanner() {
        List<String> gifUrlList = new ArrayList<>();
        if (commodity != null && commodity.getImg_list().size() > 0) {
            for (int i = 0; i < commodity.getImg_list().size(); i++) {
                imageUrls.add("");
            }

        } else if (commodity != null && commodity.getImg_list().size() == 0) {
            imageUrls.add("");
            gifUrlList.add(commodity.getThumb());
        }
        banner.setPageChangeDuration(5000);
        banner.setData(commodity.getImg_list().size() == 0 ? gifUrlList : commodity.getImg_list(), imageUrls);
        banner.setAdapter(new BannerImageLoader(this));
    }

    /**
     * Makes the banner square, as high as the screen is wide.
     */
    private void adjustBannerHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = banner
                .getLayoutParams();
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        // For example, on a screen 1080 pixels wide the banner becomes 1080 pixels tall.
        params.height = width;
        banner.setLayoutParams(params);
    }

    /**
     * Dispatches on the request code. The detail reply fills the page and may start the
     * collected-state query. The toggle reply flips the favourite icon and shows a toast. The
     * query reply only sets the icon.
     */
    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_showgoods_details".equals(result.getRequestcode())) {
            commodity = (CommodityModel) result.getResponse();
            // Both discount views start hidden and are shown only when a positive discount price
            // arrives.
            undiscountPriceText.setVisibility(View.GONE);
            discountTypeText.setVisibility(View.GONE);
            if (commodity != null) {
                nameText.setText(commodity.getName());
                // A discount applies only when discount_price is present and parses above zero;
                // the large price then shows the discount price, and the list price appears struck
                // through with a ¥ prefix.
                if (commodity.getDiscount_price() != null && Double.parseDouble(commodity.getDiscount_price()) > 0) {
                    String price = commodity.getDiscount_price();
                    // The price string is split at its first dot into whole and fraction parts;
                    // for example, "128.50" gives "128" and ".50".
                    moneyText.setText(price.substring(0, price.indexOf(".")));
                    moneyDecimalText.setText(price.substring(price.indexOf(".")));
                    undiscountPriceText.setText("¥" + commodity.getPrice());
                    undiscountPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    undiscountPriceText.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.VISIBLE);
                    // The discount label appears only when the discount name is not empty.
                    if (!commodity.getDiscount_name().isEmpty()) {
                        discountTypeText.setText(commodity.getDiscount_name());
                        discountTypeText.setVisibility(View.VISIBLE);
                    }
                } else {
                    String price = commodity.getPrice();
                    moneyText.setText(price.substring(0, price.indexOf(".")));
                    moneyDecimalText.setText(price.substring(price.indexOf(".")));
                    priceLayout.setVisibility(View.GONE);
                }
                areaText.setText(commodity.getAddress());
                companyNameText.setText(commodity.getCompany_name());
                // The buy button gets its listener only here, so it does nothing until the details
                // have loaded.
                okText.setOnClickListener(this);

                goodsNameText.setText(commodity.getName());
                brandText.setText(commodity.getBrand());
                modelText.setText(commodity.getModel());
                setsNameText.setText(commodity.getSets_name());
                categoryNameText.setText(commodity.getCategory_name());
                inventoryText.setText(commodity.getStock());
                // An empty description or service text shows the placeholder "暂无" instead.
                describeText
                        .setText(TextUtils.isEmpty(commodity.getDescription()) ? "暂无" : commodity.getDescription());
                afterServiceText.setText(TextUtils.isEmpty(commodity.getService()) ? "暂无" : commodity.getService());
                // An empty custom image list hides the image row; the adapter still receives the
                // list either way.
                if (commodity.getCustom_list().size() == 0)
                    recyclerView.setVisibility(View.GONE);
                imageAdapter.setItems(commodity.getCustom_list());
                loadBanner();
                if ("1".equals(commodity.getCustomization())) {
                    customText.setVisibility(View.VISIBLE);
                    containCommodityText.setVisibility(View.VISIBLE);
                }
                // The collected state is queried only for a logged-in user; a guest keeps the icon
                // the layout sets.
                if (getNowUser() != null)
                    ProtocolBill.getInstance().isGoodsCollected(this, getNowUser().getUserid(),
                            commodity.getId());
            }
        } else if ("rq_users_goods_collection".equals(result.getRequestcode())) {
            // The toggle reply is "1" when the item is now collected; any other value is treated
            // as removed.
            if ("1".equals(result.getResponse())) {
                showToast("收藏成功");
                collectIcon.setImageResource(R.drawable.ic_collectioned);
            } else {
                showToast("取消收藏");
                collectIcon.setImageResource(R.drawable.ic_collection);
            }
        } else if ("rq_goods_collection_users".equals(result.getRequestcode())) {
            // This reply carries a Boolean rather than a string.
            if ((boolean) result.getResponse()) {
                collectIcon.setImageResource(R.drawable.ic_collectioned);
            } else {
                collectIcon.setImageResource(R.drawable.ic_collection);
            }
        }
    }

    /**
     * Collects every custom image URL in list order and opens the full-size viewer at the given
     * position, so the viewer can page through all custom images starting from that item.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (CommodityImageModel image : commodity.getCustom_list()) {
            list.add(image.getImage_url());
        }
        map.put(ViewBigPicActivity.LIST, list);
        map.put(ViewBigPicActivity.POSITION, position);
        startActivity(ViewBigPicActivity.class, map);
    }

    @Override
    public void onClick(View v) {
        // Stored before the null check, so a click that leads to login can be replayed.
        clickedView = v;
        if (commodity == null)
            return;
        switch (v.getId()) {
            case R.id.tv_ok:
                // A guest goes to login with request code 0; onActivityResult repeats this click
                // after a successful login.
                if (getNowUser() == null) {
                    startActivityForResult(LoginActivity.class, null, 0);
                    return;
                }
                // User types 5 and 6 cannot buy and get a toast instead.
                if (toInt(getNowUser().getType()) == 6 || toInt(getNowUser().getType()) == 5) {
                    ToastUtil.showToast(this, "无法购买");
                    return;
                }
                // Sets AddCommodityActivity's static operationType to 3, then copies the commodity
                // id into order_goods_id before the commodity is handed to the order page.
                AddCommodityActivity.operationType = 3;
                Map<String, Object> map = new HashMap<>();
                commodity.setOrder_goods_id(commodity.getId());
                // Enter action "2", with the commodity object itself as the data.
                map.put(BaseOrderDetailActivity.ACTION_ENTER, "2");
                map.put(BaseOrderDetailActivity.ACTION_DATAS, commodity);
                startActivity(OwnerOrderInfoActivity.class, map);
                break;
            case R.id.ll_share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The share intent is built before the login check, but it is sent only for a
                // logged-in user, whose nickname goes into the text.
                if (getNowUser() == null) {
                    startActivityForResult(LoginActivity.class, null, 0);
                    return;
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "您好的好友[" + getNowUser().getNickname() + "]分享了以下商品："
                                + "[" + commodity.getName() + "] [￥" + commodity.getPrice() + "]  请下载易工具[http://app.example/api/public/index.php/index/home/download_url]了解更多详情。");
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "分享到"));
                break;
            case R.id.ll_collection:
                if (getNowUser() == null) {
                    startActivityForResult(LoginActivity.class, null, 0);
                    return;
                }
                isControl.add(false);
                showDialog();
                // Sends the toggle request with flag "1"; the reply arrives under
                // rq_users_goods_collection and sets the icon.
                ProtocolBill.getInstance().addGoodsCollection(this, getNowUser().getUserid(),
                        commodity.getId(), "1");
                break;
            case R.id.ll_store:
                // Opening the seller's store needs no login; it passes only the company id.
                startActivity(CommodityMainActivity.class, commodity.getCompany_id());
                break;
            case R.id.ll_chat:
                if (getNowUser() == null) {
                    startActivityForResult(LoginActivity.class, null, 0);
                    return;
                }

                // Opens the IM chat with the company id as the peer, using appkey.
                startActivity(ApplicationEx.imKit.getChattingActivityIntent(commodity.getCompany_id(), appkey));
                break;
        }
    }

    /**
     * Only successful results are handled, and request 0 is the return from login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 0:
                // Logs the new user into IM; if the user's type differs from the stored one, it
                // stores the new type and sets HomeActivity.typeChanged.
                onLoginIM();
                if (getNowType() != Integer.parseInt(getNowUser().getType())) {
                    HomeActivity.typeChanged = true;
                    setNowType(Integer.parseInt(getNowUser().getType()));
                }
                // repeat the click that required the login
                onClick(clickedView);
                break;
        }
    }
}
