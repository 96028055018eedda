/*
 * Declares the one no-argument callback invoked when a photo is taken or chosen.
 */
package com.landelin.ygtool.sdk.image;

/**
 * 拍照或选图完成：图片路径用ImageUtil.getFileName()取
 */
public interface SelectImageListener {
	void selectPic();
}
