/*
 * Shows the reminder items for one notice. The notice id arrives as the "data" extra, and
 * initViews requests the items for the current user and that id. onTaskSuccess then appends the
 * returned MaintainNoticeModel list to the adapter's backing list.
 */
package com.landelin.ygtool.activity.owner.home;

import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.MaintainNoticeAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MaintainNoticeModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailsActivity extends BaseNetActivity {

	public NoticeDetailsActivity() {
		super(R.layout.act_notice_details);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		noticeId = (String) getIntent().getSerializableExtra("data");
	}

	private String noticeId;
	private ListView lv_notice_details;
	/**
	 * Backing list handed to the adapter; responses are copied into it so the adapter keeps the
	 * same list instance.
	 */
	private List<MaintainNoticeModel> noticeItem;
	private MaintainNoticeAdapter mAdapter;
	private List<MaintainNoticeModel> noticetTems;

	@Override
	public void findIds() {
		lv_notice_details=(ListView)findViewById(R.id.lv_notice_details);
	}

	@Override
	public void initViews() {
		mTitle=new CommonTitleBar(this);
		mTitle.setTitle("施工明细提醒");
		noticeItem=new ArrayList<>();
		mAdapter=new MaintainNoticeAdapter(this, noticeItem);
		lv_notice_details.setAdapter(mAdapter);
		// The only request sent by this screen, made once when the views are set up.
		ProtocolBill.getInstance().queryMaintainNoticeTerm(this, getNowUser().getUserid(), noticeId);
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		if ("rq_maintain_notice_trem".equals(baseModel.getRequestcode())) {
			noticetTems =(List<MaintainNoticeModel>)baseModel.getResponse();
			// Appends instead of replacing, which is safe because the single request runs on an
			// empty list.
			noticeItem.addAll(noticetTems);
			mAdapter.notifyDataSetChanged();
		}
	}
}
