// Stand-in for the IM short-video kit (com.im.av.common): hears how a video and its cover picture upload.
package com.im.av.common;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

public interface IUploadListener {
	void onVideoUploadStart();

	void onVideoUploadProgress(int progress);

	void onVideoUploadSuccess(UploadFileInfo info, String url);

	void onVideoUploadError(String code, String message, String path);

	void onCoverUploadStart();

	void onCoverUploadProgress(int progress);

	void onCoverUploadSuccess(UploadFileInfo info, String url);

	void onCoverUploadError(String code, String message, String path);
}
