/*
 * Shows photos from a list of URLs, with a checkbox on each photo when selectable is true. Checked
 * states live in a parallel list of booleans, one per URL and all false at construction. The
 * adapter only reads that list when binding, and the click handler passes the same list to the
 * OnPhotoCheckListener. Each item view's tag holds its holder, which bindPhoto sets and onClick
 * reads.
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
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoViewHolder> implements View.OnClickListener {
    public boolean selectable = false;
    private List<String> imageUrls;
    /**
     * Sized to imageUrls at construction, so it does not follow later changes to the URL list.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    private List<View> views;
    private Context context;
    private OnPhotoCheckListener listener = null;

    public PhotoSelectAdapter(Context context, List<String> imageUrls, OnPhotoCheckListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
        views = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++)
            checkedStates.add(false);
    }


    /**
     * Affects only rows bound after the call, because bindPhoto reads the flag.
     */
    public void setSelectable(boolean isSelectable) {
        this.selectable = isSelectable;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photos, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(view);

        // The adapter itself is the click listener for every item view.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        bindPhoto(holder, position);

    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onClick(View v) {

        // Reads the holder from the tag set in bindPhoto and reports the holder's adapter position
        // rather than the position it was bound with.
        PhotoViewHolder viewHolder = (PhotoViewHolder) v.getTag();
        if (listener != null)
            listener.onItemCheck(v, viewHolder.getAdapterPosition(), viewHolder.checkBox, checkedStates);


    }

    public void bindPhoto(PhotoViewHolder viewHolder, int position) {

        if (selectable) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // The box shows the stored state; checkedStates changes only if the listener writes to
            // it.
            viewHolder.checkBox.setChecked(checkedStates.get(position));

        } else
            viewHolder.checkBox.setVisibility(View.GONE);

        viewHolder.titleView.setVisibility(View.GONE);

        // Loads the URL into the photo view with a default placeholder image; the context must be
        // a BaseActivity for this cast to work.
        ImageUtil.loadImage((BaseActivity) context, imageUrls.get(position), R.drawable.im_default_load_image, viewHolder.photoView);

        viewHolder.itemView.setTag(viewHolder);
    }

    public interface OnPhotoCheckListener {
        void onItemCheck(View v, int position, CheckBox view, List<Boolean> checkedStates);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public CheckBox checkBox;
        public TextView titleView;

        public PhotoViewHolder(View v) {
            super(v);

            photoView = (ImageView) v.findViewById(R.id.iv_photo);
            checkBox = (CheckBox) v.findViewById(R.id.cb_photo);
            titleView = (TextView) v.findViewById(R.id.tv_title);
        }
    }
}
