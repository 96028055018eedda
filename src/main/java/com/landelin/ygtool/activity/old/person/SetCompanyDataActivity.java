/*
 * Lets a company user view and edit the company profile through a chain of requests. The category
 * list loads first, then the saved company record, whose fields fill the form, the category label,
 * the soft-decoration choice and the area text. Province, city and district ids are shared fields:
 * they start from the saved record, can change through the bottom wheel picker, and are sent when
 * the location is submitted. The picker works on three lists that are cleared and refilled in
 * place, and the category, soft-decoration and photo dialogs hand their choices to separate
 * listener classes. The static infoChanged flag makes the back key ask for a second press while
 * edits are unsaved, and a successful save clears it.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.DistrictWheelAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CompanyCategoryModel;
import com.landelin.ygtool.model.CompanyInfoModel;
import com.landelin.ygtool.model.CompanyModel;
import com.landelin.ygtool.model.address.DistrictModel;
import com.landelin.ygtool.model.address.ProvinceModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.CacheStore;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.MyWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetCompanyDataActivity extends BaseNetActivity implements View.OnClickListener {

    /**
     * Filled from the category response before the company record is requested, so the record's
     * category id can be matched to a name.
     */
    private List<CompanyCategoryModel> categoryList;
    TextView typeText, companyNameText, legalPersonText, contactText, areaText;
    TextView addressText;
    TextView zipcodeText;
    TextView tagText, softText;
    CompanyInfoModel companyInfo;
    /**
     * Province tree read from the cache; initAreaPicker and the area button both read its first
     * province and that province's first city, so both must exist before the views are set up.
     */
    ArrayList<ProvinceModel> provinces;
    int currentIndex = 0;
    /**
     * The three region ids start as the saved record's values and are what updatePosition sends;
     * areaName is the space-joined province, city and district label and stays empty when no
     * district matches.
     */
    String categoryNames[], province_id, city_id, district_id, shop_photo_url, areaName = "";
    AlertDialog areaDialog;
    private View wheelLayout, softLayout;
    private View submitLayout, typeLayout, tagLayout, discountLayout;
    View companyNameClear, legalPersonClear, contactClear, addressClear, postcodeClear;
    private View areaClear;
    MyWheelView provinceWheel, cityWheel, districtWheel;
    /**
     * Backing lists of the three wheels; after initAreaPicker the shown code clears and refills
     * them rather than reassigning them, keeping the same objects the wheel adapters were built
     * on.
     */
    List<DistrictModel> provinceItems, cityItems, districtItems;
    /**
     * Static, so it outlives this screen and is shared by every instance; a save success and a
     * confirmed exit reset it to false, and onBackPressed reads it.
     */
    public static boolean infoChanged = false;
    private ImageView photoView;
    Dialog photoDialog;
    /**
     * Turns false when the server returns no company row; it is passed to the tag screen as "1" or
     * "0".
     */
    private boolean hasCompanyData = true;

    public SetCompanyDataActivity() {
        super(R.layout.act_set_company_data);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Unchecked cast of whatever the cache holds under this key; the area picker built in
        // initViews reads this list.
        provinces = (ArrayList<ProvinceModel>) CacheStore.get("key_provinces");
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("公司资料");
        mTitle.setRightText("完成");
        // Tapping the title's right text goes to a separate submit listener, while the bottom
        // layout registered in initViews only sends the location.
        mTitle.getRightText().setOnClickListener(new CompanySubmitClickListener(this));
        companyNameText = (TextView) findViewById(R.id.et_company_name);
        legalPersonText = (TextView) findViewById(R.id.et_legal_person);
        contactText = (TextView) findViewById(R.id.et_contact_information);
        areaText = (TextView) findViewById(R.id.et_select_area);
        addressText = (TextView) findViewById(R.id.et_detailed_address);
        zipcodeText = (TextView) findViewById(R.id.et_zipcode);
        submitLayout = findViewById(R.id.ll_gprs);
        companyNameClear = findViewById(R.id.iv_company_name);
        legalPersonClear = findViewById(R.id.iv_legal_person);
        contactClear = findViewById(R.id.iv_contact_information);
        areaClear = findViewById(R.id.iv_select_area);
        addressClear = findViewById(R.id.iv_detailed_address);
        postcodeClear = findViewById(R.id.iv_postcodes);
        typeLayout = findViewById(R.id.ll_type);
        typeText = (TextView) findViewById(R.id.et_type);
        tagLayout = findViewById(R.id.ll_tag);
        tagText = (TextView) findViewById(R.id.et_tag);
        discountLayout = findViewById(R.id.ll_discount);
        photoView = (ImageView) findViewById(R.id.iv_img);
        softLayout = findViewById(R.id.ll_soft);
        softText = (TextView) findViewById(R.id.et_soft);
    }

    /**
     * Starts the load chain: only the category list is requested here, and the company record is
     * requested once the categories arrive.
     */
    private void requestCompanyInfo() {
        ProtocolBill.getInstance().getCompanyCategories(this);
    }

    @Override
    public void initViews() {
        softLayout.setOnClickListener(this);
        // The picker is built before any click can open it and reads provinces set in
        // getIntentData.
        initAreaPicker();
        findViewById(R.id.ll_select_area).setOnClickListener(this);
        companyNameText.addTextChangedListener(new CompanyFirstFieldWatcher(this));
        legalPersonText.addTextChangedListener(new CompanySecondFieldWatcher(this));
        contactText.addTextChangedListener(new CompanyThirdFieldWatcher(this));
        addressText.addTextChangedListener(new CompanyFourthFieldWatcher(this));
        zipcodeText.addTextChangedListener(new CompanyFifthFieldWatcher(this));
        submitLayout.setOnClickListener(this);
        companyNameClear.setOnClickListener(this);
        legalPersonClear.setOnClickListener(this);
        contactClear.setOnClickListener(this);
        areaClear.setOnClickListener(this);
        addressClear.setOnClickListener(this);
        postcodeClear.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        discountLayout.setOnClickListener(this);
        photoView.setOnClickListener(this);
        categoryList = new ArrayList<CompanyCategoryModel>();
        // A false entry is pushed before each request this class starts, including the chained
        // company-record request.
        isControl.add(false);
        showDialog();
        requestCompanyInfo();
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        // Responses are told apart by request code; codes not listed here are ignored.
        if ("rq_companyCategory".equals(result.getRequestcode())) {
            categoryList.clear();
            categoryList.addAll((List<CompanyCategoryModel>) result.getResponse());
            // Built parallel to categoryList. The type dialog indexes into it.
            categoryNames = new String[categoryList.size()];
            for (int i = 0; i < categoryList.size(); i++) {
                categoryNames[i] = categoryList.get(i).getName();
            }
            isControl.add(false);
            // Chained here instead of in initViews so that categoryList is already full when the
            // record's category id is matched to a name below.
            ProtocolBill.getInstance().getCompanyInfo(SetCompanyDataActivity.this, getNowUser().getUserid(), "2");
        } else if ("rq_add_company".equals(result.getRequestcode())) {
            showToast((String) result.getResponse());
            // A successful save clears the unsaved-changes flag, so a later back press exits at
            // once.
            infoChanged = false;
        } else if ("rq_position".equals(result.getRequestcode())) {
            showToast((String) result.getResponse());
        } else if ("rq_upload_shop".equals(result.getRequestcode())) {
            showToast((String) result.getResponse());
            // The photo view shows shop_photo_url only after the server confirms the upload.
            ImageUtil.loadImage(this, shop_photo_url, photoView);
        } else if ("rq_info_company".equals(result.getRequestcode())) {
            companyInfo = (CompanyInfoModel) result.getResponse();
            // A null row means the user has no company saved yet, handled in the else branch.
            if (companyInfo.getRow() != null) {
                // Copies the row's category id onto the info object, where the tag screen launch
                // reads it as category_id.
                companyInfo.setCompany_type(companyInfo.getRow().getCategory_id());
                ImageUtil.loadImage(this, companyInfo.getRow().getPhoto(),
                        photoView);
                province_id = companyInfo.getRow().getProvince_id();
                city_id = companyInfo.getRow().getCity_id();
                district_id = companyInfo.getRow().getDistrict_id();
                // Searches every province and city for the district id; a match joins the three
                // names with spaces, so province A, city B and district C give "A B C". With no
                // match, areaName keeps its earlier value, which is empty on first load.
                if (district_id != null && !district_id.isEmpty()) {
                    for (int i = 0; i < provinces.size(); i++) {
                        for (int j = 0; j < provinces.get(i).getCity()
                                .size(); j++) {
                            for (int k = 0; k < provinces.get(i).getCity().get(j)
                                    .getCounty().size(); k++) {
                                if (provinces.get(i).getCity().get(j)
                                        .getCounty().get(k).getId()
                                        .equals(district_id)) {
                                    areaName = provinces.get(i).getName()
                                            + " "
                                            + provinces.get(i).getCity().get(j)
                                            .getName()
                                            + " "
                                            + provinces.get(i).getCity().get(j)
                                            .getCounty().get(k).getName();
                                }
                            }
                        }
                    }
                }
                companyNameText.setText(companyInfo.getRow().getName());
                legalPersonText
                        .setText(companyInfo.getRow().getCorporation());
                contactText.setText(companyInfo.getRow().getMobile());
                areaText.setText(areaName);
                addressText.setText(companyInfo.getRow().getAddress());
                zipcodeText.setText(companyInfo.getRow().getZipcode());
                // The category with the saved id is shown; a company saved without one (its
                // profile written first) shows none.
                typeText.setText("");
                for (CompanyCategoryModel category : categoryList) {
                    if (category.getId().equals(companyInfo.getRow().getCategory_id())) {
                        typeText.setText(category.getName());
                    }
                }
                tagText.setText(companyInfo.getTags());
                // "1" shows 是; any other value, null included, shows 否.
                softText.setText("1".equals(companyInfo
                        .getRow().getIs_softdecor()) ? "是" : "否");
                // Moves each field's cursor after the loaded text; the casts rely on these views
                // holding editable text.
                Editable etext = (Editable) companyNameText.getText();
                Selection.setSelection(etext, etext.length());
                Editable etext2 = (Editable) legalPersonText.getText();
                Selection.setSelection(etext2, etext2.length());
                Editable etext3 = (Editable) contactText.getText();
                Selection.setSelection(etext3, etext3.length());
                Editable etext4 = (Editable) addressText.getText();
                Selection.setSelection(etext4, etext4.length());
                Editable etext5 = (Editable) zipcodeText.getText();
                Selection.setSelection(etext5, etext5.length());
            } else {
                // No saved company: the flag tells the tag screen so, and an empty row is set so
                // that later getRow reads return an object.
                hasCompanyData = false;
                companyInfo.setRow(new CompanyModel());
            }
        }
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder;
        switch (v.getId()) {
            case R.id.ll_type:
                builder = new AlertDialog.Builder(this);
                builder.setTitle("公司分类");
                builder.setItems(categoryNames, new CompanyTypeDialogListener(this));
                builder.show();
                break;
            case R.id.ll_select_area:
                // Resets the picker to the first province and its first city each time it opens,
                // so neither a previous pick nor the saved area is preselected; the lists are
                // refilled in place for the adapters that hold them.
                cityItems.clear();
                districtItems.clear();
                cityItems.addAll(provinces.get(0).getCity());
                districtItems.addAll(provinces.get(0).getCity().get(0).getCounty());
                provinceWheel.setCurrentItem(0);
                cityWheel.setCurrentItem(0);
                districtWheel.setCurrentItem(0);
                areaDialog.show();
                break;
            case R.id.iv_company_name:
                companyNameText.setText("");
                break;
            case R.id.iv_legal_person:
                legalPersonText.setText("");
                break;
            case R.id.iv_contact_information:
                contactText.setText("");
                break;
            case R.id.iv_select_area:
                areaText.setText("");
                break;
            case R.id.iv_detailed_address:
                addressText.setText("");
                break;
            case R.id.iv_postcodes:
                zipcodeText.setText("");
                break;
            case R.id.ll_tag:
                // The tag screen gets whether a company row exists, the saved category id and the
                // current tags; 71 is the request code that onActivityResult matches to read the
                // new tags back.
                HashMap<String, String> param = new HashMap<>();
                param.put("hasCompanyData", hasCompanyData ? "1" : "0");
                param.put("category_id", companyInfo.getCompany_type());
                param.put("tags", tagText.getText().toString());
                startActivityForResult(CompanyTagActivity.class, param, 71);
                break;
            case R.id.ll_discount:
                startActivity(DiscountInfoActivity.class);
                break;
            case R.id.ll_gprs:
                // This path checks only the detailed address before sending the region ids and
                // address.
                if (TextUtils.isEmpty(addressText.getText())) {
                    showToast("请输入详细地址");
                    return;
                }
                isControl.add(false);
                showDialog();
                // Sends the current region ids, which come from the saved record or the picker,
                // together with the detailed address.
                ProtocolBill.getInstance().updatePosition(this, getNowUser().getUserid(),
                        "2", "",
                        province_id, city_id, district_id, addressText.getText().toString());
                break;
            case R.id.ll_soft:
                builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("是否包含软装定制");
                String[] softItems = new String[]{"是", "否"};
                // The listener receives the same array, so it can turn the tapped index back into
                // its label.
                builder.setItems(softItems, new CompanyChoiceDialogListener(this, softItems));
                builder.show();
                break;
            case R.id.iv_img:
                showPhotoDialog();
                break;
        }
    }

    /**
     * Builds the three-wheel picker once, with each wheel starting on its first entry; changes on
     * the province and city wheels go to separate listener classes.
     */
    private void initAreaPicker() {
        provinceItems = new ArrayList<DistrictModel>();
        cityItems = new ArrayList<DistrictModel>();
        districtItems = new ArrayList<DistrictModel>();
        provinceItems.addAll(provinces);
        cityItems.addAll(provinces.get(0).getCity());
        districtItems.addAll(provinces.get(0).getCity().get(0).getCounty());
        wheelLayout = LayoutInflater.from(this).inflate(R.layout.view_wheel, null);
        provinceWheel = (MyWheelView) wheelLayout.findViewById(R.id.wv1);
        provinceWheel.setViewAdapter(new DistrictWheelAdapter(this, provinceItems));
        provinceWheel.addChangingListener(new CompanyProvinceWheelListener(this));
        cityWheel = (MyWheelView) wheelLayout.findViewById(R.id.wv2);
        cityWheel.setViewAdapter(new DistrictWheelAdapter(this, cityItems));
        cityWheel.addChangingListener(new CompanyCityWheelListener(this));
        districtWheel = (MyWheelView) wheelLayout.findViewById(R.id.wv3);
        districtWheel.setViewAdapter(new DistrictWheelAdapter(this, districtItems));
        provinceWheel.setCurrentItem(0);
        cityWheel.setCurrentItem(0);
        districtWheel.setCurrentItem(0);
        wheelLayout.findViewById(R.id.tv_cancel).setOnClickListener(new CompanyDismissClickListener(this));
        wheelLayout.findViewById(R.id.tv_ok).setOnClickListener(new CompanyAddressConfirmListener(this));
        // The dialog is created here but shown only from the area button; its window is anchored
        // to the bottom and asked to span the full width.
        areaDialog = new AlertDialog.Builder(this, R.style.BindDialogStyle).create();
        areaDialog.setView(wheelLayout);
        Window dialogWindow = areaDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Checks district, company name, address and contact in that order and stops at the first gap
     * with its own toast, so a form with a name but no district reports only the missing area. A
     * field holding only whitespace counts as empty after trim.
     */
    final boolean validateInput() {
        if (district_id == null || district_id.isEmpty()) {
            showToast("请先选择区域");
            return false;
        } else if (companyNameText.getText().toString().trim().isEmpty()) {
            showToast("请输入公司名称");
            return false;
        } else if (addressText.getText().toString().trim().isEmpty()) {
            showToast("请输入公司地址");
            return false;
        } else if (contactText.getText().toString().trim().isEmpty()) {
            showToast("请输入联系方式");
            return false;
        }
        return true;
    }

    /**
     * A new dialog is built on each call and kept in photoDialog, a field the option listeners can
     * reach through this activity.
     */
    public void showPhotoDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_selecthead, null);
        TextView camera = (TextView) inflate.findViewById(R.id.take_photo);
        TextView album = (TextView) inflate.findViewById(R.id.select_album);
        TextView cancle = (TextView) inflate.findViewById(R.id.tv_cancel);
        camera.setOnClickListener(new CompanyTakePhotoListener(this));
        album.setOnClickListener(new CompanyAlbumListener(this));
        photoDialog = DialogUtil.createBottomDialog(this, inflate, Gravity.BOTTOM, false);
        cancle.setOnClickListener(new CompanyCancelListener(this));
        photoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; each one goes to ImageUtil first, and request 71,
        // the tag screen, also returns its tags in the "data" extra.
        if (resultCode == RESULT_OK) {
            ImageUtil.onActivityResult(this, requestCode, resultCode, data, new CompanyImageSelectListener(this));
            if (71 == requestCode) {
                tagText.setText((String) data.getSerializableExtra("data"));
            }
        }
    }

    /**
     * Empties the two unused TextWatcher callbacks so a subclass needs only afterTextChanged.
     */
    abstract class SimpleTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, back must be pressed twice within TIME_TO_WAIT: a first press at
        // time t shows the warning and stores t, a second press before t plus TIME_TO_WAIT clears
        // the flag and finishes, and a slower one warns again.
        if (infoChanged) {
            long now = System.currentTimeMillis();
            if ((now - lastEventTime) > TIME_TO_WAIT) {
                showToast("资料有修改确认不保存么，\n请再按一次Back键退出!");
                lastEventTime = now;
            } else {
                infoChanged = false;
                finish();
            }
        } else {
            // Without edits, the base back handling runs and finish is called as well.
            super.onBackPressed();
            finish();
        }
    }
}
