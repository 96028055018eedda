/*
 * Builds the message tab, a searchable pull-to-refresh list. Its first two rows are fixed system
 * entries, followed by IM peers and contacts. initSystemEntries resets datas to those two rows and
 * calls loadConversations. That adds one row per new P2P conversation, keeps a single conversation
 * listener on the current service and requests contacts from the server. handleResponse merges the
 * contact reply and then fetches tribes. The adapter draws displayList, which this code fills from
 * datas in filterContacts.
 */
package com.landelin.ygtool.activity.old.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.banner.BaseBannerFragment;
import com.landelin.ygtool.adapter.LinkManAdapter2;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.FileLogger;
import com.landelin.ygtool.widgets.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseBannerFragment
        implements View.OnClickListener {
    /**
     * Set in onAttach, which runs before onCreateView inflates the layout with it.
     */
    BaseNetActivity activity;
    private EditText searchEditText;
    private ArrayList<UserModel> searchResults;
    /**
     * 显示到列表上的内容
     */
    private ArrayList<UserModel> displayList;
    /**
     * Index into datas that is removed after a delete-contacts reply. -1 skips the removal.
     */
    int selectedIndex;
    PullToRefreshView refreshView;
    private ListView listView;
    private IYWContactService contactService;
    LinkManAdapter2 adapter;
    ArrayList<UserModel> datas;
    IYWTribeService tribeService;
    List<YWTribe> tribes;
    /**
     * Kept together with listenedService so loadConversations registers once per service instance
     * and onDestroyView can unregister.
     */
    private ConversationUpdateListener conversationListener;
    private IYWConversationService listenedService;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no layout params from the container are applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.act_message,null);
        contactService = ApplicationEx.imKit.getContactService();
        bindViews(view);
        initList();
        return view;
    }

    /**
     * 绑定控件
     * @param view
     */
    private void bindViews(View view){
        searchEditText = (EditText)view.findViewById(R.id.et_search);
        refreshView = (PullToRefreshView)view.findViewById(R.id.pull_refresh_view);
        listView = (ListView)view.findViewById(R.id.lv_list);
    }

    /**
     * 初始化搜索框和列表
     */
    private void initList(){
        searchEditText.setOnKeyListener(new SearchKeyListener(this));
        searchResults = new ArrayList<>();
        datas = new ArrayList<>();
        displayList = new ArrayList<>();
        adapter = new LinkManAdapter2(activity,displayList);
        listView.setAdapter(adapter);
        refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
        refreshView.refresh();
        adapter.setOnMessageActionListener(new MessageItemListener(this));
        adapter.notifyDataSetChanged();
        // Fills datas with the two system rows and starts loading. The adapter is already set, so
        // the notify calls inside it work.
        initSystemEntries();
    }

    /**
     * 过滤条目
     */
    final void filterContacts(){
        searchResults.clear();
        String filter = searchEditText.getText().toString();
        // Rows 0 and 1, the system entries, are kept whatever the filter is.
        searchResults.add(datas.get(0));
        searchResults.add(datas.get(1));
        for(int i=2;i<datas.size();i++){
            // A row matches when its nickname or its username contains the typed text. With the
            // filter "li", the nickname "Alice" matches, and an empty filter matches any non-null
            // name. Rows whose username is "1" are kept even without a match.
            if(datas.get(i).getNickname()!=null && datas.get(i).getNickname().indexOf(filter)!=-1){
                searchResults.add(datas.get(i));
            }else if(datas.get(i).getUsername()!=null && datas.get(i).getUsername().indexOf(filter)!=-1){
                searchResults.add(datas.get(i));
            }else if("1".equals(datas.get(i).getUsername())){
                searchResults.add(datas.get(i));
            }
        }
        // The filtered rows replace what the adapter draws.
        displayList.clear();
        displayList.addAll(searchResults);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseNetActivity)activity;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (listenedService != null) {
            listenedService.removeConversationListener(conversationListener);
            listenedService = null;
            conversationListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilds the list each time the fragment is shown again, but only while a user is logged
        // in.
        if(!hidden) {
            if (BaseActivity.getNowUser() != null) {
                initSystemEntries();
            }
        }
    }

    @Override
    public void onClick(View arg0) {

    }

    public void handleResponse(BaseModel response) {
        if ("rq_linkman_all".equals(response.getRequestcode())) {
            ArrayList<UserModel> datas1 = (ArrayList<UserModel>) response.getResponse();
            // The nickname falls back to the username, and then the username is set to the userid.
            // This puts the user id in username, as in rows built from conversations.
            for(UserModel datas1Model:datas1){
                if(datas1Model.getNickname() == null || datas1Model.getNickname().isEmpty()){
                    datas1Model.setNickname(datas1Model.getUsername());
                }
                datas1Model.setUsername(datas1Model.getUserid());
            }
            ArrayList<UserModel> temp = new ArrayList<>();
            for (int i = 0; i < datas1.size(); i++) {
                // Known rows are updated in place: every row with the same username takes the
                // reply's nickname, username and avatar.
                if (datas.contains(datas1.get(i))) {
                    for (int j = 0; j < datas.size(); j++) {
                        if (datas.get(j).getUsername().equals(datas1.get(i).getUsername())) {
                            FileLogger.error("datas.get(j).getNickname():",datas.get(j).getNickname()+";datas.get(j).getUsername():"
                                    +datas.get(j) .getUsername());
                            UserModel userModel=datas.get(j);
                            userModel.setNickname(datas1.get(i).getNickname());
                            userModel.setUsername(datas1.get(i).getUsername());
                            userModel.setHeadimg(datas1.get(i).getHeadimg());
                            FileLogger.error("datas.get(j).getNickname():",datas.get(j).getNickname()+";datas.get(j).getUsername():"
                                    +datas.get(j) .getUsername());
                            
                        }
                    }
                } else {
                    FileLogger.error("linkMan.get(i).getNickname():",datas1.get(i).getNickname()+";linkMan.get(i).getUsername():"
                            +datas1.get(i) .getUsername());
                    // New contacts are gathered in temp and appended after the loop, so datas is
                    // not resized while it is scanned.
                    temp.add(datas1.get(i));
                }

            }

            datas.addAll(temp);
            adapter.notifyDataSetChanged();
            // Tribes are requested only after contacts have been merged.
            loadTribes();
        } else if ("rq_delete_contacts".equals(response.getRequestcode())) {
            activity.showToast((String) response.getResponse());
            DeleteContactCallback callback = new DeleteContactCallback(this);
            // A successful server delete also removes the IM contact named by
            // BaseNetActivity.tagUserName.
            contactService.delContact(BaseNetActivity.tagUserName, BaseActivity.appkey,callback);
            if (selectedIndex != -1) {
                datas.remove(selectedIndex);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK rebuilds the list, whatever the requestCode is.
        if (activity.RESULT_OK == resultCode) {
            initSystemEntries();
        }
    }

    public void loadConversations(){
        IYWConversationService IWXConversationService = ApplicationEx.imKit.getConversationService();
        // Re-registers only when imKit returns a different service instance, first removing the
        // listener from the old one. Repeated refreshes therefore don't stack listeners.
        if (listenedService != IWXConversationService) {
            if (listenedService != null) {
                listenedService.removeConversationListener(conversationListener);
            }
            conversationListener = new ConversationUpdateListener(this);
            IWXConversationService.addConversationListener(conversationListener);
            listenedService = IWXConversationService;
        }
        List<YWConversation> deatilConversations = IWXConversationService
                .getConversationList();
        if (deatilConversations != null) {
            YWConversation conversation;
            for (int i = 0; i < deatilConversations.size(); i++) {
                conversation = deatilConversations.get(i);
                // Custom and tribe conversations add no row here. The system rows come from
                // initSystemEntries.
                if (conversation.getConversationBody() instanceof YWCustomConversationBody) {
                    YWCustomConversationBody body = (YWCustomConversationBody) conversation.getConversationBody();
                    String identity = body.getIdentity();

                } else if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
                    YWP2PConversationBody body = (YWP2PConversationBody) conversation.getConversationBody();

                    FileLogger.error("body.getContact().getShowName():",body.getContact().getShowName()+";body.getContact().getUserId():"
                            +body.getContact().getUserId());
                    UserModel userModel = new UserModel();
                    userModel.setNickname(body.getContact().getShowName());
                    // The peer's user id goes into username, the same key handleResponse writes
                    // for server contacts. The "" prefix turns it into a String.
                    userModel.setUsername("" + body.getContact().getUserId());
                    userModel.setHeadimg(body.getContact().getAvatarPath());
                    // Duplicates are detected with UserModel.equals via contains.
                    if (!datas.contains(userModel)) {
                        datas.add(userModel);
                    }
                    FileLogger.error("userModel.getNickname():",userModel.getNickname()+";userModel.getUsername():"
                            +userModel .getUsername());
                } else if (conversation.getConversationBody() instanceof YWTribeConversationBody) {
                }
            }
        }
        activity.runOnUiThread(new RefreshRunnable(this));
        if (BaseNetActivity.getNowUser() != null) {
            // Contacts are requested only with a logged-in user, and the request uses the child id
            // rather than the user id.
            ProtocolBill.getInstance().loadContacts(activity, BaseNetActivity.getNowUser().getChildId());
        }

    }

    private void loadTribes(){
        tribeService = ApplicationEx.imKit.getTribeService();
        TribeListCallback callback = new TribeListCallback(this);
        tribeService.getAllTribesFromServer(callback);
    }
    public void initSystemEntries(){
        // Clearing drops every earlier row, so each call rebuilds the list from the two system
        // rows upward.
        datas.clear();
        UserModel system = new UserModel();
        system.setNickname("系统消息");
        // sysfrdreq is the conversation id FriendsRequestActivity opens.
        system.setUsername("sysfrdreq");
        system.setUserid("sysfrdreq");
        system.setType("9");
        datas.add(system);
        UserModel promotion = new UserModel();
        promotion.setNickname("群系统消息");
        promotion.setUsername("sysTribe");
        promotion.setUserid("sysTribe");
        promotion.setType("10");

        datas.add(promotion);

        adapter.notifyDataSetChanged();
        loadConversations();
    }
}
