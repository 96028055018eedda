/*
 * Binds NewsModel items to list rows showing image, title, description, sub-category, creation
 * date and view count. Rows are reused through a holder kept as the view's tag. The creation time
 * is turned into a "yyyy/MM/dd" string by formatDate.
 */
package com.landelin.ygtool.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.NewsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseImageAdapter {
    /**
     * Holds only the item bound most recently; it is overwritten on every getView.
     */
    private NewsModel news;

    public NewsAdapter(BaseActivity context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            holder = new NewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_decoration_classroom, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.category = (TextView) convertView.findViewById(R.id.tv_category);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.viewCount = (TextView) convertView.findViewById(R.id.tv_see);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        news = (NewsModel) getItem(position);
        ImageUtil.loadImage(context, news.getImage(), R.drawable.im_default_load_image, holder.photo);
        holder.title.setText(news.getTitle());
        holder.content.setText(news.getDescription());
        // This text is always replaced by the sub-category name below, or hidden when that name is
        // empty.
        holder.category.setText(news.getCategory_id());
        // The creation time is turned into a string and parsed as a long, which Date reads as
        // milliseconds since the epoch; for example 0 gives 1970/01/01 in UTC. A non-numeric value
        // throws NumberFormatException.
        String time = formatDate("yyyy/MM/dd", Long.parseLong(news.getCreate_time() + ""));
        holder.time.setText(time);
        holder.viewCount.setText(news.getView());
        if (!TextUtils.isEmpty(news.getSub_category_name())) {
            holder.category.setText(news.getSub_category_name());
            holder.category.setVisibility(View.VISIBLE);
        } else {
            holder.category.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone, and
     * formats the given millisecond value with the given pattern.
     */
    protected String formatDate(String dateFormat, Long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                dateFormat);
        return simpleDateFormat.format(new Date(date));
    }

    private class NewsViewHolder {
        private ImageView photo;
        private TextView title;
        private TextView content;
        private TextView category;
        private TextView time;
        private TextView viewCount;
    }

}
