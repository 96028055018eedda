/*
 * Screen for putting a goods item on sale, or for editing one passed in as the "data" extra. On
 * start it wires the click handlers and requests the mall info that fills the first-level and
 * style pickers. It then copies any passed-in item into the form and, when that item has images,
 * starts loading them through Glide from index 0. Picker choices, image picks and dialog buttons
 * go through helper listener classes that receive this activity. The submit button checks the
 * inputs in a fixed order and then either adds a new item or sends the edited one as JSON; when
 * the matching server answer arrives in onTaskSuccess, the screen closes with RESULT_OK.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityImageAdapter;
import com.landelin.ygtool.adapter.ViewListPagerAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CategoryBean;
import com.landelin.ygtool.model.CommodityImageModel;
import com.landelin.ygtool.model.MaterialMallInfoModel;
import com.landelin.ygtool.model.MaterialerGoodsInfoModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DateUtil;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.views.Model.RoomType;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements ItemBinder so that the custom-image adapter can call bindItem for a delete
 * confirmation; click handling for every form row is in onClick.
 */
public class NewNewCommodityActivity extends BaseNetActivity implements View.OnClickListener, ItemBinder {
    /**
     * Type codes passed to showDatePicker and on to DatePickedListener, to tell which discount
     * bound is being picked.
     */
    private static final int DISCOUNT_START_TIME = 0;//开始时间
    private static final int DISCOUNT_END_TIME = 1;//结束时间
    private View inventoryLayout;
    private View priceLayout;
    private View classifyLayout;
    private TextView nextStopText;
    /**
     * Paths of images picked on this screen. The material add button stops at 3 entries, and
     * validation needs at least one entry before submit.
     */
    ArrayList<String> materialImagePaths;
    Dialog imageSourceDialog;
    Handler handler;
    /**
     * Item passed in by the caller, or null when adding a new one. When present, its values
     * prefill the form, and its id decides between the add and edit requests.
     */
    MaterialerGoodsInfoModel mViewListPagerAdapter;
    ArrayList<RoomType> roomTypes;
    private RadioGroup rgIsCustom;
    private View descriptionLayout;
    private TextView et_description;
    private List<View> itemViews;
    private ViewListPagerAdapter gridAdapter;
    private List<CategoryBean> categoryList;
    CommodityImageAdapter materialImageAdapter;
    CommodityImageAdapter customImageAdapter;
    /**
     * Images already stored for a passed-in item, shown in the horizontal material row.
     */
    List<CommodityImageModel> materialImageList;
    //定制图片集合
    List<CommodityImageModel> materialImageList2;
    TextView classifyOneText;
    private LinearLayoutManager customLayoutManager;
    /**
     * Sent with both the add and edit requests; it is emptied before submit when the passed-in
     * item is not customised.
     */
    List<String> removePhotoPathList2;
    TextView mDiscountStart;
    TextView mDiscountEnd;
    private EditText discount_price;
    private EditText discount_name;
    private String discountNameValue;
    private String discountPriceValue;
    TextView classifyTwoText;
    TextView category_style;//商品风格
    EditText inventoryTxt;
    EditText et_goods_service;
    AlertDialog.Builder builder1;
    AlertDialog.Builder builder2;
    AlertDialog.Builder builder3;
    private RecyclerView rvMaterialRecyclerView;
    private RecyclerView rvCustomRecyclerView;
    LinearLayout llIsCustom;
    private ImageView ivImgMaterialAdd;
    private ImageView ivImgCustomAdd;
    private TextView et_name;
    private TextView et_brand;
    private TextView et_model;
    private TextView et_inventory;
    private TextView et_price;
    TextView classifyText;
    private TextView et_label;
    private View nameLayout;
    private View typeLayout;
    private View brandLayout;
    private View modelLayout;
    /**
     * Position in the image list that getMaterialImage or getCustomImage loads next; it is reset
     * to 0 before each loading run starts.
     */
    int index = 0;
    private boolean isAllViewInflated = false;
    String[] classifyItems = new String[0];
    /**
     * "1" when the item is customised, "0" otherwise; this field is the value sent with new items.
     */
    String customization = "0";
    /**
     * Ids chosen in the pickers or taken from a passed-in item. setsId also selects which
     * second-level categories are requested.
     */
    String setsId = "";
    String categoryId = "";
    String styleId = "";
    /**
     * Records which add button opened the image source dialog: true for the custom row, false for
     * the material row.
     */
    boolean isCustomPick = false;
    private boolean exitPending = false;
    /**
     * Set when a passed-in item has custom images but no material images, so loading starts on the
     * custom list.
     */
    public boolean isCustom = false;
    private String logTag = getClass().getName();
    /**
     * Discount bounds are kept as strings of epoch seconds, with "0" meaning not set. They are
     * multiplied by 1000 before use as milliseconds.
     */
    String endTime = "0";//结束的时间
    String startTime = "0";//开始时间
    Runnable task = new ImageListLoader(this);

    public NewNewCommodityActivity() {
        super(R.layout.act_new_commodity_viewaper);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Null when the caller passed no "data" extra, which makes this an add screen.
        mViewListPagerAdapter = (MaterialerGoodsInfoModel) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("上架");
        LayoutInflater.from(this);
        et_name = (TextView) findViewById(R.id.et_name);
        et_brand = (TextView) findViewById(R.id.et_brand);
        et_model = (TextView) findViewById(R.id.et_model);
        et_inventory = (TextView) findViewById(R.id.et_inventory);
        et_price = (TextView) findViewById(R.id.et_price);
        //商品分类
        classifyText = (TextView) findViewById(R.id.tv_classify);
        nameLayout = findViewById(R.id.ll_name);
        typeLayout = findViewById(R.id.ll_type);
        brandLayout = findViewById(R.id.ll_brand);
        modelLayout = findViewById(R.id.ll_model);
        inventoryLayout = findViewById(R.id.ll_inventory);
        priceLayout = findViewById(R.id.ll_price);
        descriptionLayout = findViewById(R.id.ll_description);
        et_description = (TextView) findViewById(R.id.et_description);
        et_label = (TextView) findViewById(R.id.et_label);
        classifyLayout = findViewById(R.id.ll_classify);
        //选择素材
        rvMaterialRecyclerView = (RecyclerView) $(R.id.rv_material_recyclerView);
        ivImgMaterialAdd = (ImageView) $(R.id.iv_img_material_add);
        //是否定制
        rgIsCustom = (RadioGroup) findViewById(R.id.rg_is_custom);
        nextStopText = (TextView) findViewById(R.id.tv_next_stop);
        classifyOneText = (TextView) $(R.id.tv_classify_one);
        classifyTwoText = (TextView) $(R.id.tv_classify_second);
        category_style = (TextView) $(R.id.tv_style);
        inventoryTxt = (EditText) $(R.id.tv_inventory);
        et_goods_service = (EditText) $(R.id.et_goods_service);
        //定制布局
        llIsCustom = (LinearLayout) $(R.id.ll_is_custom);
        rvCustomRecyclerView = (RecyclerView) $(R.id.rv_custom_recyclerView);
        ivImgCustomAdd = (ImageView) $(R.id.iv_img_custom_add);

        mDiscountStart = (TextView) findViewById(R.id.et_discount_start_time);
        mDiscountEnd = (TextView) findViewById(R.id.et_discount_end_time);
        discount_price = (EditText) findViewById(R.id.et_discount_price);
        discount_name = (EditText) findViewById(R.id.et_discount_name);
    }

    @Override
    public void initViews() {
        handler = new UploadHandler(this);
        gridAdapter = new ViewListPagerAdapter(this, itemViews);
        removePhotoPathList2 = new ArrayList<>();
        //初始化素材、定制图片
        initData();
        // initData and initCustomImages create both adapters before fillCommodityInfo swaps in the
        // passed-in item's lists, so this order must hold.
        initCustomImages();
        // Created after the image adapters; the add-button limit and the submit validation both
        // read this list.
        materialImagePaths = new ArrayList<>();
        nameLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        modelLayout.setOnClickListener(this);
        inventoryLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        nextStopText.setOnClickListener(this);
        classifyLayout.setOnClickListener(this);
        ivImgMaterialAdd.setOnClickListener(this);//商品图片
        classifyOneText.setOnClickListener(this);//分类1
        classifyTwoText.setOnClickListener(this);//分类二
        ivImgCustomAdd.setOnClickListener(this);//定制添加图片
        category_style.setOnClickListener(this);
        mDiscountStart.setOnClickListener(this);
        mDiscountEnd.setOnClickListener(this);
        // The custom section stays hidden until the radio group or a customised passed-in item
        // shows it.
        llIsCustom.setVisibility(View.GONE);//设置客户定制不可见
        rgIsCustom.setOnCheckedChangeListener(new CustomizationCheckListener(this));
        roomTypes = new ArrayList<>();
        // Each showDialog call in this class is preceded by adding false to isControl; keep the
        // two together.
        isControl.add(false);
        showDialog();
        // The answer arrives in onTaskSuccess under rq_material_mall_info and builds the
        // first-level and style pickers.
        requestMallInfo();
        fillCommodityInfo();
        // Loading starts on the material list when it has images, otherwise on the custom list;
        // with neither, no load begins. Example: zero material images and two custom images set
        // isCustom and load custom index 0.
        if (materialImageList.size() > 0) {
            isControl.add(false);
            showDialog();
            index = 0;
            getMaterialImage();
        } else {
            if (materialImageList2.size() > 0) {
                isCustom = true;
                isControl.add(false);
                showDialog();
                index = 0;
                getCustomImage();
            }
        }

    }

    /**
     * Loads the material image at index as a bitmap into an ImageLoadTarget; index must lie within
     * materialImageList.
     */
    final void getMaterialImage() {
        FileLogger.error(logTag, "getMaterialImage" + index);
        Glide.with(this).load(materialImageList.get(index).getImage_url())
                .asBitmap()
                .into(new ImageLoadTarget(this));
    }

    /**
     * Same as getMaterialImage, but reads the custom list and loads into a ThumbnailLoadTarget.
     */
    final void getCustomImage() {
        FileLogger.error(logTag, "getCustomImage" + index);
        Glide.with(this).load(materialImageList2.get(index).getImage_url())
                .asBitmap()
                .into(new ThumbnailLoadTarget(this));
    }

    //初始化素材图片
    private void initData() {
        // Both lists start empty, and fillCommodityInfo may replace them with the passed-in item's
        // own lists.
        materialImageList2 = new ArrayList<>();
        materialImageList = new ArrayList<>();
        materialImageAdapter = new CommodityImageAdapter(this, materialImageList, null);
        LinearLayoutManager materialLayoutManager = new LinearLayoutManager(this);
        materialLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMaterialRecyclerView.setLayoutManager(materialLayoutManager);
        rvMaterialRecyclerView.setNestedScrollingEnabled(false);
        rvMaterialRecyclerView.setAdapter(materialImageAdapter);
        // Material deletions go through DeleteItemListener, while the custom adapter gets this
        // activity as its ItemBinder.
        materialImageAdapter.setListener(new DeleteItemListener(this));
    }

    //初始化定制图片
    private void initCustomImages() {
        materialImageList2 = new ArrayList<>();
        // Passing this makes bindItem the handler for taps on custom images.
        customImageAdapter = new CommodityImageAdapter(this, materialImageList2, this);
        customLayoutManager = new LinearLayoutManager(this);
        customLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCustomRecyclerView.setLayoutManager(customLayoutManager);
        rvCustomRecyclerView.setNestedScrollingEnabled(false);
        rvCustomRecyclerView.setAdapter(customImageAdapter);
    }

    /**
     * 获取填充上个界面传过来的数据
     */
    private void fillCommodityInfo() {
        // With no passed-in item the form stays empty and the button keeps its add title.
        if (mViewListPagerAdapter != null) {
            //素材图片赋值
            materialImageList = mViewListPagerAdapter.getImg_list();//图片
            // materialImageList is reassigned here, so the check in initViews that follows sees
            // the passed-in item's image count.
            materialImageAdapter.setItems(materialImageList);
            if (!TextUtils.isEmpty(mViewListPagerAdapter.getDiscount_start_time())) {
                startTime = mViewListPagerAdapter.getDiscount_start_time();
            }
            if (!TextUtils.isEmpty(mViewListPagerAdapter.getDiscount_end_time())) {
                endTime = mViewListPagerAdapter.getDiscount_end_time();
            }
            // Stored values are epoch seconds; multiplying by 1000 gives milliseconds for
            // formatShortDate. A value of "0" leaves the text empty.
            if (startTime != null && !"0".equals(startTime)) {
                String shortdastart = DateUtil.formatShortDate(Long.parseLong(startTime) * 1000);
                mDiscountStart.setText(shortdastart);
            }
            if (endTime != null && !"0".equals(endTime)) {
                String shortdaend = DateUtil.formatShortDate(Long.parseLong(endTime) * 1000);
                mDiscountEnd.setText(shortdaend);
            }
            discount_name.setText(mViewListPagerAdapter.getDiscount_name());//折扣名称
            // A zero or negative discount price leaves the field blank instead of showing it.
            if (!TextUtils.isEmpty(mViewListPagerAdapter.getDiscount_price()) && Double.parseDouble(mViewListPagerAdapter.getDiscount_price()) > 0) {
                discount_price.setText(mViewListPagerAdapter.getDiscount_price());
            }
            et_name.setText(mViewListPagerAdapter.getName());//名称
            et_brand.setText(mViewListPagerAdapter.getBrand());//品牌
            et_model.setText(mViewListPagerAdapter.getModel());//型号规格
            et_inventory.setText(mViewListPagerAdapter.getStock());//库存
            et_price.setText(mViewListPagerAdapter.getPrice());//价格
            et_label.setText(mViewListPagerAdapter.getLabel());//标签
            et_description.setText(mViewListPagerAdapter.getDescription());//商品描述
            nextStopText.setText("编辑商品");
            classifyOneText.setText(mViewListPagerAdapter.getGoods_sets_name());//一级分类
            classifyTwoText.setText(mViewListPagerAdapter.getGoods_category_name());//二级分类
            category_style.setText(mViewListPagerAdapter.getStyle_name());//商品风格
            //商品库存数目
            inventoryTxt.setText(mViewListPagerAdapter.getStock());
            et_goods_service.setText(mViewListPagerAdapter.getService());//商品售后服务
            // Only "1" counts as customised; any other value, including null, checks "no" and
            // hides the custom section.
            rgIsCustom.check("1".equals(mViewListPagerAdapter.getCustomization()) ? R.id.rb_yes : R.id.rb_no);
            if ("1".equals(mViewListPagerAdapter.getCustomization())) {
                llIsCustom.setVisibility(View.VISIBLE);
            } else {
                llIsCustom.setVisibility(View.GONE);
            }
            setsId = mViewListPagerAdapter.getSets_id();//一级分类id
            categoryId = mViewListPagerAdapter.getCategory_id();//二级分类ID
            styleId = mViewListPagerAdapter.getStyle_id();//风格ID
            // Overwrites the default "0" with the passed-in item's own value.
            customization = mViewListPagerAdapter.getCustomization();//是否定制
            materialImageList2 = mViewListPagerAdapter.getCustom_list();//定制图片赋值
            customImageAdapter.setItems(materialImageList2);
        }
    }


    private void requestMallInfo() {
        ProtocolBill.getInstance().getMaterialMallInfo(this);
    }

    /**
     * Requests second-level categories for the current setsId. The answer sets categoryList, which
     * the second-level picker needs.
     */
    final void requestCategoryGoods() {
        ProtocolBill.getInstance().getCategoryMenu(this, setsId);
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        // Dispatches on the request code. The add and edit answers both show the server message,
        // set RESULT_OK and close the screen.
        switch (model.getRequestcode()) {
        case "rq_material_mall_info":
            MaterialMallInfoModel mallInfo = (MaterialMallInfoModel) model.getResponse();

            //获取一级类别
            populateSetsDialog(mallInfo.getSets());
            //获取风格
            populateStyleDialog(mallInfo.getStyle());

            break;
        case "rq_category_menu":
            categoryList = (List<CategoryBean>) model.getResponse();
            populateCategoryDialog(categoryList);
            break;
        case "rq_add_goods":
            UserModel userModel = (UserModel) model.getResponse();
            showToast(userModel.getTs());
            setResult(Activity.RESULT_OK);
            finish();
            break;
        case "rq_company_goods_edit":
            String tsCompanyGoodsEdit = (String) model.getResponse();
            showToast(tsCompanyGoodsEdit);
            setResult(Activity.RESULT_OK);
            finish();
            break;
        default:
            break;
        }

    }

    /**
     * Called by the custom image adapter. It asks for confirmation and, on yes, hands the tapped
     * position to RemoveImageListener.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        //点击后删除
        new AlertDialog.Builder(NewNewCommodityActivity.this)
                .setTitle("是否删除")
                .setNegativeButton("否", new DialogCancelListener(this))
                .setPositiveButton("是", new RemoveImageListener(this, position))
                .show();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_style://商品风格
            if (builder3 != null) {
                builder3.show();
            }
            break;
        case R.id.iv_img_material_add://商品图片
            // The limit counts newly picked paths only, not images already on a passed-in item.
            if (materialImagePaths.size() < 3) {
                isCustomPick = false;
                showImageSourceDialog();
            } else {
                showToast("仅限3张");
            }
            break;
        case R.id.tv_classify://分类
            // Lists classifyItems, which starts empty; a choice goes to RoomTypeSelectListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择分类");
            builder.setItems(classifyItems, new RoomTypeSelectListener(NewNewCommodityActivity.this));
            builder.show();
            break;
        case R.id.tv_next_stop://下一步
            // Discount values are trimmed and stored, so the add call and the edit map send the
            // same strings.
            discountNameValue = discount_name.getText().toString().trim();
            discountPriceValue = discount_price.getText().toString().trim();
            if (validateCategoryInputs()) {
                isControl.add(false);
                showDialog();
                // For a passed-in item that is not customised, no custom-image removals are sent.
                if (mViewListPagerAdapter != null && mViewListPagerAdapter.getCustomization().equals("0")) {
                    removePhotoPathList2.clear();
                }
                // A missing item, a null id or an empty id means add; otherwise the form is sent
                // as an edit of that id.
                if (mViewListPagerAdapter == null || mViewListPagerAdapter.getId() == null || mViewListPagerAdapter.getId().isEmpty()) {
                    ProtocolBill.getInstance().addGoods(this, getNowUser().getUserid(), et_name.getText().toString(), setsId, categoryId, styleId
                            , et_description.getText().toString(), customization, inventoryTxt.getText().toString(), et_model.getText().toString()
                            , et_label.getText().toString(), et_brand.getText().toString(), et_price.getText().toString(), et_goods_service.getText().toString(), "接口", materialImagePaths, removePhotoPathList2
                            , discountNameValue, discountPriceValue
                            , startTime
                            , endTime);
                } else {
                    Map<String, Object> map_goods = new HashMap<>();
                    map_goods.put("sets_id", setsId);
                    map_goods.put("category_id", categoryId);
                    map_goods.put("style_id", styleId);
                    // On edit, customisation comes from the passed-in item, not from the
                    // customization field that the add call uses.
                    map_goods.put("customization", mViewListPagerAdapter.getCustomization());
                    map_goods.put("company_id", getNowUser().getUserid());
                    map_goods.put("name", et_name.getText().toString());
                    map_goods.put("brand", et_brand.getText().toString());
                    map_goods.put("label", et_label.getText().toString());
                    map_goods.put("model", et_model.getText().toString());
                    map_goods.put("stock", inventoryTxt.getText().toString());
                    map_goods.put("price", et_price.getText().toString());
                    map_goods.put("description", et_description.getText().toString());
                    map_goods.put("service", et_goods_service.getText().toString());
                    // goods_status is always sent as "1" on edit.
                    map_goods.put("goods_status", "1");
                    map_goods.put("discount_name", discountNameValue);
                    map_goods.put("discount_price", discountPriceValue);
                    map_goods.put("discount_start_time", startTime);
                    map_goods.put("discount_end_time", endTime);
                    mGson = new Gson();
                    // The map is serialised with Gson and sent as one JSON string, together with
                    // the picked and removed image paths.
                    String data = mGson.toJson(map_goods);

                    ProtocolBill.getInstance().editCompanyGoods(this, mViewListPagerAdapter.getId(), data, getNowUser().getUserid()
                            , materialImagePaths, removePhotoPathList2);


                }
            }
            break;
        case R.id.tv_classify_one://一级
            if (builder1 != null) {
                builder1.show();
            }
            break;
        case R.id.tv_classify_second://二级分类
            // categoryList stays null until a rq_category_menu answer arrives, so the toast asks
            // for a first-level choice first.
            if (categoryList != null) {
                if (builder2 != null) {
                    builder2.show();
                }
            } else {
                showToast("请先选一级分类");
            }
            break;
        case R.id.iv_img_custom_add://定制加号
            // The limit of 10 counts every custom image in the list, including ones that came from
            // a passed-in item.
            if (materialImageList2.size() < 10) {
                isCustomPick = true;
                showImageSourceDialog();
            } else {
                showToast("仅限10张");
            }
            break;
        case R.id.et_discount_start_time:
            showDatePicker(DISCOUNT_START_TIME);//开始时间的选择
            break;
        case R.id.et_discount_end_time:
            showDatePicker(DISCOUNT_END_TIME);//结束时间的选择
            break;
        default:
            break;
        }
    }

    /**
     * Returns 0 for "0". Otherwise it parses a yyyy/M/d string in the default time zone and
     * returns its epoch milliseconds.
     */
    public static Long dateStringToMillis(String date) {
        Long millis = 0L;
        if ("0".equals(date)) {
            millis = 0L;
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d");
            Date d = null;
            try {
                d = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            millis = d.getTime();
        }
        return millis;
    }

    //显示时间选择器
    public void showDatePicker(final int type) {
        // Opens on the stored bound, or on today when that bound is "0". Calendar gives a
        // zero-based month, which DatePickerDialog also expects.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        final Date date = new Date();
        long dateStartMillis = 0;
        long dateEndMillis = 0;
        if ("0".equals(startTime)) {
            dateStartMillis = System.currentTimeMillis();
        } else {
            dateStartMillis = Long.parseLong(startTime) * 1000;
        }
        if ("0".equals(endTime)) {
            dateEndMillis = System.currentTimeMillis();
        } else {
            dateEndMillis = Long.parseLong(endTime) * 1000;
        }
        if (type == DISCOUNT_START_TIME) {
            date.setTime(dateStartMillis);
        } else {
            date.setTime(dateEndMillis);
        }
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickedListener(this, type), year, month, day);
        // The end picker cannot go before the start bound, or before now when no start is set.
        // Example: a start stored as S seconds gives a minimum of S times 1000 ms.
        if (type != DISCOUNT_START_TIME) {
            dialog.getDatePicker().setMinDate(dateStartMillis);
        }
        dialog.show();
    }

    /**
     * Builds a bottom dialog with camera, album and cancel rows. Callers set isCustomPick first,
     * to record which row asked.
     */
    private void showImageSourceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView takePhoto = (TextView) view.findViewById(R.id.take_photo);
        TextView alum = (TextView) view.findViewById(R.id.select_album);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        takePhoto.setOnClickListener(new TakePhotoClickListener(this));
        alum.setOnClickListener(new SelectAlbumClickListener(this));
        imageSourceDialog = DialogUtil.createBottomDialog(this, view, Gravity.BOTTOM, false);
        cancel.setOnClickListener(new CancelPopupClickListener(this));
        imageSourceDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Cancelled or failed results are dropped; only RESULT_OK reaches ImageUtil.
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, new ImageSelectListener(this));
        }
    }

    //一级分类
    private void populateSetsDialog(List<MaterialMallInfoModel.SetsBean> sets) {
        // The names array keeps the order of sets, so position j in the dialog matches
        // sets.get(j); both are passed to the listener.
        String[] data_list = new String[sets.size()];
        for (int j = 0; j < sets.size(); j++) {
            data_list[j] = sets.get(j).getName();
        }
        builder1 = createPickerBuilder();
        builder1.setItems(data_list, new SetsSelectListener(this, data_list, sets));
    }

    //二级
    private void populateCategoryDialog(List<CategoryBean> categories) {
        // Same parallel layout as the first-level picker: position j names categories.get(j).
        String[] data_list2 = new String[categories.size()];
        for (int j = 0; j < categories.size(); j++) {
            data_list2[j] = categories.get(j).getName();
        }
        builder2 = createPickerBuilder();
        builder2.setItems(data_list2, new CategorySelectListener(this, categories, data_list2));

    }

    //风格
    private void populateStyleDialog(List<MaterialMallInfoModel.StyleBean> styles) {
        // Style names follow the order of styles, so a dialog position matches the same index in
        // the list given to StyleSelectListener.
        String[] data_list3 = new String[styles.size()];
        for (int i1 = 0; i1 < styles.size(); i1++) {
            data_list3[i1] = styles.get(i1).getStyle_name();
        }
        builder3 = createPickerBuilder();
        builder3.setItems(data_list3, new StyleSelectListener(this, styles, data_list3));
    }

    /**
     * Each picker gets its own new builder bound to this activity.
     */
    private AlertDialog.Builder createPickerBuilder() {
        AlertDialog.Builder pickerBuilder = new AlertDialog.Builder(this);
        AlertDialog dialog1 = pickerBuilder.create();
        dialog1.setCanceledOnTouchOutside(true);
        return pickerBuilder;
    }

    /**
     * Checks run top to bottom and stop at the first failure, which shows one toast; the result is
     * true only when every check passes.
     */
    private boolean validateCommodityInputs() {
        if (materialImagePaths != null && materialImagePaths.size() == 0) {
            showToast("至少上传一张图片");
        } else if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("请输入商品名称");
        } else if (TextUtils.isEmpty(et_brand.getText().toString())) {
            showToast("请输入品牌");
        } else if (TextUtils.isEmpty(et_model.getText().toString())) {
            showToast("请输入型号或规格");
        } else if (toDouble(et_price.getText().toString()) <= 0) {
            showToast("请检查单价");
        } else if (TextUtils.isEmpty(et_label.getText().toString())) {
            showToast("请输入标签");
        } else if (TextUtils.isEmpty(et_description.getText().toString())) {
            showToast("请输入商品描述");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public double toDouble(String str) {
        // Starts at -1, so any parse error, including null or empty text, returns -1.
        double dou = -1;
        try {
            dou = Double.valueOf(str);
        } catch (Exception e) {
        }
        return dou;
    }

    /**
     * Runs the field checks first, then the classification, style and stock checks; a false from
     * either stage stops the submit.
     */
    private boolean validateCategoryInputs() {
        if (validateCommodityInputs()) {
            if (TextUtils.isEmpty(classifyOneText.getText().toString())) {
                showToast("请选择一级分类");
            } else if (TextUtils.isEmpty(classifyTwoText.getText().toString())) {
                showToast("请选择二级分类");
            } else if (TextUtils.isEmpty(category_style.getText().toString())) {
                showToast("请选择商品风格");
            } else if (TextUtils.isEmpty(inventoryTxt.getText().toString())) {
                showToast("请输入库存");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While exitPending is set, back only clears it; otherwise the screen closes without
        // setting a result here.
        if (exitPending) {
            exitPending = false;
        } else {
            finish();
        }
    }

}
