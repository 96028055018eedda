/*
 * Shows orders in two tabs, unfinished (0) and finished (1). Each tab has its own list and its own
 * page counter. loadOrders queues currentTab in loadingTabs and requests that tab's next page.
 * Each reply takes the oldest queued tab to decide which list to merge into and which counter to
 * advance. Failures also remove a queued tab, so later replies stay matched to the right tab. The
 * intent's "data" may set orderType or turn on the adapter's "openExpenseInvoice" mode, and
 * "isFinish" picks the opening tab.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.OrderListAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.ColumnHorizontalScrollView;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;
import com.landelin.ygtool.widgets.ScrollTabs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 装修项目
 */
public class DecorationOrderActivity extends BaseNetActivity {
	RelativeLayout columnLayout;
	public ImageView shadeLeft;
	public ImageView shadeRight;
	RefreshListHelper orderPanel;
	private ColumnHorizontalScrollView columnScrollView;
	private ScrollTabs scrollTabs;
	private ArrayList<String> tabTitles;
	private List<OrderModel> orders;
	private OrderListAdapter orderAdapter;
	List<OrderModel> currentOrders;
	private String intentData;
	/**
	 * Only passed to init.
	 */
	private int selectedTab = 0;
	/*
	 * 0：未完成；1：已完成
	 */
	int currentTab = 0;
	/**
	 * These lists only grow: page replies are merged into them and never cleared here, so
	 * switching tabs shows what is already loaded.
	 */
	private List<OrderModel> finishedOrders = new ArrayList<OrderModel>();
	private List<OrderModel> unfinishedOrders = new ArrayList<OrderModel>();
	private String ownerId = "";
	private String searchKey = "";
	/**
	 * The next page number to request for each tab. It starts at 0 and goes up by one per
	 * successful reply for that tab.
	 */
	int finishedPage = 0;
	int unfinishedPage = 0;
	private String orderType = "";
	/**
	 * Tabs of the order requests still in flight, oldest first; requests run one after another,
	 * so replies arrive in this order.
	 */
	private final LinkedList<Integer> loadingTabs = new LinkedList<Integer>();
	String isFinish = "0";

	public DecorationOrderActivity() {
		super(R.layout.act_decoration_order);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		intentData = (String) getIntent().getSerializableExtra("data");
		// The int extra defaults to 0 and is turned into the string "0" or "1". That string is
		// sent with every request and decides the starting tab.
		isFinish = getIntent().getIntExtra("isFinish", 0) + "";
		// orderType is set only for current type 6 and a non-empty value other than
		// "openExpenseInvoice"; otherwise it stays "", which is sent as is.
		if (6 == getNowType()
				&& intentData != null && !intentData.isEmpty()
				&& !"openExpenseInvoice".equals(intentData)) {
			orderType = intentData;
		}

	}

	@Override
	public void findIds() {
		super.findIds();
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("装修项目");
		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		shadeLeft = (ImageView) findViewById(R.id.shade_left);
		shadeRight = (ImageView) findViewById(R.id.shade_right);
		scrollTabs = (ScrollTabs) findViewById(R.id.st_tabs);

	}

	@Override
	public void initViews() {
		tabTitles = new ArrayList<String>();
		tabTitles.add("未完成");
		tabTitles.add("已完成");

		scrollTabs.setTitles(this, tabTitles);
		columnScrollView.init(this, selectedTab, scrollTabs, shadeLeft,
				shadeRight, columnLayout);
		columnScrollView.updateArrowVisibility();
		// Opening on the finished tab also sets currentTab, so the first loadOrders call queues
		// and requests tab 1.
		if (isFinish.equals("1")) {
			currentTab = 1;
			scrollTabs.selectTab(1);
		}

		scrollTabs.setOnItemClickListener(new DecorationOrderTabListener(this)
		);

		orders = new ArrayList<OrderModel>();
		// The adapter's mode flag is true only when "data" equals "openExpenseInvoice".
		orderAdapter = new OrderListAdapter(this, orders,
				"openExpenseInvoice".equals(intentData));

		orderPanel = new RefreshListHelper(this,
				new DecorationOrderItemClickListener(this), orders, orderAdapter,
				null);

		// Both counters restart at 0 before the first load. For example, after one finished reply,
		// finishedPage is 1 and the next finished request asks for page "1".
		finishedPage = 0;
		unfinishedPage = 0;
		loadOrders();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A result for code 42 copies this screen's ownerId field onto the saved user.
			if (42 == requestCode) {
				UserModel user = getNowUser();
				user.setOwner_id(ownerId);
				setNowUser(user);
			}
		}
	}

	@Override
	public void onTaskSuccess(BaseModel baseModel) {
		if ("rq_show_worker_order".equals(baseModel
				.getRequestcode())) {
			ArrayList<OrderModel> response = (ArrayList<OrderModel>) baseModel
					.getResponse();
			// A response is filed under the tab that requested it.
			Integer tab = loadingTabs.poll();
			// An empty queue gives null, which falls to the unfinished branch along with tab 0.
			if (tab != null && tab == 1) {
				for (OrderModel m : response) {
					// Duplicates are found with OrderModel's equals, so a record that comes back
					// on a later page is not added twice.
					if (!finishedOrders.contains(m)) {
						finishedOrders.add(m);
					}
				}
				finishedPage++;
			} else {
				for (OrderModel m : response) {
					if (!unfinishedOrders.contains(m)) {
						unfinishedOrders.add(m);
					}
				}
				unfinishedPage++;
			}
			// The panel shows the current tab's list, which may differ from the tab the reply was
			// for if the user switched tabs meanwhile.
			currentOrders = getOrdersByTab(currentTab);
			orderPanel.setData(currentOrders);
		}

	}

	@Override
	public void onTaskFail(BaseModel model) {
		if ("rq_show_worker_order".equals(model.getRequestcode())) {
			loadingTabs.poll();
		}
		super.onTaskFail(model);
	}

	public void loadOrders() {
		isControl.add(false);
		showDialog();
		// The tab is queued before the request is sent, so it is already in line when the reply is
		// handled.
		loadingTabs.add(currentTab);
		if (currentTab == 1) {
			ProtocolBill.getInstance().showWorkerOrderFirstPage(this,
					getNowUser().getUserid(), "", orderType, isFinish,
					finishedPage + "");
		} else {
			ProtocolBill.getInstance().showWorkerOrderFirstPage(this,
					getNowUser().getUserid(), "", orderType, isFinish,
					unfinishedPage + "");
		}
	}

	/**
	 * Any position other than 0 or 1 gets a new empty list that is not kept.
	 */
	public List<OrderModel> getOrdersByTab(int position) {
		List<OrderModel> list;
		switch (position) {
		case 0:
			list = unfinishedOrders;
			break;
		case 1:
			list = finishedOrders;
			break;
		default:
			list = new ArrayList<OrderModel>();
			break;
		}
		return list;
	}

}
