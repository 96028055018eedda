/*
 * Shows a grid of items for the room category passed as a RoomType under the "data" extra and
 * leads on to editing one of them. With a logged-in user it requests the category's items at once.
 * Otherwise it opens login under request 0, fetching after a successful login and closing if login
 * is cancelled. When an item-details response arrives it is tagged with category_id and opened in
 * EditComponentActivity under request 30, whose OK result is passed back to the caller before this
 * screen closes.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Intent;
import android.widget.GridView;

import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.net.BaseModel;
import com.landelin.ygtool.util.ToastUtil;
import com.landelin.ygtool.views.Model.CategoryModel;
import com.landelin.ygtool.views.Model.RoomType;
import com.landelin.ygtool.views.adapter.BaseListAdapter;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentActivity extends BaseNetActivity {
    private GridView gridView;
    private BaseListAdapter adapter;
    private RoomType roomType;
    List<CategoryModel> categories;


    public ComponentActivity() {
        super(R.layout.activity_component);
    }


    @Override
    public void getIntentData() {
        roomType = (RoomType) getIntent().getSerializableExtra("data");
    }

    @Override
    public void findIds() {
        gridView = (GridView) findViewById(R.id.gv_selectcomponent);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.showLeftText();
        mTitle.setLeftText("取消");
        mTitle.setTitle("门");
        // The getHouseItem calls read roomType.getType(), so the "data" extra is required whenever
        // a fetch happens.
        if (roomType != null) {
            mTitle.setTitle(roomType.getName());
        }
        categories = new ArrayList<>();
        adapter = new ComponentAdapter(this, this, categories, R.layout.lv_item_selectmode);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ComponentItemClickListener(this));


        if (getNowUser().getUserid() != null) {
            isControl.add(false);
            showDialog();
            ProtocolBill.getInstance().getHouseItem(this, roomType.getType());
        } else {
            startActivityForResult(LoginActivity.class, null, 0);
        }
    }


    @Override
    public void onTaskSuccess(BaseModel model) {
        if ("rq_house_item_get".equals(model.getRequestcode())) {
            categories.clear();
            // Contents are replaced in place rather than reassigning the field, because the
            // adapter was built over this list object; an empty result still refreshes the grid
            // after the toast.
            categories.addAll((ArrayList) model.getResponse());
            if (categories.size() == 0) {
                ToastUtil.showToast(ComponentActivity.this, "没有相关数据哟", 0);
            }
            adapter.notifyDataSetChanged();
        } else if ("rq_house_item_details".equals(model.getRequestcode())) {
            HashMap<String, String> data = (HashMap<String, String>) model.getResponse();
            // The category id is added before opening the editor so the map it receives carries
            // it.
            data.put("category_id", roomType.getType());
            startActivityForResult(EditComponentActivity.class, data, 30);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 0:
                    onLoginIM();
                    // A login may switch the account role: when the parsed type differs from the
                    // stored one, HomeActivity is flagged and the stored type updated; a
                    // non-numeric type makes parseInt throw NumberFormatException.
                    if (getNowType() != Integer.parseInt(getNowUser().getType())) {
                        HomeActivity.typeChanged = true;
                        setNowType(Integer.parseInt(getNowUser().getType()));
                    }
                    isControl.add(false);
                    showDialog();
                    ProtocolBill.getInstance().getHouseItem(this, roomType.getType());
                    break;
                case 30:
                    // Tags the returned map with category_id and forwards the editor's intent as
                    // this screen's result.
                    HashMap<String, String> dataMap = (HashMap<String, String>) data.getSerializableExtra("data");
                    dataMap.put("category_id", roomType.getType());
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        } else {
            // Leaving login without RESULT_OK closes this screen, since it has no user to fetch
            // items for.
            if (requestCode == 0) {
                ComponentActivity.this.finish();

            }
        }
    }

}
