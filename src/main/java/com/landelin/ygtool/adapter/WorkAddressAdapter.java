/*
 * Renders WorkAddressModel entries from the items list as contact rows with a photo, a name, a
 * telephone number and a call icon. Each bind attaches a CallAddressClickListener bound to that
 * row's address; the listener calls dial, which starts an ACTION_CALL intent for the number at
 * once.
 */
package com.landelin.ygtool.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.WorkAddressModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 通讯录
 */
public class WorkAddressAdapter extends BaseListAdapter {

    public WorkAddressAdapter(BaseActivity activity, List list) {
        super(activity, list);
    }

    class ViewHolder {
        ImageView photo;
        TextView name;
        TextView phone;
        ImageView callButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row builds a holder, but the tag is read on both paths, so any recycled view
        // passed in must come from this adapter.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_yellow_pages, null);
            ViewHolder holder = new ViewHolder();
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_user_photo);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_phone);

            holder.callButton = (ImageView) convertView.findViewById(R.id.iv_phone);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        WorkAddressModel address = (WorkAddressModel) items.get(position);
        holder.name.setText(address.getName());
        holder.phone.setText(address.getTelephone());

        // The ic_default_head drawable is passed to ImageUtil together with the address's image
        // path.
        ImageUtil.loadImage(activity, address.getImage(), R.drawable.ic_default_head, holder.photo);

        // A new listener on each bind keeps the captured address matched to the item this recycled
        // row now shows.
        holder.callButton.setOnClickListener(new CallAddressClickListener(this, address));
        return convertView;
    }

    /**
     * Dials at once through ACTION_CALL, which needs the CALL_PHONE permission; the number is
     * joined after "tel:" without checking, so a null phone becomes "tel:null".
     */
    void dial(final String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
