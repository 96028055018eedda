/*
 * Takes an upload request broadcast with a local video path and a cover-frame path, checks both,
 * and passes them to the upload manager singleton with a listener. It only acts when
 * Config.CURRENT_TYPE is 1. The listener turns cover and video progress into one percentage,
 * weighted by each file's size. It writes the results into the incoming Intent, so later callbacks
 * also see earlier extras. It then re-sends a copy in-process with an uploadStatus code: 11 means
 * progress, 12 means video success and 13 means any error.
 */
package com.im.av.logic.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.im.Config;
import com.im.av.common.IUploadListener;

import java.io.File;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

/**
 * 迷你视频上传
 *
 */
public class IMSTMtopAVUploadReceiver extends BroadcastReceiver {

	String TAG = "UploadReceiver";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (Config.CURRENT_TYPE == 1) {
			// note : 开始上传 
			final String videoPath = intent.getStringExtra("videoPath");
			final String framePicPath = intent.getStringExtra("framePicPath");
			intent.getStringExtra("uploadID");
			
			if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(framePicPath) ) {
				if(Config.isDebug()) Log.d(TAG+"@sv","videoPath empty or framePicPath empty");
				return ;
			}
			// Remote URLs are refused, because only files on the device can be measured and
			// uploaded.
			if (videoPath.startsWith("http") || framePicPath.startsWith("http")) {
				if(Config.isDebug()) Log.d(TAG+"@sv","videoPath startsWith(\"http\") or framePicPath startsWith(\"http\")");
				return ;
			}
			File vFile = new File(videoPath);
			File cFile = new File(framePicPath);
			// isFile() is false both for a missing path and for a directory, and either case ends
			// the request.
			if(vFile.isFile() && cFile.isFile()){
				
			}else{
				if(Config.isDebug()) Log.d(TAG+"@sv","videoPath not exist or framePicPath not exist");
				return;
			}
			final long videoSize = vFile.length();//视频大小
			if(Config.isDebug()) Log.d(TAG+"@sv","videoSize ="+ videoSize);

			final long imgSize = cFile.length();//封面大小
			if(Config.isDebug()) Log.d(TAG+"@sv","imgSize ="+ imgSize);

			// This sum is the divisor for every percentage below. For example, a 900-byte video
			// and a 100-byte cover give 1000, so the cover counts for 10 percent.
			final long totalSize = videoSize + imgSize;

			// 图片占总的size比例
			final int imageUploadFinishedPercent =  (int) ((imgSize*1.0f*100)/totalSize) ;

			IUploadListener listener = new IUploadListener() {

				@Override
				public void onVideoUploadStart() {
					if(Config.isDebug()) Log.d(TAG+"@sv","onVideoUploadStart");
				}

				@Override
				public void onVideoUploadProgress(int progress) {
					if(Config.isDebug()) Log.d(TAG+"@sv","onVideoUploadProgress = "+ progress );
					// The cover is counted as fully sent here. With the example sizes, progress 50
					// gives (45000 + 10000) / 1000 = 55, and progress 100 gives 100.
					int offset  = (int) ((videoSize * progress + imgSize * 100.0f) * 1.0f / totalSize) ;
					//note : 通知UI上传视频已完成多少%了
					intent.putExtra("uploadProgress", offset);
					fileIOReturnResult(context, intent , 11);
				}

				@Override
				public void onVideoUploadSuccess(UploadFileInfo uploadFileInfo,String ossKey) {
					if(Config.isDebug()) Log.d(TAG+"@sv","onVideoUploadSuccess"+ uploadFileInfo.getFilePath() );
					// 视频地址上传成功回调 
					intent.putExtra("videoPath", ossKey);
					intent.putExtra("uploadProgress", 100);
					intent.putExtra("uploadResult", true);
					fileIOReturnResult(context, intent , 12);
					
				}

				@Override
				public void onVideoUploadError(String code, String msg,String videoPath) {
					if(Config.isDebug()) Log.d(TAG+"@sv","onVideoUploadError"+ code + "\n" + msg + "\n" + videoPath );
					// Errors report 100 with uploadResult false, so the receiving side can end its
					// progress display.
					intent.putExtra("uploadProgress", 100);
					intent.putExtra("uploadErroMsg", "onVideoUploadError"+ code + "; " + msg + "; " + videoPath);
					intent.putExtra("uploadResult", false);
					fileIOReturnResult(context, intent , 13);
				}

				@Override
				public void onCoverUploadStart() {
					if(Config.isDebug()) Log.d(TAG+"@sv","onCoverUploadStart");
				}

				@Override
				public void onCoverUploadSuccess(UploadFileInfo uploadFileInfo,String ossKey) {
					if(Config.isDebug()) Log.d(TAG+"@sv","onCoverUploadSuccess"+ uploadFileInfo.getFilePath() );
					// 封面上传完成

					intent.putExtra("framePicPath", ossKey);
					// This reports the cover's whole share, which is 10 with the example sizes.
					intent.putExtra("uploadProgress", imageUploadFinishedPercent);
					fileIOReturnResult(context, intent , 11);
				}


				@Override
				public void onCoverUploadError(String code, String msg, String picPath) {
					if(Config.isDebug()) Log.d(TAG+"@sv","onCoverUploadError"+ code + "\n" + msg + "\n" + picPath );
					intent.putExtra("uploadProgress", 100);
					intent.putExtra("uploadErroMsg", "onCoverUploadError"+ code + "; " + msg + "; " + picPath);
					intent.putExtra("uploadResult", false);
					fileIOReturnResult(context, intent , 13);
				}

				@Override
				public void onCoverUploadProgress(int progress) {
					if(Config.isDebug()) Log.d(TAG+"@sv","onCoverUploadProgress = "+ progress);
					// Cover progress covers only the range from 0 to the cover's share. With the
					// example sizes, progress 50 gives 5000 / 1000 = 5.
					int offset  = (int) ((imgSize*progress*1.0f)/totalSize) ;

					intent.putExtra("uploadProgress", offset);
					fileIOReturnResult(context, intent , 11);
				}
			};


			if(Config.isDebug())Log.d(TAG+"@sv","start upload "+ (intent.getExtras() != null ? intent.getExtras().toString() : "extras null"));
			IMSTAVMtopUploadManager.getInstance().upload(videoPath,framePicPath,listener);
		}
	}

	/**
	 * Each call broadcasts a snapshot of the shared Intent, tagged with one status code.
	 */
	final void fileIOReturnResult(Context context, Intent intent , int actionid){
		// The clone keeps the action and uploadStatus off the shared Intent, so later callbacks
		// start from the upload extras alone.
		Intent clone = (Intent) intent.clone();
		clone.setAction("com.alibaba.mobileim.uploadvideoresult");
		clone.putExtra("uploadStatus",actionid);
		if(Config.isDebug())Log.d(TAG + "@sv", "send ST_UPLOAD_RESULT_ACTION Broadcast"+ (clone.getExtras() != null ? clone.getExtras().toString() : "extras null"));
		LocalBroadcastManager.getInstance(context).sendBroadcast(clone);

	}


}
