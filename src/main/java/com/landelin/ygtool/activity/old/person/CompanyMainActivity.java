/*
 * Shows a company's home page and lets the user edit it. On start it requests the company info for
 * the id in the intent extra "data", then fills the text fields, the head image and a three-column
 * brand grid from the reply. The name, address and profile rows open edit screens with request
 * codes 16 and 15. When one of these returns OK, the info is reloaded and OK is passed on to this
 * screen's caller. The confirm button resends the loaded fields through addCompany. Every network
 * reply comes back through onTaskSuccess and is routed by its request code.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.BrandAdapter2;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.BrandModel;
import com.landelin.ygtool.model.CompanyInfoModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 公司首页
 */
public class CompanyMainActivity extends BaseNetActivity implements
		OnClickListener {

	private TextView companyName, companyAddress, applyTime,
			productCategories, companyProfile, mainBrand;
	/**
	 * Holds the last company info reply; it stays null until the first rq_info_company reply
	 * arrives, and it is what the edit screens receive.
	 */
	private CompanyInfoModel companyInfo;
	ImageView headImage;
	/**
	 * Package-visible so the dialog's listeners in this package can reach the dialog that is open.
	 */
	Dialog headDialog;
	/**
	 * Company id sent to getCompanyInfo; it defaults to "" so a missing extra still sends a
	 * string.
	 */
	private String intentData = "";
	private ArrayList<BrandModel> brands;
	private BrandAdapter2 brandAdapter;
	private View applyTimeLayout, productCategoriesLayout, companyProfileLayout,companyNameLayout,
			companyAddressLayout,sampleShowLayout;
	private RecyclerView brandList;

	public CompanyMainActivity() {
		super(R.layout.act_company_main);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		intentData = (String) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		// A current type of 6 switches only the title wording; the rest of the screen is the same
		// for every type.
		if (getNowType() == 6) {
			mTitle.setTitle("首页编辑");
		} else {
			mTitle.setTitle("公司首页");
		}

		brandList = (RecyclerView) findViewById(R.id.rv_list);
		companyName = (TextView) findViewById(R.id.et_company_name);
		companyAddress = (TextView) findViewById(R.id.tv_company_address);
		applyTime = (TextView) findViewById(R.id.tv_apply_time);
		productCategories = (TextView) findViewById(R.id.tv_product_categories);
		companyProfile = (TextView) findViewById(R.id.tv_company_profile);
		mainBrand = (TextView) findViewById(R.id.tv_main_brand);
		headImage = (ImageView) findViewById(R.id.iv_head);

		applyTimeLayout = findViewById(R.id.ll_apply_time);
		productCategoriesLayout = findViewById(R.id.ll_product_categories);
		companyProfileLayout = findViewById(R.id.ll_company_profile);
		companyNameLayout = findViewById(R.id.ll_company_name);
		companyAddressLayout = findViewById(R.id.ll_company_address);
		sampleShowLayout = findViewById(R.id.ll_sample_show);
	}

	@Override
	public void initViews() {

		// The apply time and product category rows stay hidden even though productCategories later
		// receives text from the reply.
		applyTime.setText("");
		applyTimeLayout.setVisibility(View.GONE);
		productCategoriesLayout.setVisibility(View.GONE);

		// The adapter keeps this same list instance, so replies refill it in place; assigning a
		// new list to brands would leave the grid showing the old one.
		brands = new ArrayList<BrandModel>();
		brandList.setLayoutManager(new GridLayoutManager(this, 3));
		brandList.setAdapter(brandAdapter = new BrandAdapter2(this, brands));

		findViewById(R.id.btn_ok).setOnClickListener(this);
		headImage.setOnClickListener(this);
		companyProfileLayout.setOnClickListener(this);
		companyNameLayout.setOnClickListener(this);
		companyAddressLayout.setOnClickListener(this);
		sampleShowLayout.setOnClickListener(this);

		loadCompanyInfo();
	}

	/**
	 * Each call asks for the whole company record again; it runs on start and after an edit screen
	 * returns OK.
	 */
	private void loadCompanyInfo() {
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().getCompanyInfo(this, intentData, "1");
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		if ("rq_add_company".equals(baseModel.getRequestcode())) {
			showToast((String) baseModel.getResponse());
		} else if ("rq_info_company".equals(baseModel
				.getRequestcode())) {
			companyInfo = (CompanyInfoModel) baseModel.getResponse();
			// Without a row, the header fields keep their previous text, but the brand grid is
			// still replaced below.
			if (companyInfo.getRow() != null) {
				ImageUtil.loadImage(this, companyInfo.getRow().getImg_path(),
						headImage);
				companyName.setText(companyInfo.getRow().getName());
				companyAddress.setText(companyInfo.getRow().getAddress());
				productCategories.setText(companyInfo.getRow().getGoods_type());
				companyProfile.setText(companyInfo.getRow().getIntroduce());
			}
			brands.clear();
			brands.addAll(companyInfo.getBrand());
			brandAdapter.notifyDataSetChanged();
		} else if ("rq_updata_headimg".equals(baseModel
				.getRequestcode())) {
			ImageUtil.loadImage(this, (String) baseModel.getResponse(),
					headImage);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both rows open the same edit screen with the whole companyInfo; request code 16 makes
		// onActivityResult reload the data.
		case R.id.ll_company_name:
		case R.id.ll_company_address:
			startActivityForResult(SetCompanyDataActivity.class, companyInfo,
					16);
			break;
		case R.id.btn_ok:
			// There is nothing to resend until a reply with a row has arrived, so the click is
			// ignored.
			if (companyInfo == null || companyInfo.getRow() == null) {
				break;
			}
			isControl.add(false);
			showDialog();
			// Copies every row field unchanged, with "" in the slots this screen does not edit.
			// The reply arrives as rq_add_company and only shows its message.
			ProtocolBill.getInstance().addCompany(this,
					getNowUser().getUserid(), "1", companyInfo.getRow()
							.getName(), "", companyInfo.getRow().getAddress(),
					companyInfo.getRow().getMobile(), "", "",
					companyInfo.getRow().getCorporation(),
					companyInfo.getRow().getProvince_id(),
					companyInfo.getRow().getCity_id(),
					companyInfo.getRow().getDistrict_id(),
					companyInfo.getRow().getZipcode(),
					companyInfo.getRow().getCategory_id(),
					companyInfo.getRow().getIs_softdecor(),
					companyInfo.getTags());
			break;
		case R.id.iv_head:
			showHeadDialog();
			break;
		case R.id.ll_company_profile:
			startActivityForResult(CompanyProfileActivity.class, companyInfo,
					15);
			break;
		case R.id.ll_sample_show:
			startActivity(SampleDispayActivity.class,getNowUser().getUserid());
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new dialog on each tap and stores it in headDialog, replacing the earlier
	 * reference.
	 */
	public void showHeadDialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_selecthead, null);
		TextView takePhoto = (TextView) view.findViewById(R.id.take_photo);
		TextView selectAlbum = (TextView) view.findViewById(R.id.select_album);
		TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
		takePhoto.setOnClickListener(new CompanyMainTakePhotoListener(this));
		selectAlbum.setOnClickListener(new CompanyMainAlbumListener(this)
		);
		headDialog = DialogUtil.createBottomDialog(this, view,
				Gravity.BOTTOM, false);
		cancel.setOnClickListener(new CompanyMainCancelListener(this));
		headDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Every such result first goes to ImageUtil for image handling.
		// Codes 1, 15 and 16 also trigger a reload. For example, returning from the profile screen
		// with code 15 reloads the info and marks this screen's own result as OK.
		if (resultCode == RESULT_OK) {
			ImageUtil.onActivityResult(this, requestCode, resultCode, data,
					720, 400, new CompanyMainSelectImageListener(this));
			if (requestCode == 1 || requestCode == 15 || requestCode == 16) {
				loadCompanyInfo();
				setResult(RESULT_OK);
			}
		}
	}

}
