/*
 * Renders UserModel entries as rows with a head image, a nickname, a role label and an address.
 * getView reuses rows through a ViewHolder in the view tag and turns the user's type string into
 * an index into roleNames to pick the label.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

public class UserRoleAdapter extends BaseImageAdapter {

    /**
     * Indexed by the numeric user type: for example, type "2" shows "工头" and type "0" shows "未知".
     * A type outside 0 to 7 throws ArrayIndexOutOfBoundsException, and a non-numeric or null type
     * throws NumberFormatException.
     */
    private String[] roleNames = new String[]{"未知", "业主", "工头", "设计师", "工人", "材料商", "公司用户", "物业公司"};

    public UserRoleAdapter(BaseActivity context, List<UserModel> list) {
        super(context, list);
    }

    public class ViewHolder implements View.OnClickListener {
        ImageView image;
        TextView name;
        TextView type;

        TextView address;

        @Override
        public void onClick(View arg0) {
            arg0.getId();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        // Only a newly inflated row builds a holder and looks up its four views; a recycled row
        // takes its holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_user_manager, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.address = (TextView) convertView
                    .findViewById(R.id.tv_address);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserModel user = (UserModel) getItem(position);
        ImageUtil.loadImage(context, ((UserModel) getItem(position))
                .getHeadimg(), holder.image);
        holder.name.setText(user.getNickname());
        // The type string is parsed on each bind and not cached, so a change to the model shows up
        // on the next redraw.
        int role = Integer.parseInt(user.getType());
        holder.type.setText(roleNames[role]);
        holder.address.setText(user.getAddress());

        return convertView;
    }
}
