/*
 * Renders UserModel entries as contact rows with a photo, a name, a phone number and a call icon,
 * and places a call when the icon is tapped. getView reuses rows through a ViewHolder kept in the
 * view tag and stores the row position in the call icon's tag. It then attaches a
 * UserCallClickListener, which reads that position back and passes that user's telephone number to
 * callPhone.
 */
package com.landelin.ygtool.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.BaseNetActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 黄页
 */
public class UserCallAdapter extends BaseImageAdapter {

    public UserCallAdapter(BaseActivity activity, List<UserModel> list) {
        super(activity, list);
        // This cast makes the constructor throw ClassCastException unless the activity is a
        // BaseNetActivity.
        this.activity = (BaseNetActivity) activity;
    }

    /**
     * Looks up the row's views once, when the view is inflated, so recycled rows skip
     * findViewById.
     */
    public class ViewHolder {
        ImageView photo;
        TextView name;
        TextView phone;
        ImageView callButton;
        public ViewHolder(View view){
            photo = (ImageView) view.findViewById(R.id.iv_user_photo);
            name = (TextView) view.findViewById(R.id.tv_name);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            callButton = (ImageView) view.findViewById(R.id.iv_phone);
        }
    }

    private BaseNetActivity activity;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yellow_pages, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserModel user = (UserModel) mList.get(position);
        ImageUtil.loadImage(context, user.getImage(), holder.photo);
        holder.name.setText(user.getName());
        holder.phone.setText(user.getTelephone());
        // The position is stored in the tag so the listener can find the user when the icon is
        // clicked.
        holder.callButton.setTag(position);
        holder.callButton.setOnClickListener(new UserCallClickListener(this));
        return convertView;
    }

    /**
     * Starts ACTION_CALL with a tel: URI at once, with no dialer step; Android requires the
     * CALL_PHONE permission for this intent.
     */
    final void callPhone(String phone) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
    }

}
