/*
 * Grid adapter for inspection photos, each with a check box that reflects the model's status. Each
 * bind recounts how many models have status "1" and loads the image into a holder-backed view. It
 * also attaches a photo click listener and a status check listener for the current position. The
 * user type from BaseActivity decides whether the check box is shown and active.
 */
package com.landelin.ygtool.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.InspectedShowImgModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.ArrayList;

public class InspectedImageAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	String selectedPath="";
	String selectedName="";
	/**
	 * Number of models whose status is "1", refreshed on each getView call.
	 */
	int selectedCount=0;
	BaseActivity activity;
	ArrayList<InspectedShowImgModel> images;

	@Override
	public Object getItem(int position) {
		return getImageModel(position);
	}

	public InspectedImageAdapter(BaseActivity activity,ArrayList<InspectedShowImgModel> images) {
		this.activity=activity;
		this.images=images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	public InspectedShowImgModel getImageModel(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        // The count is rebuilt from scratch on every row bind. For example, statuses "1","0","1"
        // give 2, and the loop walks the whole list each time.
        selectedCount=0;
		for (int i = 0; i < images.size(); i++) {
			if ("1".equals(getImageModel(i).getStatus())){
				selectedCount+=1;
			}
		}



		ImageItemViewHolder holder = null;
		if (convertView == null) {
            holder=new ImageItemViewHolder();
			convertView= LayoutInflater.from(activity).inflate(R.layout.gv_item_shoot_album,null);


			holder.photo= convertView.findViewById(R.id.iv_photo);
			holder.checkBox = convertView.findViewById(R.id.cb_check);

			convertView.setTag(holder);
		}else{
			holder= (ImageItemViewHolder) convertView.getTag();
		}


		ImageUtil.loadImage(activity, getImageModel(position).getImg_path(), holder.photo);

		// A new listener is made for each bind, so it always carries the position this view now
		// shows.
		holder.photo.setOnClickListener(new PhotoClickListener2(this,position,holder));

		// This adapter's long-click handler returns false, so the long press is not consumed.
		holder.photo.setOnLongClickListener(this);

		if (BaseActivity.getNowType() != 1) {
			// The old listener is removed before setChecked. Otherwise restoring the state on a
			// recycled view would fire the previous row's listener with the wrong position.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked("1".equals(getImageModel(position).getStatus()));
			// The new listener is attached only after the state is set, so binding does not count
			// as a user change.
			holder.checkBox.setOnCheckedChangeListener(new StatusCheckListener(this,position));

		} else {
			// For type 1 the box is hidden, has no listener and is disabled, so it cannot change
			// any status.
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setEnabled(false);
		}
		// For type 2 with a child user, the box is hidden even though the branch above left its
		// listener attached.
		if (BaseActivity.getNowType()==2&&BaseActivity.getNowUser().isChildId()){
			holder.checkBox.setVisibility(View.GONE);
		}

		return convertView;
	}



	@Override
	public void onClick(View v) {
		switch(v.getId()){


		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()){

		}
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}


	class ImageItemViewHolder{

		private ImageView photo;
		CheckBox checkBox;

		private ImageItemViewHolder() {
		}
	}
}
