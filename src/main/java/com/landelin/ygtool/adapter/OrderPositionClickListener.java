/*
 * Handles the progress button of an order row. It looks up the order by the position in the
 * button's tag, sets the current user's owner id to the order's user, and opens the screen that
 * matches the order type.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.decoration.AcceptanceActivity;
import com.landelin.ygtool.activity.old.decoration.ConfirmMaterialActivity;
import com.landelin.ygtool.model.OrderModel;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.util.FileLogger;

import java.util.HashMap;
import java.util.Map;

class OrderPositionClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    OrderPositionClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        FileLogger.error("OnClickListener", "holder.btn_position_info");
        final OrderModel order = (OrderModel) adapter.getItem((Integer) v.getTag());
        if(BaseActivity.getNowUser()!=null) {
            UserModel ownerModel = BaseActivity.getNowUser();
            ownerModel.setOwner_id(order.getUser_id());
            BaseActivity.setNowUser(ownerModel);
        }
        String processId = order.getProcess_id();
        // Without a process id, only a toast is shown and no screen opens.
        if (processId == null || processId.isEmpty())
            adapter.activity.showToast("暂无施工进展");
        else {
            Map map = new HashMap();
            map.put("i_id", processId);
            // Type 1 opens material confirmation with request code 23 and type 2 opens acceptance
            // with 24; any other type opens nothing, and non-numeric text throws
            // NumberFormatException.
            switch (Integer.parseInt(order.getType())) {

                case 1:
                    adapter.activity.startActivityForResult(ConfirmMaterialActivity.class, map, 23);
                    break;
                case 2:
                    adapter.activity.startActivityForResult(AcceptanceActivity.class, map, 24);
                    break;
            }
        }

    }
}
