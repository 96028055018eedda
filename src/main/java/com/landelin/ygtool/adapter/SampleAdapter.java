package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.SampleModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * List adapter for sample designs. Each row shows an image, a room name, a style, a material and a
 * selection icon. The room name comes from a fixed table indexed by the model's room id. A public
 * flag shows or hides the selection icon on all rows.
 */
public class SampleAdapter extends BaseImageAdapter {

    /**
     * Indexed by room id minus one, so ids 1 to 8 map to these eight names.
     */
    String[] roomNames = new String[]{"客厅", "储物间", "餐厅", "厨房", "卫生间", "阳台",
            "主卧室", "次卧室"};

    /**
     * Applies to every row. Rows already on screen change only after they are rebound.
     */
    public boolean selectable = false;

    public SampleAdapter(BaseActivity activity, List items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SampleViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_model_dispay, null);
            holder = new SampleViewHolder();
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.sampleImage = (ImageView) convertView.findViewById(R.id.iv_sample);
            holder.roomType = (TextView) convertView.findViewById(R.id.tv_roomtype);
            holder.style = (TextView) convertView.findViewById(R.id.tv_style);
            holder.material = (TextView) convertView.findViewById(R.id.tv_material);

            convertView.setTag(holder);
        } else {
            holder = (SampleViewHolder) convertView.getTag();
        }

        // The list must hold SampleModel items.
        SampleModel model = (SampleModel) getItem(position);
        ImageUtil.loadImage(context, model.getImage(),
                R.drawable.im_default_load_image,
                holder.sampleImage);

        // A room id of "1" gives the first name. An id outside 1 to 8 is out of the array's
        // bounds, and non-numeric text makes parseInt throw.
        holder.roomType.setText(roomNames[Integer.parseInt(model.getRoom_id()) - 1]);
        holder.style.setText(model.getStyle());
        holder.material.setText(model.getMaterial());

        // The icon is set even while hidden, so it is already correct when selectable turns on.
        if (model.isSelect()) {
            holder.selectIcon.setBackgroundResource(R.drawable.ic_checked_album_title);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.ic_check_album_title);
        }

        holder.selectIcon.setVisibility(selectable ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private class SampleViewHolder {
        ImageView sampleImage;
        TextView roomType;
        TextView style;
        TextView material;
        ImageView selectIcon;
    }
}
