/*
 * Shows the current user's contacts as a selectable list for adding people, optionally to an
 * existing group in the IM SDK's tribe service. Contacts load through loadContacts, and the
 * rq_linkman_all reply refills the list the adapter holds. In group mode the reply then asks the
 * tribe service for the group's members through AddManContactCallback, instead of refreshing the
 * list at once. Check changes go to AddManCheckListener, and the title bar's confirm text goes to
 * AddManSubmitListener.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.adapter.UserSelectAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class AddManActivity extends BaseNetActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    UserSelectAdapter adapter;

    ArrayList<UserModel> users = new ArrayList<>();
    List<String> memberIds = new ArrayList<>();
    List<String> inviteIds = new ArrayList<>();
    List<UserModel> selectedUsers = new ArrayList<>();

    private ArrayList<IYWDBContact> contactList = new ArrayList<>();

    IYWTribeService tribeService;

    String conversationId;
    YWTribeCreationParam tribeParams;
    YWTribe tribe;
    List<UserModel> tribeMembers = new ArrayList<>();

    public AddManActivity() {
        super(R.layout.activity_add_link_man);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        isTribe = getIntent().getBooleanExtra("isTribe", false);
        // In group mode this must be a numeric string, because onTaskSuccess parses it as a long.
        conversationId = getIntent().getStringExtra("conversationId");
        // Taken here, before any reply arrives, since onTaskSuccess uses it in group mode; the
        // line after also stores the contact service on ApplicationEx.
        tribeService = ApplicationEx.imKit.getTribeService();
        ApplicationEx.contactService = ApplicationEx.imKit.getContactService();
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.hideLeftImage();
        mTitle.setTitle("添加联系人");
        mTitle.setLeftText("取消");
        mTitle.getRightText().setTextColor(getResources().getColor(R.color.t009ff1));
        mTitle.setRightText("确定");
        recyclerView = (RecyclerView) findViewById(R.id.rv_add_man);
        // The adapter is given the users list itself, which replies clear and refill in place
        // rather than replace.
        adapter = new UserSelectAdapter(this, users);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnUserCheckListener(new AddManCheckListener(this));
        adapter.notifyDataSetChanged();
        mTitle.getRightText().setOnClickListener(new AddManSubmitListener(this));
    }

    @Override
    public void initViews() {
        loadLinkmen();
        // This refresh runs before the contacts reply arrives, so it shows the list as it stands
        // at that point.
        adapter.notifyDataSetChanged();
    }

    public void loadLinkmen() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().loadContacts(this, getNowUser().getUserid());
    }

    @Override
    public void onTaskSuccess(BaseModel baseModel) {
        if ("rq_linkman_all".equals(baseModel.getRequestcode())) {
            // Both lists are reset on each reply, so selections do not carry over between loads.
            selectedUsers.clear();
            users.clear();
            users.addAll((ArrayList<UserModel>) baseModel.getResponse());
            for (UserModel user : users) {
                // The nickname fallback reads username before the next line overwrites it with the
                // user id; swapping the two lines would show ids as names.
                if (user.getNickname() == null || user.getNickname().isEmpty()) {
                    user.setNickname(user.getUsername());
                }
                user.setUsername(user.getUserid());
            }
            // In group mode the list is not refreshed here; showing it is left to the member
            // callback.
            if (isTribe) {
                AddManContactCallback contactCallback = new AddManContactCallback(this);
                tribeService.getMembersFromServer(contactCallback, Long.parseLong(conversationId));
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
