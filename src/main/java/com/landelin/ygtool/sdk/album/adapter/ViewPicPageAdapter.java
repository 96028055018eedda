/*
 * Builds one zoomable page per image path for a ViewPager and caches each page view in map by
 * position, so later instantiateItem calls return the same view. A single progress bar supplied by
 * the host is shown when a page starts loading and hidden when that load reports back. Tapping an
 * image closes the host activity.
 */
package com.landelin.ygtool.sdk.album.adapter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.adapter.BasePagerAdapter;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.image.LoadImageListener;
import com.landelin.ygtool.sdk.photozoom.PhotoView;
import com.landelin.ygtool.sdk.photozoom.PhotoViewAttacher;

import java.util.List;

/**
 * 预览图片列表
 * 
 */
public class ViewPicPageAdapter extends BasePagerAdapter {
	ProgressBar progressBar;
	public ViewPicPageAdapter(BaseActivity activity, List list,
			ProgressBar progressBar) {
		super(activity, list, 0);
		this.progressBar=progressBar;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A cached page is returned as is, without adding it to the container again.
		if (map.get(position) != null) {
			return map.get(position);
		} else {
			View view = LayoutInflater.from(mActivity).inflate(
					R.layout.vp_item_big_pic, null);
			PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
			String url;
			// Paths under external storage or containing "http" are used as given; any other
			// value, such as a bare file name, is appended to a fixed upload base address.
			if (((String) mList.get(position)).contains(Environment
					.getExternalStorageDirectory().getPath())) {
				url = (String) mList.get(position);
			} else {
				if(((String) mList.get(position)).contains("http")) {
					url=(String) mList.get(position);
				}else {
					url = "http://images.example/app/api/uploads/tx/"+ mList.get(position);
				}
			}
			progressBar.setVisibility(View.VISIBLE);
			ImageUtil.loadImage(mActivity, photoView, url, 0, 0, new LoadImageListener() {
				@Override
				public void onLoaded(String url, Bitmap bitmap) {
					progressBar.setVisibility(View.GONE);
				}
			});
			photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					// When the host is ViewBigPicActivity, this runs its finish override, which
					// returns the selection flags with RESULT_CANCELED.
					mActivity.finish();
				}
			});
			container.addView(view);
			// Cached only after it is added to the container, so the early return above never adds
			// the same view twice.
			map.put(position, view);
			return view;
		}
	}

}
