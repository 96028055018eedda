/*
 * Shows a grid of PhotoModel thumbnails, each with a check overlay. Tapping the overlay flips the
 * item's flag in the shared list, tints or clears the photo and reports the click to the listener.
 * Tapping the photo only reports. The cap, 9 by default, is checked against the count from the
 * host activity, so the context must be a MultiAlbumActivity.
 */
package com.landelin.ygtool.sdk.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.BaseImageAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.MultiAlbumActivity;
import com.landelin.ygtool.sdk.album.model.PhotoModel;

import java.util.List;

public class AlbumGridAdapter extends BaseImageAdapter {
	List<PhotoModel> list;
	int maxCount = 9;

	public AlbumGridAdapter(BaseActivity context, List<PhotoModel> list, int max) {
		super(context, list);
		this.list = list;
		maxCount = max;
	}

	public AlbumGridAdapter(BaseActivity context, List<PhotoModel> list) {
		this(context, list, 9);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gv_item_photo, null);
			holder = new ViewHolder();
			holder.im_photo = (ImageView) convertView
					.findViewById(R.id.im_photo);
			holder.im_check = (ImageView) convertView
					.findViewById(R.id.im_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.im_check.setVisibility(View.VISIBLE);
		// The photo view is kept in the check view's tag so the click handler can tint it without
		// the holder.
		holder.im_check.setTag(R.id.tag_second, holder.im_photo);
		// Listeners are set again on every bind so the captured position matches the item now in a
		// recycled cell.
		holder.im_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isSelect = v.isSelected();
				ImageView imageView = (ImageView) v.getTag(R.id.tag_second);
				// Only new selections are blocked at the cap: with max 9 and 9 chosen, an
				// unchecked item shows the toast, while a checked one still unchecks.
				if (((MultiAlbumActivity) context).getSelectSize() >= maxCount
						&& !isSelect) {
					context.showToast("最多选中" + maxCount + "张图片");
				} else {
					list.get(position).setIsSelect(!isSelect);
					if (!isSelect) {
						imageView.setColorFilter(context.getResources()
								.getColor(R.color.image_checked_bg));
					} else {
						imageView.setColorFilter(null);
					}
					v.setSelected(!isSelect);
					listener.onCustomerListener(v, position);
				}

			}
		});
		holder.im_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onCustomerListener(v, position);
			}
		});
		// Check state and tint are restored from the model on each bind, because a recycled cell
		// still shows its previous item's state.
		holder.im_check.setSelected(list.get(position).isSelect());
		if (list.get(position).isSelect()) {
			holder.im_photo.setColorFilter(context.getResources()
					.getColor(R.color.image_checked_bg));
		} else {
			holder.im_photo.setColorFilter(null);
		}

		loadWebImage(holder.im_photo, list.get(position).getPath());
		return convertView;
	}

	class ViewHolder {
		private ImageView im_photo;
		private ImageView im_check;

	}

}
