/*
 * Lists the current user's discount entries in a vertical RecyclerView. It loads them on start and
 * again when request code 72 returns OK. Deletion goes through a confirm dialog handled by a
 * separate listener. When rq_del_coupon_info succeeds, the item at deletePosition is removed
 * locally instead of reloading.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.DiscountAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.DiscountInfoModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.DialogUtil;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;

/**
 * 优惠信息
 */
public class DiscountInfoActivity extends BaseNetActivity {

	private RecyclerView discountList;
	private DiscountAdapter discountAdapter;
	ArrayList<DiscountInfoModel> discounts;
	/**
	 * The index removed from discounts when a delete succeeds. It starts at -1, so it must hold
	 * the deleted item's position before that reply arrives.
	 */
	int deletePosition=-1;

	public DiscountInfoActivity() {
		super(R.layout.act_discount_info);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("优惠信息");
		mTitle.setRightImage(R.drawable.ic_add_discount,
				new DiscountInfoAddListener(this));
		discountList=(RecyclerView)findViewById(R.id.rv_discount);
	}

	@Override
	public void initViews() {
		discounts=new ArrayList<DiscountInfoModel>();
		discountList.setLayoutManager(new LinearLayoutManager(this));
		discountList.setAdapter(discountAdapter=new DiscountAdapter(this,discounts));
		discountAdapter.setOnItemClickListener(new DiscountInfoItemClickListener(this));
		discountAdapter.setOnItemLongClickListener(new DiscountInfoItemLongClickListener(this));

		loadDiscounts();
	}

	/**
	 * The dialog's confirm action is handled entirely by DiscountInfoDeleteConfirmListener; this
	 * method only builds and shows the dialog.
	 */
	final void showDeleteDialog(){
		DialogUtil.createAlertDialog(this, "删除", "确认删除当前优惠信息", "确定", "取消", new DiscountInfoDeleteConfirmListener(this)).show();
	}
	
	private void loadDiscounts(){
		isControl.add(false);
		showDialog();
		// The empty last argument is sent as is; the reply comes back as rq_get_coupon_info.
		ProtocolBill.getInstance().getCouponInfo(this, getNowUser().getUserid(), "");
	}
	
	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		
		if("rq_get_coupon_info".equals(baseModel.getRequestcode())){
			// The list is refilled in place because the adapter holds this same instance.
			discounts.clear();
			discounts.addAll((ArrayList<DiscountInfoModel>) baseModel.getResponse());
			discountAdapter.notifyDataSetChanged();
		}else if("rq_del_coupon_info".equals(baseModel.getRequestcode())){
			showToast((String) baseModel.getResponse());
			// The row is removed locally without a reload, so the screen matches the server only
			// if the position still points at the deleted item.
			discounts.remove(deletePosition);
			discountAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (72==requestCode) {
				loadDiscounts();
			}
		}
	}
}
