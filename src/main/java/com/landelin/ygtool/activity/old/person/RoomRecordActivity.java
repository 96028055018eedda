/*
 * Shows one user's room-measurement records in a swipe-menu list, loads them from the server on
 * start, and lets the viewer delete entries or, for their own records, add new ones. Intent extras
 * choose whose records are shown. The helper listener and menu classes are handed this activity,
 * and deleteRecord is the entry point for removing a row. Every server reply arrives in
 * onTaskSuccess and is dispatched on its request code: a fetch replaces the list, a delete removes
 * the remembered row, and a selection reply returns the draw record to the caller with result code
 * 41. findIds must run before initViews, because initViews uses the views that findIds binds.
 */
package com.landelin.ygtool.activity.old.person;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuListView;
import com.landelin.ygtool.views.Model.HistoryOfRoom;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 量房记录
 * <p/>
 * YGTool
 */
public class RoomRecordActivity extends BaseNetActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private PullToRefreshView refreshView;
    SwipeMenuListView listView;
    List<HistoryOfRoom> records;
    private BaseListAdapter adapter;
    /**
     * Index of the row whose delete is in flight; deleteRecord sets it and the delete reply reads
     * it, which is how the reply is tied back to a row.
     */
    int position = -1;

    public RoomRecordActivity() {
        super(R.layout.act_room_record);
    }

    String orderId = "";
    String drawRecordId = "";
    String drawRecordName = "";
    private String userId = "";
    private Map<String, String> extras;
    String actionType = "";

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Defaults to the logged-in user; a "user_id" extra below overrides it so that another
        // user's records can be viewed.
        userId = getNowUser().getUserid();
        extras = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (extras != null) {
            // A missing or empty value falls back to "", so these strings are not left null after
            // this method.
            orderId = TextUtils.isEmpty(extras.get("order_id")) ? "" : extras
                    .get("order_id");
            drawRecordId = TextUtils.isEmpty(extras.get("draw_record_id")) ? ""
                    : extras.get("draw_record_id");
            actionType = TextUtils.isEmpty(extras.get("action_type")) ? "" : extras.get("action_type");

            // Only null falls back here, unlike the keys above, so an empty "user_id" stays empty.
            userId = extras.get("user_id") == null ? getNowUser().getUserid() : extras.get("user_id");
        }

    }

    @Override
    public void findIds() {
        super.findIds();
        refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh_view);
        listView = (SwipeMenuListView) findViewById(R.id.lv_message);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("量房记录");
        // Adding is offered only to user types 1 or 3, and only when the records belong to the
        // logged-in user. For example, opening with a "user_id" extra of another user leaves the
        // title without the 新增 button.
        if ((getNowType() == 1 || getNowType() == 3) && getNowUser() != null) {
            if (TextUtils.equals(userId, getNowUser().getUserid())) {// 查看自己的量房记录时可新增
                mTitle.setRightText("新增");
                mTitle.getRightText().setOnClickListener(new RoomRecordMeasureClickListener(this));
            }
        }
        records = new ArrayList<>();
        // records is later filled in place with clear, addAll and remove rather than replaced, and
        // each change is followed by notifyDataSetChanged.
        adapter = new RoomHistoryAdapter(this, this, records, R.layout.adapter_historyofroom);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RoomRecordItemClickListener(this));

        // 侧滑菜单
        RoomRecordSwipeMenuCreator creator = new RoomRecordSwipeMenuCreator(this);
        // set creator
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new RoomRecordSwipeMenuListener(this));

        // Pull-to-refresh is off in both directions, so the list is reloaded only through
        // loadRecords.
        refreshView.disableHeaderRefresh();
        refreshView.disableFooterRefresh();
        loadRecords();
    }

    /**
     * 获取量房记录
     */
    private void loadRecords() {
        isControl.add(false);
        showDialog();
        // Fetches by userId, which may be another user's id, whereas deleteRecord sends the
        // logged-in user's id.
        ProtocolBill.getInstance().readRoomRecord(this, userId);
    }

    /**
     * 删除量房记录
     */
    void deleteRecord(int position) {
        // Example: deleting row 2 stores 2, sends records.get(2)'s record id, and on the
        // "rq_delete_recode" reply records.remove(2) drops that same row, so the list must not
        // change in between.
        this.position = position;
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().deleteRoomRecord(this, getNowUser().getUserid(),
                records.get(this.position).getRecord_id());
    }

    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_get_room".equals(model.getRequestcode())) {
            records.clear();
            // The old entries are cleared first so that a reload does not duplicate rows; the
            // response is cast to a list of HistoryOfRoom.
            records.addAll((ArrayList<HistoryOfRoom>) model.getResponse());
            adapter.notifyDataSetChanged();
        } else if ("rq_delete_recode".equals(model.getRequestcode())) {
            showToast("删除成功");
            records.remove(position);
            adapter.notifyDataSetChanged();
            // RESULT_OK tells the caller that the records changed.
            setResult(Activity.RESULT_OK);
        } else if ("rq_selece_recode".equals(model.getRequestcode())) {
            // Both "ok" and "fail" show the server text; only "ok" returns drawRecordId and
            // drawRecordName with code 41 and closes the screen.
            if (model.getResult().equals("ok")) {
                showToast((String) model.getResponse());
                Intent intent = new Intent();
                intent.putExtra("draw_record_id", drawRecordId);
                intent.putExtra("draw_record_name", drawRecordName);
                setResult(41, intent);
                finish();
            } else if (model.getResult().equals("fail"))
                showToast((String) model.getResponse());
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Both refresh callbacks end the gesture at once without loading anything.
        view.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onFooterRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 44 returning RESULT_OK reloads the list and also marks this screen's
                // result as RESULT_OK, so the change reaches its own caller.
                case 44:
                    loadRecords();
                    setResult(Activity.RESULT_OK);
                    break;
                default:
                    break;
            }
        }
    }

}
