/*
 * ImageView whose touches and image matrix are handled by a PhotoViewAttacher made in the
 * constructor; each way of setting an image calls the attacher's update, so a new image starts at
 * fit-center with no zoom or pan.
 */
package com.landelin.ygtool.sdk.photozoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的ImageView：双指缩放、双击放大/还原、放大后拖动（由PhotoViewAttacher处理）。
 * 每次换图都还原到fitCenter。
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The attacher's constructor forces MATRIX and installs its touch and layout listeners on
		// this view.
		attacher = new PhotoViewAttacher(this);
	}

	/**
	 * 单击图片的回调（看大图时用来关闭页面）
	 */
	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
		attacher.setOnViewTapListener(listener);
	}

	/**
	 * 还原缩放和平移
	 */
	public void reset() {
		attacher.reset();
	}

	/**
	 * 只支持MATRIX，其它类型忽略（XML里的scaleType也一样）
	 */
	@Override
	public void setScaleType(ScaleType scaleType) {
		// The argument is dropped because the attacher positions the image through setImageMatrix,
		// which ImageView applies only in MATRIX mode.
		super.setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 父类构造方法里设置android:src时attacher还没有创建
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Same null check as setImageDrawable, for a call that arrives before the attacher exists.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}
}
