/*
 * Shows one company's home page, identified by the id passed in the "data" extra. initViews wires
 * a four-column brand grid, vertical goods and example lists, and a scrolling tab bar. It then
 * requests the company's home data, and onTaskSuccess fills the header, the three adapters and the
 * coupon rows. Taps on goods and example rows come back through bindItem, because this activity is
 * the adapters' ItemBinder. The chat button is hidden when the logged-in user is the company
 * itself. A logged-out user who taps it is sent to login with request code 0, and a successful
 * login re-registers IM and refreshes the user type.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.adapter.BrandAdapter;
import com.landelin.ygtool.adapter.ExampleAdapter;
import com.landelin.ygtool.adapter.GoodsAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CompanyHomeIntroModel;
import com.landelin.ygtool.model.DiscountInfoModel;
import com.landelin.ygtool.model.ExampleModel;
import com.landelin.ygtool.model.GoodsModel;
import com.landelin.ygtool.sdk.album.ViewBigPicActivity;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.ColumnHorizontalScrollView;
import com.landelin.ygtool.widgets.ScrollTabs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商主页
 */
public class CommodityMainActivity extends BaseNetActivity
		implements View.OnClickListener, ItemBinder {

	private ImageView backImage;
	ImageView downImage;
	private ImageView headImage;
	public ImageView shadeLeft;
	public ImageView shadeRight;

	private TextView nameText;
	private TextView telText;
	private TextView addressText;
	private TextView classText;
	private TextView introText;
	private TextView moreText;
	private TextView chatText;
	private TextView couponCountText;

	private RecyclerView brandList;
	private RecyclerView commodityList;
	private RecyclerView exampleList;

	private ArrayList dataList;
	private BrandAdapter brandAdapter;
	private GoodsAdapter goodsAdapter;
	private ExampleAdapter exampleAdapter;

	RelativeLayout columnLayout;
	private ColumnHorizontalScrollView columnScrollView;
	private ScrollTabs tabs;
	private int columnIndex = 0;
	private ArrayList<String> tabTitles;


	private LinearLayout couponLayout;
	LinearLayout couponMoreLayout;
	private LinearLayout showMoreLayout;
	boolean couponExpanded = false;


	private CompanyHomeIntroModel companyModel;
	/**
	 * Starts as "" and is replaced in getIntentData. The id is then used for the home request, the
	 * own-company check, the chat target and the full goods list screen. If the extra is absent,
	 * getSerializableExtra yields null and so does this field.
	 */
	private String companyId = "";


	public CommodityMainActivity() {
		super(R.layout.act_commodity_main);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		companyId = (String) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		columnScrollView = (ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView);
		shadeLeft =  ((ImageView) findViewById(R.id.shade_left));
		shadeRight =  ((ImageView) findViewById(R.id.shade_right));
		columnLayout = (RelativeLayout)findViewById(R.id.rl_column);
		tabs = ((ScrollTabs) findViewById(R.id.st_tabs));
		commodityList = ((RecyclerView) findViewById(R.id.rv_company_details_commodity));
		backImage = (ImageView) findViewById(R.id.iv_company_details_back);
		headImage = (ImageView) findViewById(R.id.iv_company_details_head);
		telText = (TextView) findViewById(R.id.tv_company_details_tel);
		addressText = (TextView) findViewById(R.id.tv_company_address);
		classText = (TextView) findViewById(R.id.tv_company_details_class);
		introText = (TextView) findViewById(R.id.tv_company_details_intro);
		moreText = (TextView) findViewById(R.id.tv_company_details_more);
		nameText = (TextView) findViewById(R.id.tv_company_name);
		chatText = (TextView) findViewById(R.id.tv_chat);
		brandList = ((RecyclerView) findViewById(R.id.rv_company_details_brand));
		exampleList = ((RecyclerView) findViewById(R.id.rv_company_details_example));
		couponLayout = (LinearLayout)findViewById(R.id.ll_coupon_info);
		couponMoreLayout = (LinearLayout)findViewById(R.id.ll_coupon_info_more);
		showMoreLayout  = (LinearLayout)findViewById(R.id.ll_show_more);
		couponCountText = (TextView)findViewById(R.id.tv_coupon_count);
		downImage = (ImageView)findViewById(R.id.iv_down);
		// Only the back button is wired here; every other listener is set in initViews once the
		// views exist.
		backImage.setOnClickListener(this);
	}

	@Override
	public void initViews() {
		moreText.setOnClickListener(this);
		// The comparison only runs for a logged-in user. Logged-out visitors always see the chat
		// button and are routed to login on tap.
		if (getNowUser() != null && getNowUser().getUserid().equals(companyId)) {
			chatText.setVisibility(View.GONE);
		} else {
			chatText.setVisibility(View.VISIBLE);
			chatText.setOnClickListener(this);
		}
		dataList = new ArrayList();
		brandAdapter = new BrandAdapter(this);
		goodsAdapter = new GoodsAdapter(this);
		exampleAdapter = new ExampleAdapter(this);
		// Four columns, so eight brands fill two rows.
		GridLayoutManager brandLayoutManager=new GridLayoutManager(this,4);
        brandList.setLayoutManager(brandLayoutManager);
        brandList.setAdapter(brandAdapter);
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent. The same is done for the goods and example lists below.
        brandList.setNestedScrollingEnabled(false);
		LinearLayoutManager manager=new LinearLayoutManager(this);
		// 1 is LinearLayoutManager.VERTICAL.
		manager.setOrientation(1);
		commodityList.setLayoutManager(manager);
		commodityList.setAdapter(goodsAdapter);
		commodityList.setNestedScrollingEnabled(false);
		LinearLayoutManager examManager=new LinearLayoutManager(this);
		examManager.setOrientation(1);
		exampleList.setLayoutManager(examManager);
		exampleList.setAdapter(exampleAdapter);
		exampleList.setNestedScrollingEnabled(false);
		// Both adapters report row binds back to bindItem, which tells them apart by view holder
		// type.
		exampleAdapter.setItemListener(this);
		goodsAdapter.setItemListener(this);

		// init must run before updateArrowVisibility. columnIndex is 0 here, which init reads as
		// "use the display width".
		columnScrollView.init(this,columnIndex,tabs,shadeLeft,shadeRight,columnLayout);
		columnScrollView.updateArrowVisibility();
		tabs.setOnItemClickListener(new CommoditySortTabsListener(this));
		tabTitles = new ArrayList<String>();
		tabTitles.add("地板");
		tabTitles.add("瓷砖");
		tabTitles.add("墙纸");
		tabTitles.add("地砖");
		tabTitles.add("墙砖");
		tabs.setTitles(this,tabTitles);



		// Pushes a flag onto isControl and shows progress before the request, the same sequence
		// the other screens use. The response is handled in onTaskSuccess.
		isControl.add(false);
		showDialog();
		ProtocolBill.getInstance().getCompanyHome(this, companyId);
	}


	@Override
	public void onTaskSuccess(BaseModel model) {
		// The constant is on the left so a null request code gives false. Other request codes are
		// ignored.
		if ("rq_info_company".equals(model.getRequestcode())) {
			companyModel = (CompanyHomeIntroModel) model.getResponse();
			showCompanyInfo(companyModel);
		}
	}

	/**
	 * Copies every field of the response into the header views and adapters, then builds the
	 * coupon rows.
	 */
	private void showCompanyInfo(CompanyHomeIntroModel companyModel){
		ImageUtil.loadImage(this,companyModel.getImg_path(),headImage);
		nameText.setText(companyModel.getName());
		telText.setText("联系电话："+companyModel.getMobile());
		addressText.setText("联系地址："+companyModel.getAddress());
		// The two tabs indent the start of the category and introduction text.
		classText.setText("\t\t"+companyModel.getGoods_type());
		introText.setText("\t\t"+companyModel.getIntroduce());
		brandAdapter.setBrands(companyModel.getBrand());
		goodsAdapter.setGoods(companyModel.getGoods());
		exampleAdapter.setExamples(companyModel.getExample());
		showCoupons((ArrayList<DiscountInfoModel>) companyModel.getCoupon());
	}

	/**
	 * At most five coupon rows go into couponLayout; any extra ones go into couponMoreLayout
	 * behind a toggle. For example, an empty or null list shows the no-activity text and hides the
	 * arrow. Three coupons add three rows and hide the arrow. Eight coupons add five rows, put
	 * rows 6 to 8 in couponMoreLayout, keep the arrow and wire showMoreLayout. Rows are appended;
	 * nothing here removes earlier rows.
	 */
	private void showCoupons(ArrayList<DiscountInfoModel> couponList){
		if(couponList==null||couponList.size()==0){
			couponCountText.setText("暂无优惠活动");
			downImage.setVisibility(View.GONE);
		}else {
			if(couponList.size()<=5){
				couponCountText.setText(couponList.size()+"个活动");
				downImage.setVisibility(View.GONE);
				for(DiscountInfoModel discountInfoModel:couponList){
					View view = View.inflate(this,R.layout.item_coupon_info,null);
					ImageView icon = (ImageView)view.findViewById(R.id.iv_coupon);
					TextView title = (TextView)view.findViewById(R.id.tv_coupon);
					ImageUtil.loadImage(this,discountInfoModel.getImage(),R.drawable.im_default_load_image,icon);
					title.setText(discountInfoModel.getTitle());
					couponLayout.addView(view);
				}
			}else {
				couponCountText.setText(couponList.size()+"个活动");
				for(int i=0;i<5;i++){
					DiscountInfoModel discountInfoModel = couponList.get(i);
					View view = View.inflate(this,R.layout.item_coupon_info,null);
					ImageView icon = (ImageView)view.findViewById(R.id.iv_coupon);
					TextView title = (TextView)view.findViewById(R.id.tv_coupon);
					ImageUtil.loadImage(this,discountInfoModel.getImage(),R.drawable.im_default_load_image,icon);
					title.setText(discountInfoModel.getTitle());
					couponLayout.addView(view);
				}
				for(int j=5;j<couponList.size();j++){
					DiscountInfoModel discountInfoModel = couponList.get(j);
					View view = View.inflate(this,R.layout.item_coupon_info,null);
					ImageView icon = (ImageView)view.findViewById(R.id.iv_coupon);
					TextView title = (TextView)view.findViewById(R.id.tv_coupon);
					ImageUtil.loadImage(this,discountInfoModel.getImage(),R.drawable.im_default_load_image,icon);
					title.setText(discountInfoModel.getTitle());
					couponMoreLayout.addView(view);
				}
				// setFillAfter keeps each view where its animation ends. Both animations go to
				// ToggleSortPanelClickListener, which switches between them on each tap of
				// showMoreLayout.
				Animation sortArrowShowAnimation = AnimationUtils.loadAnimation(this,
						R.anim.anim_view_open);
				sortArrowShowAnimation.setFillAfter(true);
				sortArrowShowAnimation.setAnimationListener(new SortArrowShowAnimationListener(this));
				Animation sortArrowHideAnimation = AnimationUtils.loadAnimation(this,
						R.anim.anim_view_close);
				sortArrowHideAnimation.setFillAfter(true);
				sortArrowHideAnimation.setAnimationListener(new SortArrowHideAnimationListener(this));
				showMoreLayout.setOnClickListener(new ToggleSortPanelClickListener(this,sortArrowShowAnimation,sortArrowHideAnimation));
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_company_details_back:
			finish();
			break;
		case R.id.tv_company_details_more:
			// Opens the company's full goods list, passing companyId through the base
			// startActivity helper.
			startActivity(CommodityListActivity.class, companyId);
			break;
		case R.id.tv_chat:   ///私信联系
			if (this.getNowUser() != null) {
				// Opens an IM chat with the company id as the peer, using the app key from the
				// base activity.
				startActivity(ApplicationEx.imKit.getChattingActivityIntent(this.companyId, appkey));
			} else {
				// Request code 0 is matched in onActivityResult to finish the login.
				startActivityForResult(LoginActivity.class, null, 0);
			}
			break;
		}
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
		// A goods row opens CommodityInfoActivity with the goods id turned into a string through a
		// CommodityModel.
		if (holder instanceof GoodsAdapter.GoodsViewHolder) {
			GoodsModel goodsModel = (GoodsModel) item;
			Map<String, Object> map = new HashMap();
			map.put("title", goodsModel.getName());
			map.put("type", "0");
			map.put("company_id", "");
			map.put("category_id", goodsModel.getId() + "");
			map.put("task_id", "");
			map.put("task_item_id", "");
			map.put("task_item_oid", "");
			CommodityModel commodityModel = new CommodityModel();
			commodityModel.setId(goodsModel.getId() + "");
			startActivity(CommodityInfoActivity.class, commodityModel.getId());
		} else if (holder instanceof ExampleAdapter.ExampleViewHolder) {
			// An example row opens the full-screen viewer with every non-null example image and
			// the tapped row's position.
			Map<String, Object> map = new HashMap<>();
			List<String> list = new ArrayList<>();
			for (ExampleModel item1 : companyModel.getExample()) {
				if (item1.getImage() != null) {
					list.add(item1.getImage());
				}
			}
			map.put("list", list);
			map.put("position", position);
			startActivity(ViewBigPicActivity.class, map);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login is acted on. The user type is parsed as an int, so a non-numeric
		// type throws NumberFormatException.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					onLoginIM();
					HomeActivity.typeChanged = true;
					setNowType(Integer.parseInt(getNowUser().getType()));
					break;
			}
		}
	}

}
