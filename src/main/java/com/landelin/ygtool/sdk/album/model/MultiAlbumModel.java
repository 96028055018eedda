/*
 * Parameters and result for the multi-select album: the folder to open, the selection limit
 * (default 9) and the chosen paths. photoList is created once and has no setter, so callers add to
 * the list they get back.
 */
package com.landelin.ygtool.sdk.album.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 多选相册的参数和结果：要打开的文件夹、最多可选张数，以及已选图片的路径
 */
public class MultiAlbumModel implements Serializable {

	/** 相册文件夹 */
	private String filepath = "";
	/** 最多可选张数（包括photoList里已有的） */
	private int maxCount = 9;
	/** 已选图片的本地路径 */
	private ArrayList<String> photoList = new ArrayList<String>();

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public ArrayList<String> getPhotoList() {
		return photoList;
	}
}
