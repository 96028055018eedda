/*
 * Supplies a pager with zoomable full-size images, one page per ProductMemoDetailsModel in the
 * inherited list. Each page is built once and kept in the inherited map, so returning to a
 * position reuses its view. Taps on an image go through PhotoTapListener to the OnTapListener
 * given at construction.
 */
package com.landelin.ygtool.adapter;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.ProductMemoDetailsModel;
import com.landelin.ygtool.sdk.image.ImageUtil;
import com.landelin.ygtool.sdk.photozoom.PhotoView;

import java.util.List;

public class BigPictureAdapter extends BasePagerAdapter {
	ProgressBar progressBar;
    OnTapListener tapListener;

	public BigPictureAdapter(BaseActivity activity, List items, ProgressBar progressBar,
			OnTapListener tapListener) {
		super(activity, items, 0);
		this.progressBar = progressBar;
        this.tapListener=tapListener;
	}

	// 加载view
	@SuppressLint("InflateParams") @Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj;
		// A cached page is returned as it is, without being added to the container again.
		if (map.get(position) != null) {// 缓存存在时，直接加载
			obj = map.get(position);
		} else {// 缓存不存在时，创建view并加入缓存
			View view = LayoutInflater.from(mActivity).inflate(
					R.layout.vp_item_big_pic, null);
			PhotoView pv = (PhotoView) view.findViewById(R.id.pv);
			String url=((ProductMemoDetailsModel)mList.get(position)).getImage();
			// A path that neither lies under external storage nor contains "http" is treated as a
			// server file name, and the upload base is put in front of it; for example, "a.jpg"
			// becomes that base followed by "a.jpg".
			if(!url.contains(Environment.getExternalStorageDirectory().getPath())&&!url.contains("http"))
				url="http://apidemo.example/ygtool/api/uploads/tx/"+url;
			progressBar.setVisibility(View.VISIBLE);
			ImageUtil.loadImage(mActivity, pv, url, 0, 0);
			pv.setOnViewTapListener(new PhotoTapListener(this));
			container.addView(view);
			map.put(position, view);
			obj = view;
		}

		return obj;
	}

    public interface OnTapListener {
        public void onTap();
    }
}
