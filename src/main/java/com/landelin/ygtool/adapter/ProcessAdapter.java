/*
 * Renders each ProcessModel as a row with an image, a name and a colored status badge. getView
 * reuses rows through a ViewHolder kept in the view tag and stores the item being bound in the
 * public process field. It maps the status strings "0" to "3" to badge text, color and background.
 * Rows of type 2 with status "0" get a start listener on the badge, and every row opens material
 * confirmation when clicked.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.HoldModel;
import com.landelin.ygtool.model.qualityline.ProcessModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.HashMap;
import java.util.List;

public class ProcessAdapter extends BaseImageAdapter {

    /**
     * Holds the item bound most recently by getView, or the item set by ProcessStartClickListener
     * on a click; because each bind overwrites it, it does not belong to any particular row.
     */
    public ProcessModel process;

    public ProcessAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    public HashMap<String, HoldModel.TList> holds = new HashMap<String, HoldModel.TList>();

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_item_style_selection, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_photo);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.status = (TextView) convertView
                    .findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        process = (ProcessModel) getItem(position);
        // With no image path, the ph_icon drawable is loaded into the image view instead.
        if (process.getImg_path() != null) {
            ImageUtil.loadImage(context, process.getImg_path(), holder.image);
        } else {
            ImageUtil.loadImage(context, null, R.drawable.ph_icon, holder.image);
        }
        holder.title.setText(process.getName());
        // Status is compared as a string. For example, "2" shows "待验收" in white on
        // btn_bg_status_change2, while null or an unknown value such as "5" falls to the final
        // branch with the same look as "0".
        if ("0".equals(process.getStatus())) {
            holder.status.setTextColor(context.getResources()
                    .getColor(R.color.tffd333));
            holder.status
                    .setBackgroundResource(R.drawable.btn_bg_status_change1);
            holder.status.setText("未开始");
            // Only not-started rows of type 2 get a start listener. The model goes into the badge
            // tag because the listener reads it from the clicked view rather than from the shared
            // process field.
            if (process.getType() == 2) {
                holder.status.setTag(process);
                holder.status.setOnClickListener(new ProcessStartClickListener(this));
            }
        } else if ("1".equals(process.getStatus())) {
            holder.status.setTextColor(context.getResources().getColor(
                    R.color.tffffff));
            holder.status
                    .setBackgroundResource(R.drawable.btn_bg_status_change2);
            holder.status.setText("已开始");
        } else if ("2".equals(process.getStatus())) {
            holder.status.setTextColor(context.getResources().getColor(
                    R.color.tffffff));
            holder.status
                    .setBackgroundResource(R.drawable.btn_bg_status_change2);
            holder.status.setText("待验收");
        } else if ("3".equals(process.getStatus())) {
            holder.status.setTextColor(context.getResources().getColor(
                    R.color.tffffff));
            holder.status
                    .setBackgroundResource(R.drawable.btn_bg_status_change3);
            holder.status.setText("已完成");
        } else {
            holder.status.setTextColor(context.getResources()
                    .getColor(R.color.tffd333));
            holder.status
                    .setBackgroundResource(R.drawable.btn_bg_status_change1);
            holder.status.setText("未开始");
        }
        // A new listener is attached on each bind, so the captured position matches the item this
        // recycled row now shows.
        convertView.setOnClickListener(new ConfirmMaterialClickListener(this, position));
        return convertView;
    }

    private class ViewHolder {

        private ImageView image;
        private TextView title;
        private TextView status;
    }
}
