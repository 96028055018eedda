/*
 * Lists the suppliers bound to one project from UserModel rows, showing name, phone (the username)
 * and head image, and turns a tap on a row's delete icon into a confirmation dialog. Confirming
 * sends the unbind request with the current user's owner id, the row's user id and the project id,
 * and the activity given to the constructor receives its answer.
 */
package com.landelin.ygtool.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.bill.ProtocolBill;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import java.util.List;

/**
 * The material suppliers bound to a project (UserModel rows), each with an unbind button. The
 * unbind answer (rq_delete_bind) goes to the activity, which reloads the list.
 */
public class BusinessManagementAdapter extends BaseImageAdapter {

    BaseNetActivity activity;
    /**
     * The project the suppliers are bound to.
     */
    String projectId;

    /**
     * The activity must be a BaseNetActivity: it is the callback of the unbind request.
     */
    public BusinessManagementAdapter(BaseActivity activity, List list, String projectId) {
        super(activity, list);
        // The cast throws a ClassCastException at construction if another kind of activity is
        // passed, rather than failing later when a row is unbound.
        this.activity = (BaseNetActivity) activity;
        this.projectId = projectId;
    }

    class ViewHolder {
        ImageView photo;// 头像
        TextView name;// 名字
        TextView phone;// 电话
        ImageView deleteButton;// 解除绑定

        ViewHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.iv_user_photo);
            name = (TextView) view.findViewById(R.id.tv_name);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
            // The item_worker layout also carries call, message and description views, and this
            // list uses none of them, so they are hidden once per inflated view.
            view.findViewById(R.id.iv_call).setVisibility(View.GONE);
            view.findViewById(R.id.iv_message).setVisibility(View.GONE);
            view.findViewById(R.id.tv_description).setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_worker, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserModel business = (UserModel) mList.get(position);
        holder.name.setText(business.getNickname());
        // 用户名即手机号
        holder.phone.setText(business.getUsername());
        loadHeadImage(holder.photo, business.getHeadimg());
        // A new listener is set on every bind, so a recycled row always captures the model of its
        // current position and never the one it showed before.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmUnbind(business);
            }
        });
        return convertView;
    }

    private void confirmUnbind(final UserModel business) {
        new AlertDialog.Builder(activity)
                .setTitle("解除绑定").setMessage("是否解除当前绑定的用户")
                .setNegativeButton("否", null)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Before the request goes out, false is appended to the activity's
                        // isControl list and the activity's dialog is shown; the answer to
                        // deleteBind reaches that same activity.
                        activity.isControl.add(false);
                        activity.showDialog();
                        ProtocolBill.getInstance().deleteBind(activity,
                                BaseActivity.getNowUser().getOwner_id(), business.getUserid(), projectId);
                    }
                }).show();
    }
}
