/*
 * Drives the home screen's five-slot bottom menu. The constructor binds each slot's container,
 * icon and label and registers this controller as their click listener, then refreshMenu picks a
 * type from BaseActivity.getNowType, falling back to defaultType. setMenuType fills the slots with
 * that type's icons and labels and records it in menuType. onClick reads menuType to open the
 * owner's or the supplier's screens through the HomeActivity, and handlesTaps tells callers which
 * types onClick serves.
 */
package com.landelin.ygtool.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.all.home.CompanyRankActivity;
import com.landelin.ygtool.activity.all.home.DecorationCaseAllActivity;
import com.landelin.ygtool.activity.all.home.DecorationClassroomActivity;
import com.landelin.ygtool.activity.all.home.DesignerRankActivity;
import com.landelin.ygtool.activity.old.commodity.CommodityManagerActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialOrderActivity;
import com.landelin.ygtool.activity.old.commodity.MaterialsStoreActivity;
import com.landelin.ygtool.activity.old.person.CompanyMainActivity;
import com.landelin.ygtool.activity.old.person.DiscountInfoActivity;
import com.landelin.ygtool.activity.old.person.WalletActivity;
import com.landelin.ygtool.business.R;

import java.util.HashMap;

/**
 * 首页底部menu控制类
 */
public class HomeMenuController implements View.OnClickListener {
    /**
     * Icon and label of slots one to five, filled by setMenuType.
     */
    private ImageView icon1;
    private TextView label1;
    private ImageView icon2;
    private TextView label2;
    private ImageView icon3;
    private TextView label3;
    private ImageView icon4;
    private TextView label4;
    private ImageView icon5;
    private TextView label5;

    private HomeActivity activity;
    /**
     * Slot containers, each with this controller as click listener; onClick tells them apart by
     * view id.
     */
    public View menuItem1;
    public View menuItem2;
    public View menuItem3;
    public View menuItem4;
    public View menuItem5;

    /**
     * Type used when getNowType reports -1; at its initial -1 it lands in setMenuType's default
     * branch, the owner's menu.
     */
    public static int defaultType = -1;

    /** The type whose five entries show now. */
    private int menuType;

    public HomeMenuController(BaseActivity activity, View view) {
        // The cast throws ClassCastException unless the activity passed in is a HomeActivity.
        this.activity = (HomeActivity) activity;
        bindViews(view);
    }

    private void bindViews(View view) {
        menuItem1 = view.findViewById(R.id.ll_main_menu1);
        icon1 = (ImageView) view.findViewById(R.id.iv_main_menu1);
        label1 = (TextView) view.findViewById(R.id.tv_main_menu1);
        menuItem2 = view.findViewById(R.id.ll_main_menu2);
        icon2 = (ImageView) view.findViewById(R.id.iv_main_menu2);
        label2 = (TextView) view.findViewById(R.id.tv_main_menu2);
        menuItem3 = view.findViewById(R.id.ll_main_menu3);
        icon3 = (ImageView) view.findViewById(R.id.iv_main_menu3);
        label3 = (TextView) view.findViewById(R.id.tv_main_menu3);
        menuItem4 = view.findViewById(R.id.ll_main_menu4);
        icon4 = (ImageView) view.findViewById(R.id.iv_main_menu4);
        label4 = (TextView) view.findViewById(R.id.tv_main_menu4);
        menuItem5 = view.findViewById(R.id.ll_main_menu5);
        icon5 = (ImageView) view.findViewById(R.id.iv_main_menu5);
        label5 = (TextView) view.findViewById(R.id.tv_main_menu5);
        menuItem1.setOnClickListener(this);
        menuItem2.setOnClickListener(this);
        menuItem3.setOnClickListener(this);
        menuItem4.setOnClickListener(this);
        menuItem5.setOnClickListener(this);
        // Runs last, once every icon and label is bound, because setMenuType writes to all ten of
        // them.
        refreshMenu();
    }

    /**
     * Reads the current type each call: for example getNowType 5 shows the supplier's menu, while
     * -1 defers to defaultType, which at its initial -1 gives the owner's menu.
     */
    public void refreshMenu() {
        if (BaseActivity.getNowType() == -1) {
            setMenuType(defaultType);
        } else {
            setMenuType(BaseActivity.getNowType());
        }
    }

    public void setMenuType(int type) {
        // Stored before the switch, so onClick and handlesTaps see the new type even for codes
        // that have no case of their own.
        menuType = type;
        // Types 2, 3, 5 and 6 have their own sets, and any other value, -1 included, shows the
        // owner's set. Only icon backgrounds and label text change; the click targets stay the
        // same views.
        switch (type) {
            case 2://工长
                icon1.setBackgroundResource(R.drawable.ic_foreman_menu1);
                label1.setText("附近辅材");
                icon2.setBackgroundResource(R.drawable.ic_foreman_menu2);
                label2.setText("设备租售");
                icon3.setBackgroundResource(R.drawable.ic_foreman_menu3);
                label3.setText("找工人");
                icon4.setBackgroundResource(R.drawable.ic_foreman_menu4);
                label4.setText("量房工具");
                icon5.setBackgroundResource(R.drawable.ic_foreman_menu5);
                label5.setText("施工规范");
                break;

            case 5://材料商
                icon1.setBackgroundResource(R.drawable.ic_designer_menu1);
                label1.setText("我的主页");
                icon2.setBackgroundResource(R.drawable.ic_material_menu2);
                label2.setText("商品管理");
                icon3.setBackgroundResource(R.drawable.ic_material_menu3);
                label3.setText("促销管理");
                icon4.setBackgroundResource(R.drawable.ic_material_menu4);
                label4.setText("订单管理");
                icon5.setBackgroundResource(R.drawable.ic_material_menu5);
                label5.setText("资金账户");
                break;
            case 6://品牌商
                // Type 6 reuses the designer's first icon and puts two of the supplier's icons in
                // slots four and five.
                icon1.setBackgroundResource(R.drawable.ic_designer_menu1);
                label1.setText("公司主页");
                icon2.setBackgroundResource(R.drawable.ic_company_menu2);
                label2.setText("员工管理");
                icon3.setBackgroundResource(R.drawable.ic_company_menu3);
                label3.setText("合作品牌");
                icon4.setBackgroundResource(R.drawable.ic_material_menu2);
                label4.setText("商品管理");
                icon5.setBackgroundResource(R.drawable.ic_material_menu4);
                label5.setText("订单管理");
                break;
            case 3://设计师
                icon1.setBackgroundResource(R.drawable.ic_designer_menu1);
                label1.setText("我的主页");
                icon2.setBackgroundResource(R.drawable.ic_designer_menu2);
                label2.setText("我的案例");
                icon3.setBackgroundResource(R.drawable.ic_designer_menu3);
                label3.setText("我的素材");
                icon4.setBackgroundResource(R.drawable.ic_designer_menu4);
                label4.setText("通讯录");
                // Slot five borrows the icon of type 2's slot four, under the same label.
                icon5.setBackgroundResource(R.drawable.ic_foreman_menu4);
                label5.setText("量房工具");
                break;
            default://业主
                icon1.setBackgroundResource(R.drawable.ic_owner_menu1);
                label1.setText("装修案例");
                icon2.setBackgroundResource(R.drawable.ic_owner_menu2);
                label2.setText("优选装修");
                icon3.setBackgroundResource(R.drawable.ic_owner_menu3);
                label3.setText("优选设计");
                icon4.setBackgroundResource(R.drawable.ic_owner_menu4);
                label4.setText("同城促品");
                icon5.setBackgroundResource(R.drawable.ic_owner_menu5);
                label5.setText("装修课堂");
                break;
        }
    }

    /**
     * True when this controller opens the tapped entry: the owner's entries (any type but 2, 3, 5
     * and 6) and the supplier's (5).
     */
    public boolean handlesTaps() {
        return menuType != 2 && menuType != 3 && menuType != 6;
    }

    /** Opens the screen of the owner's or the supplier's entry that was tapped. */
    @Override
    public void onClick(View v) {
        // Type 5 is checked before the switch. onClick never reads handlesTaps, so a tap that
        // reaches here under type 2, 3 or 6 opens the owner's screens.
        if (menuType == 5) {
            onSupplierClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_main_menu1:// 装修案例
                // Empty user_id and type values are passed as they stand to the case list screen.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("user_id", "");
                map.put("type", "");
                activity.startActivity(DecorationCaseAllActivity.class, map);
                break;
            case R.id.ll_main_menu2:// 优选装修
                activity.startActivity(CompanyRankActivity.class);
                break;
            case R.id.ll_main_menu3:// 优选设计
                activity.startActivity(DesignerRankActivity.class);
                break;
            case R.id.ll_main_menu4:// 同城促品
                activity.startActivity(MaterialsStoreActivity.class);
                break;
            case R.id.ll_main_menu5:// 装修课堂
                activity.startActivity(DecorationClassroomActivity.class);
                break;
        }
    }

    /** The supplier's entries open the screens of Me's rows for type 5. */
    private void onSupplierClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main_menu1:// 我的主页
                // Opens the company page for the logged-in user's id, so getNowUser must return a
                // user here.
                activity.startActivity(CompanyMainActivity.class, BaseActivity.getNowUser().getUserid());
                break;
            case R.id.ll_main_menu2:// 商品管理
                activity.startActivity(CommodityManagerActivity.class, 1);
                break;
            case R.id.ll_main_menu3:// 促销管理
                activity.startActivity(DiscountInfoActivity.class);
                break;
            case R.id.ll_main_menu4:// 订单管理
                // Order filter: an empty project key, the logged-in user's id as company id, and
                // status "0".
                HashMap<String, String> data = new HashMap<String, String>();
                data.put(MaterialOrderActivity.IS_PROJECT_KEY, "");
                data.put(MaterialOrderActivity.IS_COMPANY_ID_KEY, BaseActivity.getNowUser().getUserid());
                data.put(MaterialOrderActivity.ORDER_STATUS_KEY, "0");
                activity.startActivity(MaterialOrderActivity.class, data);
                break;
            case R.id.ll_main_menu5:// 资金账户
                activity.startActivity(WalletActivity.class);
                break;
        }
    }

}
