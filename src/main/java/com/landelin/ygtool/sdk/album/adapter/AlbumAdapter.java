/*
 * Binds album folder entries (PhotoAlbumLVModel) to list rows, each showing the folder's first
 * image and its name with a file count. Inflated rows keep their views in a ViewHolder stored as
 * the row's tag, so recycled rows skip the lookups.
 */
package com.landelin.ygtool.sdk.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.BaseImageAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.model.PhotoAlbumLVModel;

import java.io.File;
import java.util.List;

public class AlbumAdapter extends BaseImageAdapter {

	public AlbumAdapter(BaseActivity context, List list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lv_item_album, null);
			holder = new ViewHolder();
			holder.im_file = (ImageView) convertView.findViewById(R.id.im_file);

			holder.tv_filename = (TextView) convertView
					.findViewById(R.id.tv_filename);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String firstImage = ((PhotoAlbumLVModel) mList.get(position)).getFirstImagePath();
		loadWebImage(holder.im_file, firstImage);
		holder.tv_filename.setText(getPathNameToShow((PhotoAlbumLVModel) mList
				.get(position)));

		return convertView;
	}

	/**
	 * Keeps the text after the last separator and adds the count: "/sdcard/DCIM/Camera" with 12
	 * files shows "Camera(12)". A path with no separator gives index -1 + 1 = 0 and is kept whole.
	 */
	private String getPathNameToShow(PhotoAlbumLVModel model) {
		String str = model.getPathName();
		str = str.substring(str.lastIndexOf(File.separator) + 1);
		str += "(" + model.getFileCount() + ")";
		return str;
	}

	class ViewHolder {
		private ImageView im_file;
		private TextView tv_filename;
	}

}
