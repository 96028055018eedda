/*
 * Grid adapter for picked photos plus a trailing camera cell. There is one cell per file path and
 * one extra for the camera icon. Photos are decoded from the file paths on each bind, and the
 * camera cell is hidden once eight photos exist.
 */
package com.landelin.ygtool.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;

import java.io.FileInputStream;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

	private int count = 0;
	private BaseActivity activity;
	private List<String> paths;

	public ImageGridAdapter(BaseActivity activity, List<String> paths) {
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		// The extra cell is the camera tile. For example, 3 paths give 4 cells, and position 3 is
		// the camera.
		return paths.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.gv_item_image, null);
			ImageViewHolder holder = new ImageViewHolder();

			holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);

			convertView.setTag(holder);
		}

		ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
		// Visibility is reset first because a recycled camera cell may have been hidden earlier.
		holder.photo.setVisibility(View.VISIBLE);
		// The last position, which equals the path count, is the camera cell.
		if (position == paths.size()) {
			holder.photo.setImageResource(R.drawable.ic_camera_photo);
			// 最多只能上传8张
			if (position == 8) {
				holder.photo.setVisibility(View.GONE);
			}
		} else {
			// The file is decoded on the UI thread for every bind, and a failed decode yields
			// null, which shows an empty image.
			Bitmap bitmap = loadBitmap(paths.get(position));
			holder.photo.setImageBitmap(bitmap);
		}

		return convertView;
	}

	/**
	 * Returns null instead of throwing when decoding fails.
	 */
	public static Bitmap loadBitmap(String path) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private class ImageViewHolder {
		private ImageView photo;
	}
}
