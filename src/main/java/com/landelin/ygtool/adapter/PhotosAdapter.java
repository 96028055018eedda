/*
 * Shows PhotosListModel items in a RecyclerView, each with an image, a title and a checkbox that
 * appears only in select mode. Every item view uses this adapter as its click listener. The view's
 * tag holds its PhotoViewHolder, and onClick passes the holder's current adapter position and
 * checkbox to the OnItemCheckListener supplied by the caller. The caller owns both checkedStates
 * and selectMode.
 */
package com.landelin.ygtool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.PhotosListModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;

    private List<PhotosListModel> photos;
    private OnItemCheckListener checkListener = null;

    /**
     * Starts empty. In select mode bindHolder reads one entry per position, so the caller must
     * fill it to at least the photo count, or binding throws IndexOutOfBoundsException.
     */
    public List<Boolean> checkedStates;

    /**
     * Only sets the flag; rows already shown change only when they are bound again.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public boolean selectMode = false;

    public PhotosAdapter(Context context, List<PhotosListModel> photos, OnItemCheckListener onItemCheckListener) {
        this.context = context;
        this.photos = photos;
        checkListener = onItemCheckListener;
        checkedStates = new ArrayList<>();
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        // The adapter is the click listener for every item view, and onClick finds the row through
        // the tag set in bindHolder.
        view.setOnClickListener(this);
        return holder;
    }

    public void bindHolder(PhotoViewHolder holder, int position) {
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(checkedStates.get(position));
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The context is cast to BaseActivity, so a plain Context from any other class fails here.
        ImageUtil.loadImage((BaseActivity) context, photos.get(position).getImage(), R.drawable.im_default_load_image, holder.photo);
        holder.title.setText(photos.get(position).getTitle());
        holder.itemView.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder t, int i) {
        bindHolder((PhotoViewHolder) t, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onClick(View v) {
        // The tag is the holder stored in bindHolder, so this works only for views this adapter
        // has bound.
        PhotoViewHolder holder = (PhotoViewHolder) v.getTag();
        if (checkListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a data change is
            // still pending layout, and the listener receives that value unchanged.
            checkListener.onItemCheck(v, holder.getAdapterPosition(), holder.checkBox);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public CheckBox checkBox;
        public TextView title;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_photo);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Receives the clicked item view, its adapter position and its checkbox, so the listener can
     * toggle the checkbox and update checkedStates.
     */
    public interface OnItemCheckListener {
        void onItemCheck(View view, int position, CheckBox checkbox);
    }

}
