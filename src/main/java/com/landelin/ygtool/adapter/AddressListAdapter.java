/*
 * Fills each row of an address list with the contact name, phone and an address line, which is a
 * shared formatter's text followed by the model's address field. A row's views are inflated once,
 * and its text views are cached in a holder kept in the view's tag, so recycled rows skip the
 * lookups. Default addresses get a colored HTML label in front of that text.
 */
package com.landelin.ygtool.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.MyAddressModel;
import com.landelin.ygtool.util.AddressFormatter;

import java.util.List;

public class AddressListAdapter extends BaseImageAdapter {
    public AddressListAdapter(BaseActivity activity, List objects) {
        super(activity, objects);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        MyAddressModel myAddressModel = null;
        // Only a fresh row inflates the layout; a recycled convertView already carries its holder
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_address_list, null);
            holder = new AddressViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneView = (TextView) convertView
                    .findViewById(R.id.tv_phone);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // Items must be MyAddressModel instances, or this cast fails.
        myAddressModel = (MyAddressModel) getItem(position);

        holder.nameView.setText(myAddressModel.getName());
        String addressDetail = AddressFormatter.getInstance().formatAddress(
                myAddressModel);
        // The color resource is printed as hex and its first two digits, the alpha of an opaque
        // color, are dropped for the font tag: 0xFF123456 prints as "ff123456" and becomes
        // "123456".
        if (myAddressModel.isDefault()) {
            // the address text is escaped so it is shown literally inside the HTML
            holder.addressView.setText(Html.fromHtml("<font color=\"#"
                    + Integer.toHexString(
                    context.getResources().getColor(R.color.t4a4a4a)).substring(2) + "\">[默认] </font>"
                    + TextUtils.htmlEncode(addressDetail + myAddressModel.getAddress())));
        } else {
            // Non-default addresses are set as plain text, so no escaping is needed here.
            holder.addressView.setText(addressDetail
                    + myAddressModel.getAddress());
        }
        holder.phoneView.setText(myAddressModel.getMobile());
        return convertView;
    }

    private class AddressViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
    }
}
