/*
 * Lets the user pick contacts to invite into an IM tribe given by the intent. It loads the user's
 * contacts from ProtocolBill, sets each contact's username to its userid, and then fetches the
 * tribe's members from the IM server through InviteManLoadCallback. Picks are collected through
 * UserSelectAdapter's check listener into the selected lists, and the title bar's right button is
 * wired to InviteManVideoCallListener.
 */
package com.landelin.ygtool.activity.old.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.tribe.IYWTribeService;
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

public class InviteManActivity extends BaseNetActivity implements View.OnClickListener {
    YWConversation conversation;
    private Long tribeId;
    List<YWTribeMember> tribeMembers;
    private IYWTribeService tribeService;
    private RecyclerView recyclerView;
    UserSelectAdapter adapter;
    ArrayList<UserModel> users = new ArrayList<>();
    ArrayList<UserModel> selectedUsers = new ArrayList<>();
    List<String> selectedUserNames = new ArrayList<>();
    List<String> selectedNickNames = new ArrayList<>();

    public InviteManActivity() {
        super(R.layout.activity_add_link_man);
    }

    @Override
    public void findIds() {
        // A missing "tribe_id" extra gives 0, which is then used for the member request.
        tribeId = getIntent().getLongExtra("tribe_id", 0);
        mTitle = new CommonTitleBar(this);
        mTitle.hideLeftImage();
        mTitle.setTitle("添加联系人");
        mTitle.setLeftText("取消");
        mTitle.getRightText().setTextColor(getResources().getColor(R.color.t009ff1));
        mTitle.setRightText("确定");
        recyclerView = (RecyclerView) findViewById(R.id.rv_add_man);
        // The adapter starts with the empty selectedUsers list, not the contacts list.
        adapter = new UserSelectAdapter(this, selectedUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnUserCheckListener(new InviteManCheckListener(this));
        adapter.notifyDataSetChanged();
        mTitle.getRightText().setOnClickListener(new InviteManVideoCallListener(this));
    }


    @Override
    public void initViews() {
        // The contacts reply arrives in onTaskSuccess as "rq_linkman_all"; the tribe member
        // request is sent only after it.
        ProtocolBill.getInstance().loadContacts(this, getNowUser().getUserid());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskSuccess(final BaseModel model) {
        if ("rq_linkman_all".equals(model.getRequestcode())) {
            users.clear();
            // The clear empties the old list object, and the field then points to the list from
            // the reply.
            users = (ArrayList<UserModel>) model.getResponse();
            // 与群成员按IM账号(userid)比对，邀请消息也发到这个账号
            for (UserModel user : users) {
                user.setUsername(user.getUserid());
            }
            tribeService = ApplicationEx.imKit.getTribeService();
            InviteManLoadCallback loadCallback = new InviteManLoadCallback(this);
            // Members are fetched only after usernames are set, so the callback sees contacts
            // already keyed by IM account.
            tribeService.getMembersFromServer(loadCallback, tribeId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
