// Stand-in for the mtop upload SDK (mtopsdk.mtop.upload): hears how an upload task goes.
package mtopsdk.mtop.upload;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

public interface FileUploadBaseListener {
	void onStart();

	void onProgress(int progress);

	void onFinish(String result);

	void onFinish(UploadFileInfo info, String url);

	void onError(String code, String message);

	void onError(String errorType, String code, String message);
}
