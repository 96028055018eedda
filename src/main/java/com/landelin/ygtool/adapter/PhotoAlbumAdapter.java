/*
 * Binds PhotoAlbunModel items to album rows showing the album name and cover image. A ViewHolder
 * is created and tagged only when a row is first inflated; every call then reads it back from the
 * tag, so new and recycled rows take the same path.
 */
package com.landelin.ygtool.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.qualityline.PhotoAlbunModel;
import com.landelin.ygtool.sdk.image.ImageUtil;

import java.util.List;

public class PhotoAlbumAdapter extends BaseImageAdapter {

	public PhotoAlbumAdapter(BaseActivity activity ,List items) {
		super(activity, items);
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_album_list, null);
			holder.albumName = (TextView) convertView.findViewById(R.id.tv_album_name);
			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.photoCount = (TextView) convertView.findViewById(R.id.tv_photo_count);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Reads the inherited list directly by position rather than through getItem.
		PhotoAlbunModel model = (PhotoAlbunModel) mList.get(position);
		holder.albumName.setText(model.getName());
		// Uses the loader overload that takes no placeholder resource.
		ImageUtil.loadImage(context, model.getImage(), holder.photo);


		return convertView;
	}

	class ViewHolder {
		public ImageView photo;
		public TextView albumName;
		public TextView photoCount;
	}

}
