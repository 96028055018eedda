/*
 * Binds DiscountInfoModel items to RecyclerView rows showing image, title, content, an optional
 * end date and a usage status. Each bind tags the row container with its position and attaches
 * fresh DiscountClickListener and DiscountLongClickListener objects. Those objects look up this
 * adapter's clickListener and longClickListener fields when a click happens, so listeners set
 * through the setters apply to rows that are already bound.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.DiscountInfoModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.util.DateUtil;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so the click forwarders in this package can read it at click time; null
     * means clicks are ignored.
     */
    View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    private BaseActivity activity;
    private List<DiscountInfoModel> items;

    public DiscountAdapter(BaseActivity activity, List<?> items) {
        this.activity = activity;
        // Unchecked cast: items of any other type fail only later, when onBindViewHolder reads
        // them.
        this.items = (List<DiscountInfoModel>) items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Passing the parent with attachToRoot false gives the row its layout params without
        // attaching it; RecyclerView attaches it itself.
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.item_discount_info, parent, false);
        return new DiscountViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscountViewHolder viewHolder = (DiscountViewHolder) holder;
        DiscountInfoModel item = items.get(position);
        ImageUtil.loadImage(this.activity, item.getImage(), viewHolder.image);
        viewHolder.title.setText(item.getTitle());
        viewHolder.content.setText(item.getContent());
        // A null end time or "0" hides the date line. Otherwise the value is read as seconds and
        // multiplied by 1000 to get milliseconds; for example "1500000000" becomes 1500000000000.
        // A non-numeric value throws NumberFormatException.
        if (item.getEnd_time() != null && !"0".equals(item.getEnd_time())) {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText("截至日期：" + DateUtil.formatShortDate(Long.parseLong(item.getEnd_time()) * 1000L));
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }
        // Only "1" shows normal use ("正常使用"); any other value, including null, shows disabled
        // ("停用").
        viewHolder.status.setText("使用状态：" + ("1".equals(item.getStatus()) ? "正常使用" : "停用"));

        // The position tag lets an outside listener find which item was clicked from the view
        // alone.
        viewHolder.container.setTag(position);
        viewHolder.container.setOnClickListener(new DiscountClickListener(this));
        viewHolder.container.setOnLongClickListener(new DiscountLongClickListener(this));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Unchecked generic cast, so the caller's field type decides the view class; a wrong type
     * fails with ClassCastException when assigned.
     */
    private <T extends View> T findView(View v, int id) {
        return (T) v.findViewById(id);
    }

    class DiscountViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView image;
        TextView title;
        TextView content;
        TextView time;
        TextView status;

        DiscountViewHolder(View itemView) {
            super(itemView);
            container = findView(itemView, R.id.ll_discount);
            image = findView(itemView, R.id.iv_pic);
            title = findView(itemView, R.id.tv_title);
            content = findView(itemView, R.id.tv_content);
            time = findView(itemView, R.id.tv_time);
            status = findView(itemView, R.id.tv_status);
        }
    }
}
