/*
 * Renders collected goods as list rows on top of BaseImageAdapter, which supplies the context and
 * the item lookup through getItem. Each row shows the item's image, loaded through ImageUtil,
 * along with its goods name and creation time.
 */
package com.landelin.ygtool.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CollectionModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

/**
 * 收藏商品列表适配器
 */
public class CollectionListAdapter extends BaseImageAdapter {

    private String tag = this.getClass().getName();

    public CollectionListAdapter(BaseActivity context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionViewHolder holder;

        // New rows are inflated without a parent and get a holder of their three child views as a
        // tag. Recycled rows reuse that tag, so the layout must keep these ids.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_collection_list, null);
            holder = new CollectionViewHolder();

            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_img);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (CollectionViewHolder) convertView.getTag();
        }

        // The cast assumes every element in the data list is a CollectionModel.
        CollectionModel model = (CollectionModel) getItem(position);

        ImageUtil.loadImage(context, model.getImage(), holder.image);
        holder.nameText.setText(model.getGoods_name());
        holder.timeText.setText(model.getCreate_time());


        return convertView;
    }

    private class CollectionViewHolder {
        public ImageView image;
        public TextView nameText;
        public TextView timeText;
    }

}
