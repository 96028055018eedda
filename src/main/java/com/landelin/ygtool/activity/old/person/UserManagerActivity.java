/*
 * Shows the current user's project managers and designers in two tabs, both filled from one
 * request; the two lists are kept apart and swapped into the shared list helper by selectTab.
 * Pressing Enter or Search filters the open tab by nickname, and a refresh reloads both lists. A
 * confirmed unbind removes the long-pressed user from the display and from both source lists. With
 * nobody logged in, the login screen opens first and the lists load only after it returns
 * successfully.
 */
package com.landelin.ygtool.activity.old.person;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.adapter.UserRoleAdapter;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ManagerDesignerModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.widgets.ColumnHorizontalScrollView;
import com.landelin.ygtool.widgets.CommonTitleBar;
import com.landelin.ygtool.widgets.RefreshListHelper;
import com.landelin.ygtool.widgets.ScrollTabs;

import java.util.ArrayList;
import java.util.List;

public class UserManagerActivity extends BaseNetActivity implements
        RefreshListHelper.RefreshCallback {
    private int pageIndex = 0;
    private ManagerDesignerModel managerDesigner;
    /**
     * The list the adapter and refresh helper were built on; a deletion removes from it by
     * position.
     */
    List<UserModel> users;
    /**
     * managerList and designerList keep the server's full list for each tab, so a search or tab
     * switch can rebuild the display; filteredUsers is reused for search results.
     */
    private ArrayList<UserModel> managerList, designerList, filteredUsers;
    private UserRoleAdapter userAdapter;
    private RefreshListHelper userList;
    private ArrayList<String> tabTitles;
    private ColumnHorizontalScrollView columnScrollView;
    private ScrollTabs tabs;
    private ImageView leftShade, rightShade;
    private RelativeLayout columnLayout;
    private int startColumn = 0;
    /**
     * 0 for the manager tab and 1 for designers; it is read by the search and after each reload.
     */
    int selectedTab = 0;
    /**
     * The row last long-pressed: the user that the unbind confirmation removes.
     */
    int selectedUser = -1;
    private EditText searchInput;

    public UserManagerActivity() {
        super(R.layout.act_user_manager);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
    }

    @Override
    public void findIds() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("人员管理");
        mTitle.setRightImage(R.drawable.bg_add_auth, new AddUserClickListener(this));
        getResources().getDimensionPixelOffset(R.dimen.dim28);
        searchInput = (EditText) findViewById(R.id.et_search);
        columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
        leftShade = (ImageView) findViewById(R.id.shade_left);
        rightShade = (ImageView) findViewById(R.id.shade_right);
        tabs = (ScrollTabs) findViewById(R.id.st_tabs);
        columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
    }

    @Override
    public void initViews() {
        tabTitles = new ArrayList<>();
        tabTitles.add("项目经理");
        tabTitles.add("设计师");
        tabs.setTitles(this, tabTitles);
        columnScrollView.init(this, startColumn, tabs, leftShade, rightShade, columnLayout);
        columnScrollView.updateArrowVisibility();
        tabs.setOnItemClickListener(new UserManagerTabListener(this));
        users = new ArrayList<UserModel>();
        managerList = new ArrayList<>();
        designerList = new ArrayList<>();
        filteredUsers = new ArrayList<>();
        userAdapter = new UserRoleAdapter(this, users);
        userList = new RefreshListHelper(this, new UserItemClickListener(this),
                users, userAdapter, this);
        userList.getListView().setOnItemLongClickListener(new UserLongClickListener(this));
        userList.stopRefreshing();

        // Without a logged-in user, login starts with request code 0 and loading waits for its
        // result.
        if (getNowUser() == null) {
            startActivityForResult(LoginActivity.class, null, 0);
        } else {
            loadManagerDesigners();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter or Search key event, key-down and key-up alike, is consumed here and runs
        // the search; other keys keep their normal handling.
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                && event.getKeyCode() != KeyEvent.KEYCODE_SEARCH) {
            return super.dispatchKeyEvent(event);
        } else {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 键盘是否已经打开
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }
            // Matching is a case-sensitive substring test on nickname: the key "an" keeps Dan but
            // not Anna, and an empty key keeps everyone in the tab.
            filteredUsers.clear();
            String key = searchInput.getText().toString();
            switch(selectedTab) {
                case 0:
                    for (UserModel user :
                            managerList) {
                        if (user.getNickname().indexOf(key) != -1) {
                            filteredUsers.add(user);
                        }
                    }
                    break;
                case 1:
                    for (UserModel user :
                            designerList) {
                        if (user.getNickname().indexOf(key) != -1) {
                            filteredUsers.add(user);
                        }
                    }
                    break;
                default:
                    break;
            }
            userList.setData(filteredUsers);
        }
        return true;
    }

    private void loadManagerDesigners() {
        isControl.add(false);
        showDialog();
        ProtocolBill.getInstance().getManagerDesigners(this, getNowUser().getUserid());
    }

    /**
     * Values other than 0 and 1 are stored but leave the displayed list unchanged.
     */
    final void selectTab(int i) {
        selectedTab = i;
        switch (i) {
            case 0:
                userList.setData(managerList);
                break;
            case 1:
                userList.setData(designerList);
                break;
        }
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_manager_designer".equals(result.getRequestcode())) {
            managerDesigner = (ManagerDesignerModel) result.getResponse();
            managerList.clear();
            designerList.clear();
            managerList.addAll(managerDesigner.getManager());
            designerList.addAll(managerDesigner.getDesigner());
            // Redisplays the tab that was open before the reload, which drops any search filter.
            selectTab(selectedTab);
        } else if ("rq_delete_contacts".equals(result
                .getRequestcode())) {
            showToast((String) result.getResponse());
            // -1 means no row was long-pressed, so nothing is removed. The user is removed from
            // both source lists because it sits in only one of them and remove by object skips a
            // missing item; without this, the next tab switch would show it again.
            if (selectedUser != -1) {
                UserModel removedUser = users.remove(selectedUser);
                managerList.remove(removedUser);
                designerList.remove(removedUser);
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the login screen: cancelling it closes this screen, and success calls
        // onLoginIM, flags HomeActivity when the account type differs from the stored one, then
        // loads. The type must hold a decimal number for parseInt.
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                onLoginIM();
                if (getNowType() != Integer.parseInt(getNowUser().getType())) {
                    HomeActivity.typeChanged = true;
                    setNowType(Integer.parseInt(getNowUser().getType()));
                }
                loadManagerDesigners();
            }
        } else if (3 == requestCode) {
            loadManagerDesigners();
        }
    }

    /*******************************************
     * RefreshCallback
     *******************************************/
    @Override
    public void onRefresh() {
        loadManagerDesigners();
    }

    /**
     * Loading more does nothing; only a refresh requests data.
     */
    @Override
    public void onLoadMore() {

    }

}
