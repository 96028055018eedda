/*
 * Handles a tap on a material message row built by MessageListAdapter, using only fields of that
 * row's view holder. For any user type other than 1 it first stores the message's target user id
 * as owner id on the shared current user, before any screen is opened.
 */
package com.landelin.ygtool.adapter;

import android.view.View;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.old.decoration.ConfirmMaterialActivity;
import com.landelin.ygtool.activity.old.decoration.QualityLineActivity;
import com.landelin.ygtool.db.dao.NewsDao;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;

/**
 * Without a task id it opens the quality line list. With one, it drops that task's NewsDao entry
 * and opens material confirmation.
 */
class ConfirmMaterialClickListener2 implements View.OnClickListener {
    public ConfirmMaterialClickListener2(MessageListAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    final MessageListAdapter.MessageViewHolder holder;

    @Override
    public void onClick(View v) {
        if (1 != BaseActivity.getNowType()) {
            UserModel userModel = BaseActivity.getNowUser();
            userModel.setOwner_id(holder.targetUserId);
            BaseActivity.setNowUser(userModel);
        }
        if (holder.taskId.isEmpty()) {
            holder.adapter.context.startActivity(QualityLineActivity.class);
        } else {
            NewsDao db = new NewsDao(holder.adapter.context);
            db.deleteByTaskId(holder.taskId);
            // The confirmation screen receives a ProcessModel rather than a map, carrying the task
            // id as its id and an empty category id.
            ProcessModel model = new ProcessModel();
            model.setCategory_id("");
            model.setId(holder.taskId);
            holder.adapter.context.startActivity(ConfirmMaterialActivity.class,
                    model);
        }
    }
}
