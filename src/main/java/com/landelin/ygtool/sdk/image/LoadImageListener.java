/*
 * Declares the one callback through which image loading returns a url with its result.
 */
package com.landelin.ygtool.sdk.image;

import android.graphics.Bitmap;

/**
 * 图片加载完成的回调；bitmap为null表示加载失败
 */
public interface LoadImageListener {
	void onLoaded(String url, Bitmap bitmap);
}
