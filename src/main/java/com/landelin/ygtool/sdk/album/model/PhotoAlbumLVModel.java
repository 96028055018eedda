/*
 * Row for the album list: folder path, image count and cover image path, all fixed by the
 * constructor, with no setters.
 */
package com.landelin.ygtool.sdk.album.model;

import java.io.Serializable;

/**
 * 相册列表的一项：文件夹路径、其中的图片数和封面图片
 */
public class PhotoAlbumLVModel implements Serializable {

	private String pathName;
	private int fileCount;
	private String firstImagePath;

	public PhotoAlbumLVModel(String pathName, int fileCount, String firstImagePath) {
		this.pathName = pathName;
		this.fileCount = fileCount;
		this.firstImagePath = firstImagePath;
	}

	public String getPathName() {
		return pathName;
	}

	public int getFileCount() {
		return fileCount;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}
}
