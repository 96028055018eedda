// Stand-in for the mtop upload SDK (mtopsdk.mtop.upload): a fake uploader that keeps files where they are.
package mtopsdk.mtop.upload;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

/**
 * Uploads nothing. A task added for an existing file reports, on the main thread, onStart, then
 * onProgress(100), then onFinish(info, url) with the file's own file:// url as the uploaded
 * address. A task for a missing file reports onError("FILE_NOT_FOUND", message, path). A task
 * removed before its turn reports nothing.
 */
public class FileUploadMgr {
	private static final FileUploadMgr INSTANCE = new FileUploadMgr();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<UploadFileInfo, Runnable> pending = new IdentityHashMap<UploadFileInfo, Runnable>();

	private FileUploadMgr() {
	}

	public static FileUploadMgr getInstance() {
		return INSTANCE;
	}

	public void addTask(final UploadFileInfo info, final FileUploadBaseListener listener) {
		if (info == null || listener == null) {
			return;
		}
		Runnable task = new Runnable() {
			@Override
			public void run() {
				synchronized (pending) {
					if (pending.remove(info) != this) {
						return;
					}
				}
				String path = info.getFilePath();
				File file = path == null ? null : new File(path);
				if (file == null || !file.isFile()) {
					listener.onError("FILE_NOT_FOUND", "no file to upload", path);
					return;
				}
				listener.onStart();
				listener.onProgress(100);
				listener.onFinish(info, Uri.fromFile(file).toString());
			}
		};
		synchronized (pending) {
			pending.put(info, task);
		}
		mainHandler.post(task);
	}

	public void removeTask(UploadFileInfo info) {
		if (info == null) {
			return;
		}
		Runnable task;
		synchronized (pending) {
			task = pending.remove(info);
		}
		if (task != null) {
			mainHandler.removeCallbacks(task);
		}
	}
}
