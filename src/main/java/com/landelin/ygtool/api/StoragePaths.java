/*
 * Builds each app folder path by joining the external-storage root, the app folder name and
 * File.separator.
 */
package com.landelin.ygtool.api;

import android.os.Environment;

import java.io.File;

/**
 * 应用的文件夹：都是ROOT_DIR的直接子目录，结尾不带分隔符
 */
public interface StoragePaths {
	/**
	 * Evaluated once when the interface is initialized, so every path keeps the storage root read
	 * at that moment.
	 */
	String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ygtool";
	String CACHE_DIR = ROOT_DIR + File.separator + "cache";
	String UPDATE_DIR = ROOT_DIR + File.separator + "update";
	String LOG_DIR = ROOT_DIR + File.separator + "log";
	String IMAGE_DIR = ROOT_DIR + File.separator + "image";
	String CPIMG_DIR = ROOT_DIR + File.separator + "cpimg";
	String VIDEO_DIR = ROOT_DIR + File.separator + "video";
	String AUDIO_DIR = ROOT_DIR + File.separator + "audio";
}
