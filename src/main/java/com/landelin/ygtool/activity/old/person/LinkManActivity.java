/*
 * Lists the user's contacts and deletes them on request. initViews hands an empty list to
 * LinkManAdapter and asks ProtocolBill for all contacts. Their reply is passed unchanged to
 * LinkManLoadCallback together with a request for all IM tribes. A delete reply removes the entry
 * at selectedIndex from the shared list and refreshes the adapter.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.LinkManAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class LinkManActivity extends BaseNetActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    LinkManAdapter adapter;
    ArrayList<UserModel> contacts;
    IYWTribeService tribeService;
    List<YWTribe> tribes;
    /**
     * -1 means no row is chosen, and a delete reply then removes nothing locally.
     */
    int selectedIndex = -1;

    public LinkManActivity() {
        super(R.layout.activity_link_man);
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("我的联系人");
        recyclerView = (RecyclerView) findViewById(R.id.rv_link_man);
    }

    @Override
    public void initViews() {
        contacts = new ArrayList<>();
        // The adapter holds this same list object, so changes to contacts appear only after
        // adapter.notifyDataSetChanged().
        adapter = new LinkManAdapter(this, contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setListener(new LinkManItemListener(this));
        adapter.notifyDataSetChanged();
        isControl.add(false);
        showDialog();
        // The reply comes back as "rq_linkman_all" and starts the tribe lookup.
        ProtocolBill.getInstance().loadContacts(this, getNowUser().getUserid());
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onTaskSuccess(final BaseModel model) {
        if ("rq_linkman_all".equals(model.getRequestcode())) {
            loadTribes(model);
        } else if ("rq_delete_contacts".equals(model.getRequestcode())) {
            showToast((String) model.getResponse());
            if (selectedIndex != -1) {
                // remove(int) shifts the later contacts down by one before the adapter redraws.
                contacts.remove(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadTribes(BaseModel model) {
        tribeService = ApplicationEx.imKit.getTribeService();
        // The callback receives the whole contacts reply, so it has the contacts and the tribes
        // together when the tribe list arrives.
        LinkManLoadCallback loadCallback = new LinkManLoadCallback(this, model);
        tribeService.getAllTribesFromServer(loadCallback);
    }
}
