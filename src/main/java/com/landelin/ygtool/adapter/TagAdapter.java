/*
 * Shows a list of strings as tags in a RecyclerView, each row inflated from adapter_company_tag
 * with a text and an icon. Touches on the icon go to a TagTouchListener, which reports the row to
 * the optional ItemBinder set through setListener.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.callback.ItemBinder;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> tags;
    ItemBinder listener;

    public TagAdapter(Context context, List<?> tags) {
        this.context = context;
        // Unchecked cast: the elements must be Strings, or binding that row throws
        // ClassCastException.
        this.tags = (List<String>) tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_company_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder mholder = (TagViewHolder) holder;
        mholder.titleView.setText(tags.get(position));
        // A fresh touch listener is attached on each bind; it reads the holder's layout position
        // only when the finger lifts, so no position is captured here.
        mholder.iconView.setOnTouchListener(new TagTouchListener(this, mholder));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public void setListener(ItemBinder listener) {
        this.listener = listener;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;

        TagViewHolder(View view) {
            super(view);
            this.titleView = (TextView) findView(view, R.id.tv_tag);
            this.iconView = (ImageView) findView(view, R.id.iv_tag);
        }
    }

    /**
     * Generic helper whose return type is inferred at the call site; the cast is unchecked, so any
     * type mismatch shows up only where the caller casts the result.
     */
    private <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

}
