/*
 * Renders WorkerModel entries as rows with a name, a mobile number, an optional bracketed note and
 * three action buttons. getView reuses rows through a ViewHolder in the view tag and, on each
 * bind, attaches new listeners that capture the row's worker. UnbindClickListener goes on the
 * delete button, CallWorkerClickListener on the call button and ChatWorkerClickListener on the
 * message button. The call path goes through showCallConfirm, which asks in a dialog before the
 * number is used.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.WorkerModel;

import java.util.List;

public class WorkerAdapter extends BaseImageAdapter {

    public WorkerAdapter(BaseActivity activity, List list) {
        super(activity, list);
        // The cast throws unless the activity is a BaseNetActivity; listeners in this package read
        // this field, for example ChatWorkerClickListener starts the chat from it.
        this.activity = (BaseNetActivity) activity;
    }

    public class ViewHolder {
        ImageView photo;// 头像
        TextView name;// 名字
        TextView phone;// 电话
        ImageView deleteButton;// 解除绑定
        ImageView callButton;// 拨号
        ImageView messageButton;// 消息
        TextView description;// 描述

        public ViewHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.iv_user_photo);
            name = (TextView) view.findViewById(R.id.tv_name);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            callButton = (ImageView) view.findViewById(R.id.iv_call);
            messageButton = (ImageView) view.findViewById(R.id.iv_message);
            description = (TextView) view.findViewById(R.id.tv_description);
        }
    }

    BaseNetActivity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_worker, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkerModel worker = (WorkerModel) mList.get(position);

        holder.name.setText(worker.getWorker_name());
        holder.phone.setText(worker.getMobile());
        // getNote must not be null. An empty note sets the text to "" explicitly so a recycled row
        // does not keep the previous worker's note, while a note "tile" shows as "(tile)".
        if (worker.getNote().isEmpty()) {
            holder.description.setText("");
        } else {
            holder.description.setText("(" + worker.getNote() + ")");
        }

        holder.deleteButton.setTag(position);// 删除
        // New listeners are attached on each bind, so each captures the worker now shown in this
        // recycled row.
        holder.deleteButton.setOnClickListener(new UnbindClickListener(this, worker));
        holder.callButton.setOnClickListener(new CallWorkerClickListener(this, worker));// 拨号
        holder.messageButton.setOnClickListener(new ChatWorkerClickListener(this, worker));// 消息
        return convertView;
    }

    /**
     * Asks before dialing; only CallConfirmListener, which is given the number, acts on the
     * answer. CallCancelListener goes with "否".
     */
    final void showCallConfirm(final String phone) {
        // The dialog is built on the activity field, so it depends on the BaseNetActivity set in
        // the constructor.
        new AlertDialog.Builder(activity)
                .setTitle("拨打电话").setMessage("确认拨打这用户的电话？")
                .setNegativeButton("否", new CallCancelListener(this)).setPositiveButton("是", new CallConfirmListener(this, phone))
                .show();
    }
}
