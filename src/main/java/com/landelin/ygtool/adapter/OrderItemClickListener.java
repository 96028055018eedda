/*
 * Opens a screen for an order when its row is clicked. In expense mode it opens the invoice screen
 * with the order id; otherwise it opens the project info screen for a result with request code 42,
 * passing the owner and category ids.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.person.ExpenseInvoiceActivity;
import com.landelin.ygtool.activity.project.ProjectInfoActivity;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.model.UserModel;

import java.util.HashMap;
import java.util.Map;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    OrderItemClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's tag is the OrderListAdapter ViewHolder, and its order field is refreshed on
        // every bind, so this reads the row's current order.
        OrderListAdapter.ViewHolder holder = (OrderListAdapter.ViewHolder) v.getTag();

        OrderModel order = holder.order;
        if(BaseActivity.getNowUser()!=null) {
            UserModel ownerModel = BaseActivity.getNowUser();
            // The shared current user gets the order's user id as owner before any screen opens.
            ownerModel.setOwner_id(order.getUser_id());
            BaseActivity.setNowUser(ownerModel);
        }
        if(adapter.expenseMode){
            adapter.activity.startActivity(ExpenseInvoiceActivity.class, holder.order.getId());
        }else {
            Map map = new HashMap();
            map.put("ownerId", holder.order.getUser_id());
            map.put("categoryId", holder.order.getCategory_id());
            adapter.activity.startActivityForResult(ProjectInfoActivity.class, map, 42);
        }
    }
}
