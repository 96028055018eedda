/*
 * Mutable photo entry with a path and a selection flag; isSelect starts false, the boolean
 * default.
 */
package com.landelin.ygtool.sdk.album.model;

import java.io.Serializable;

/**
 * 相册里的一张照片：本地路径和是否选中
 */
public class PhotoModel implements Serializable {

	private String path;
	private boolean isSelect;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}
