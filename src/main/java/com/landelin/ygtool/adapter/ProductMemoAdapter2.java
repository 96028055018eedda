/*
 * Renders product memo items as cells with an image, a title, a tip, an upload date and an
 * optional checkbox. getView reuses cells through a ViewHolder in the view tag and converts
 * create_time from seconds to milliseconds before formatting it. It shows the checkbox only while
 * editable is true and takes the checked state from checkedStates at the same position. Callers
 * that turn editing on must first give checkedStates at least one entry per item, or get throws.
 */
package com.landelin.ygtool.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProductMemoDetailsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ProductMemoAdapter2 extends BaseImageAdapter {
    private static final SparseArray<Double> cache = new SparseArray();

    private ProductMemoDetailsModel memo;
    public boolean editable = false;
    private final Random random = new Random();
    /**
     * Entry i gives the checked state for item i; getView reads it, and this class never adds to
     * or updates it.
     */
    public List<Boolean> checkedStates = new ArrayList();

    public ProductMemoAdapter2(BaseActivity context, List mList) {
        super(context, mList);
    }

    /**
     * Changes only the flag; the checkboxes appear or disappear on the next getView pass, for
     * example after notifyDataSetChanged.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.sgv_item_product_memo, null);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_photo);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.time = (TextView) convertView
                    .findViewById(R.id.tv_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        memo = (ProductMemoDetailsModel) getItem(position);
        ImageUtil.loadImage(context, memo.getImage(), holder.image);
        holder.title.setText(memo.getTitle());
        holder.content.setText(memo.getTip());
        // create_time holds seconds, so "1500000000" becomes 1500000000000 ms before formatting; a
        // null or non-numeric value makes parseLong throw NumberFormatException.
        String time = formatDate("yyyy/MM/dd", Long.parseLong(memo.getCreate_time()) * 1000);
        holder.time.setText("上传于".concat(time));
        if (editable) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(checkedStates.get(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Creates a new SimpleDateFormat on each call with the default locale and time zone, so the
     * date shown depends on the device's zone.
     */
    protected String formatDate(String format, Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String date = simpleDateFormat.format(new Date(time));
        return date;
    }

    private class ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView content;
        private TextView time;
        public CheckBox checkBox;
    }

}
