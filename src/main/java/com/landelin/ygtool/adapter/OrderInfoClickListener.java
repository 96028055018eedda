/*
 * Handles a tap on an order message row from MessageListAdapter. It first drops the stored NewsDao
 * entry for the message's item id. Then, for any user type other than 1, it sets the shared
 * current user's owner id to the message's target user id and opens the order detail screen.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseOrderDetailActivity;
import com.landelin.ygtool.activity.material.MaterialOrderInfoActivity;
import com.landelin.ygtool.activity.owner.OwnerOrderInfoActivity;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.model.UserModel;

import java.util.HashMap;
import java.util.Map;

class OrderInfoClickListener implements View.OnClickListener {
    public OrderInfoClickListener(MessageListAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    final MessageListAdapter.MessageViewHolder holder;

    @Override
    public void onClick(View view) {
        NewsDao db = new NewsDao(holder.adapter.context);
        db.deleteByOrderId(holder.itemId);
        if (1 != BaseActivity.getNowType()) {
            UserModel userModel = BaseActivity.getNowUser();
            userModel.setOwner_id(holder.targetUserId);
            BaseActivity.setNowUser(userModel);
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put(BaseOrderDetailActivity.ACTION_ENTER,
                "1");
        map.put(BaseOrderDetailActivity.ACTION_DATAS,
                holder.itemId);
        // Type 1 users open the owner order view and all others the material order view; both
        // receive the enter flag "1" and the item id.
        if (BaseActivity.getNowType() == 1) {
            holder.adapter.context.startActivity(OwnerOrderInfoActivity.class, map);
        } else {
            holder.adapter.context.startActivity(MaterialOrderInfoActivity.class, map);
        }
    }
}
