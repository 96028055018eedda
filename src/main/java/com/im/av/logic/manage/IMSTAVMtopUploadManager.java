/*
 * Uploads a recorded video and its cover image through the mtop FileUploadMgr and relays each
 * stage to an IUploadListener. The cover is uploaded first, and the video is enqueued only after
 * the cover finishes. A lazily created singleton owns a background TBAVThread and a main-thread
 * Handler. upload hops onto the background thread to build the UploadFileInfo objects, and
 * uploadFile hops from there onto the main thread to enqueue each task. The uploader's callbacks
 * are reposted to the main thread before reaching the listener, except cover success, which is
 * called directly. destroy shares the two UploadFileInfo fields to remove both tasks, then quits
 * the thread and clears the handler.
 */
package com.im.av.logic.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.im.Config;
import com.im.av.common.IUploadListener;
import com.taobao.av.common.TBAVThread;

import mtopsdk.mtop.upload.FileUploadBaseListener;
import mtopsdk.mtop.upload.FileUploadMgr;
import mtopsdk.mtop.upload.domain.UploadFileInfo;

/**
 * 上传管理器
 */

public class IMSTAVMtopUploadManager implements Handler.Callback {
	private static final String TAG = "UploadManager";
	/**
	 * Type codes passed to genUploadFileInfo to choose which bizCode to set.
	 */
	public static final int VIDEO_TYPE = 0;
	public static final int IMAGE_TYPE = 1;
	/**
	 * Both types currently carry the same bizCode, though genUploadFileInfo still selects one per
	 * type.
	 */
	public static final String MTOP_VIDEO_BIZ_CODE = "wantu_wangwang";
	public static final String MTOP_IMAGE_BIZ_CODE = "wantu_wangwang";
	public static final int UPLOAD_VIDEO = 100;
	public static final int UPLOAD_IMAGE = 101;

	private boolean mCanceled;
	/**
	 * Current video and cover descriptors, written by upload on the background thread and removed
	 * from the uploader by cancelUpload.
	 */
	UploadFileInfo mVideoInfo;
	UploadFileInfo mCoverInfo;


	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
	 * to other threads.
	 */
	public static volatile IMSTAVMtopUploadManager mInstance = null;

	/**
	 * The second null check inside the lock stops two racing threads from each constructing an
	 * instance.
	 */
	public static IMSTAVMtopUploadManager getInstance(){

		if(mInstance == null){
			synchronized (IMSTAVMtopUploadManager.class) {
				if (mInstance == null) {
					mInstance = new IMSTAVMtopUploadManager();
				}
			}
		}
			return mInstance;
	}


	/**
	 * Main-thread handler. destroy sets it to null, and every posting site checks for null first,
	 * so callbacks arriving after destroy post nothing.
	 */
	Handler mUIHandler = new Handler(Looper.getMainLooper());
	private TBAVThread mHanderThread;
	/**
	 * Private so instances come only from getInstance; creates the background thread named
	 * imstavrecorder with this object as its Handler.Callback.
	 */
	private IMSTAVMtopUploadManager(){
		mHanderThread = new TBAVThread("imstavrecorder", this);
	}


	/**
	 * Marks the manager canceled and removes both the video and the cover task from the shared
	 * FileUploadMgr; destroy calls it.
	 */
	private void cancelUpload() {
		mCanceled = true;
		FileUploadMgr.getInstance().removeTask(mVideoInfo);
		FileUploadMgr.getInstance().removeTask(mCoverInfo);
	}

    /**
     * Posts to the background thread, which in turn posts the addTask call to the main looper, so
     * FileUploadMgr.addTask always runs on the main thread. Nothing is enqueued if the thread or
     * the handler is already gone.
     */
    final void uploadFile(final UploadFileInfo info,
                          final FileUploadBaseListener listener) {
        if (null == mHanderThread){
            if(Config.isDebug()){
                Log.d(TAG+"@sv","mHanderThread null ");
            }
            return;
        }
        mHanderThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Checked again here because destroy may clear the handler between the outer post
                // and this run.
                if (mUIHandler == null){
                    if(Config.isDebug()){
                        Log.d(TAG+"@sv","mUIHandler null ");
                    }
                    return;
                }
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileUploadMgr.getInstance().addTask(info, listener);
                    }
                });
            }
        });
	}

	/**
	 * Sets filePath and the bizCode matching VIDEO_TYPE or IMAGE_TYPE. Any other type returns an
	 * info with no bizCode set.
	 */
	final UploadFileInfo genUploadFileInfo(int type, String filePath) {
		UploadFileInfo fileInfo = new UploadFileInfo();
		fileInfo.setFilePath(filePath);
		if (type == VIDEO_TYPE) {
			if(Config.isDebug()){
				Log.d(TAG+"@sv","using video bizcode:"+ MTOP_VIDEO_BIZ_CODE);
			}
			fileInfo.setBizCode(MTOP_VIDEO_BIZ_CODE);
		} else if (type == IMAGE_TYPE) {
			if(Config.isDebug()){
				Log.d(TAG+"@sv","using image bizcode:"+ MTOP_IMAGE_BIZ_CODE);
			}
			fileInfo.setBizCode(MTOP_IMAGE_BIZ_CODE);
		}
		return fileInfo;
	}

	/**
	 * Both the handler and the thread must exist. Otherwise the method only logs in debug builds,
	 * and the listener is never called.
	 */
	public void upload(final String tempVideoPath, final String tempFramePicPath, final IUploadListener uploadListener) {
        if(this.mUIHandler != null && this.mHanderThread != null){
            this.mHanderThread.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Both descriptors are built and stored before anything is enqueued, so
                    // cancelUpload can remove either one. videoInfo is a final local so the nested
                    // cover callback can start the video upload with it.
                    mCoverInfo = genUploadFileInfo(IMAGE_TYPE, tempFramePicPath);
                    final UploadFileInfo videoInfo = genUploadFileInfo(VIDEO_TYPE, tempVideoPath);
                    mVideoInfo = videoInfo;
                    // The cover listener reposts start, progress and error to the IUploadListener
                    // on the main thread.
                    uploadFile(mCoverInfo, new FileUploadBaseListener() {
                        @Override
                        public void onStart() {
                            if(mUIHandler != null){
                                mUIHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (uploadListener != null) {
                                            uploadListener.onCoverUploadStart();
                                        }
                                    }
                                });
                            }
                        }

                        // Of the two onFinish and two onError overloads, only
                        // onFinish(UploadFileInfo, String) and the three-argument onError pass
                        // anything to the listener.
                        @Override
                        public void onFinish(String result) {

                        }

                        @Override
                        public void onError(String code, String message) {

                        }

                        @Override
                        public void onProgress(final int progress) {
                            if(mUIHandler != null){
                                mUIHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (uploadListener != null) {
                                            uploadListener.onCoverUploadProgress(progress);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(final String errorData, final String msg, final String detail) {
                            if(mUIHandler != null) {
                                mUIHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (uploadListener != null) {
                                            uploadListener.onCoverUploadError(errorData, msg, detail);
                                        }
                                    }
                                });
                            }
                        }

                        // Cover success reaches the listener on the uploader's calling thread, not
                        // reposted, and only then is the video enqueued. A cover error therefore
                        // means the video is never sent.
                        @Override
                        public void onFinish(final UploadFileInfo info, String result) {
                            if (uploadListener != null) {
                                uploadListener.onCoverUploadSuccess(info, result);
                            }
                            // Mirrors the cover listener, reposting video start, progress, error
                            // and success to the main thread.
                            uploadFile(videoInfo, new FileUploadBaseListener() {
                                @Override
                                public void onStart() {
                                    if(mUIHandler != null) {
                                        mUIHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (uploadListener != null) {
                                                    uploadListener.onVideoUploadStart();
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFinish(String result) {

                                }

                                @Override
                                public void onError(String code, String message) {

                                }

                                @Override
                                public void onProgress(final int progress) {
                                    if(mUIHandler != null) {
                                        mUIHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (uploadListener != null) {
                                                    uploadListener.onVideoUploadProgress(progress);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(final String errorData, final String msg, final String detail) {

                                    if(mUIHandler != null){
                                        mUIHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (uploadListener != null) {
                                                    uploadListener.onVideoUploadError(errorData, msg, detail);
                                                }
                                            }
                                        });
                                    }

                                }

                                // Last step of the chain: the listener learns the video URL result
                                // on the main thread.
                                @Override
                                public void onFinish(final UploadFileInfo info, final String result) {
                                    if(mUIHandler != null){
                                        mUIHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (uploadListener != null) {
                                                    uploadListener.onVideoUploadSuccess(info, result);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });

                }
            });
        }else {
            if(Config.isDebug()){
                Log.d(TAG+"@sv","mUIHandler null or mHanderThread null");
            }
        }

	}

    /**
     * Callback for the background thread's handler; returns false for every message, so none is
     * consumed here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){

        }
        return false;
    }

    /**
     * Removes pending tasks, quits the background thread and clears the handler, so queued posts
     * and later uploader callbacks stop reaching the listener. mInstance is not cleared. A later
     * getInstance returns this same object, whose upload then only logs.
     */
    public void destroy() {
        cancelUpload();
        if (mHanderThread != null) {
            mHanderThread.quit();
        }
        mUIHandler = null;
    }
}
