/*
 * Shows the material lines of an order passed as a CommodityOrderModel in the "data" extra. When
 * the order has a goods list, the lines go into a list helper, the summed price is shown, and the
 * action button is enabled. Otherwise the screen shows the paid state with the button disabled.
 */
package com.landelin.ygtool.activity.old.commodity;

import android.view.View;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.CommodityListAdapter2;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CommodityModel;
import com.landelin.ygtool.model.CommodityOrderModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 材料明细
 */
public class MaterialDetailActivity extends BaseNetActivity implements View.OnClickListener {

	private RefreshListHelper goodsDialog;
	private List<CommodityModel> goodsList;
	private CommodityListAdapter2 goodsAdapter;

	private CommodityOrderModel orderModel;

	private View shopLayout;
	private TextView moneyText;
	private TextView discountText;
	private TextView actionButton;

	/**
	 * Recomputed from zero in initViews each time a goods list is present.
	 */
	private double totalPrice = 0;

	public MaterialDetailActivity() {
		super(R.layout.act_material_detail);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		orderModel = (CommodityOrderModel) getIntent().getSerializableExtra("data");
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("材料明细");
		shopLayout = findViewById(R.id.ll_shop);
		moneyText = (TextView) findViewById(R.id.tv_money);
		discountText = (TextView) findViewById(R.id.tv_discount);
		actionButton = (TextView) findViewById(R.id.btn_ok);
	}

	@Override
	public void initViews() {
		goodsList = new ArrayList<>();
		goodsAdapter = new CommodityListAdapter2(this, goodsList);
		goodsDialog = new RefreshListHelper(this, new MaterialItemClickListener(this), goodsList, goodsAdapter, null);
		// A missing order or goods list is shown as paid and completed.
		if (orderModel != null && orderModel.getGoods_list() != null) {
			goodsDialog.setData(orderModel.getGoods_list());
			totalPrice = 0;
			for (CommodityModel commodityModel : orderModel.getGoods_list()) {
				// Sums amount times price, both parsed from strings, so a null or non-numeric
				// value throws. For example, lines with amount 2 at 15.5 and amount 1 at 10 give
				// 31.0 + 10.0 = 41.0. The total is then shown in Double's default text, as 41.0.
				totalPrice += Double.parseDouble(commodityModel.getAmount()) * Double.parseDouble(commodityModel.getPrice()) * 1;
			}
			moneyText.setText("总价：￥" + totalPrice);
			discountText.setText("折扣：￥" + totalPrice);
			actionButton.setBackgroundResource(R.color.btn_bg);
			actionButton.setText("提醒发货");
			// The button is live only in this branch; the else branch disables it and clears its
			// listener.
			actionButton.setEnabled(true);
			actionButton.setOnClickListener(this);
		} else {
			discountText.setText("已付清款项");
			actionButton.setBackgroundResource(R.color.btn_bg_nor);
			actionButton.setText("已完成");
			actionButton.setEnabled(false);
			actionButton.setOnClickListener(null);
		}

		// The shop row is clickable in both branches.
		shopLayout.setOnClickListener(this);
	}

	@Override
	public void onTaskSuccess(BaseModel model) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_shop:
			break;
		case R.id.btn_ok:

			break;
		}
	}
}
