/*
 * Lists the current user's red packets. initViews sets up an adapter over envelopes and an empty
 * view, then requests the list; the reply appends to envelopes. Tapping an entry whose status is
 * "1" opens a full-screen dialog whose confirm button gets a RedEnvelopeOpenListener holding the
 * tapped position.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.RedEnvelopeAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.RedEnvelopeModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包
 */
public class RedEnvelopeActivity extends BaseNetActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * listview对象
	 */
	private ListView listView;
	/**
	 * 红包listview适配器
	 */
	private RedEnvelopeAdapter adapter;
	/**
	 * listview数据源
	 */
	List<RedEnvelopeModel> envelopes;
	/**
	 * The last list received from the server; its items are appended to envelopes.
	 */
	private List<RedEnvelopeModel> fetchedEnvelopes;

	Dialog detailDialog;

	public RedEnvelopeActivity() {

		super(R.layout.activity_red_envelope);
	}

	@Override
	public void findIds() {
		listView = (ListView) findViewById(R.id.lv_red_envelope);
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("我的红包");
		listView.setOnItemClickListener(this);
		envelopes = new ArrayList<RedEnvelopeModel>();
		adapter = new RedEnvelopeAdapter(this, envelopes);
		listView.setAdapter(adapter);
		// The empty view shows while envelopes has no items, including before the first reply
		// arrives.
		listView.setEmptyView(findViewById(R.id.empty_view));
		loadEnvelopes();
	}

	/**
	 * 获取红包列表数据
	 */
	private void loadEnvelopes() {
		// 获取红包列表
		isControl.add(false);
		showDialog();
		// Both trailing arguments are passed as empty strings.
		ProtocolBill.getInstance().queryRedPacketList(this,
				getNowUser().getUserid(), "", "");
	}

	@Override
	public void onTaskSuccess(BaseModel model) {
		if ("red_packets_list".equals(model.getRequestcode())) {
			// 获取红包列表
			fetchedEnvelopes = (List<RedEnvelopeModel>) model.getResponse();
			// The reply is appended, not swapped in, so envelopes keeps any entries it already
			// held.
			envelopes.addAll(fetchedEnvelopes);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on entries with any other status do nothing.
		if ("1".equals(envelopes.get(position).getStatus())) {
			detailDialog = new Dialog(this, R.style.DialogFullscreen);
			detailDialog.setContentView(R.layout.comm_red_packets);
			detailDialog.setCanceledOnTouchOutside(true);
			// The dialog layout's ll section is hidden before the dialog is shown.
			detailDialog.findViewById(R.id.ll).setVisibility(View.GONE);
			detailDialog.findViewById(R.id.btn_red_packets_ok)
					.setOnClickListener(new RedEnvelopeOpenListener(this,position));
			detailDialog.show();
		}
	}
}
