/*
 * Previews a recorded video before it is sent. The path and metadata arrive as Intent extras, the
 * clip loops on a SurfaceView over a thumbnail cover, and taps on the center area pause or resume
 * it. Playback follows the surface: surfaceCreated builds and starts a new MediaPlayer, and
 * surfaceDestroyed or onDestroy releases it. Pressing send stops playback, marks the screen as
 * published, broadcasts the upload request when the type is 1, and finishes with RESULT_OK; every
 * other exit finishes with RESULT_CANCELED.
 */
package com.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.im.av.logic.manage.IMCommitManager;
import com.taobao.av.logic.manage.TBAVRecorderManager;
import com.taobao.av.ui.view.NewDialog;
import com.taobao.taorecorder.R;

import java.io.IOException;

import org.json.JSONObject;

public class IMPlayRecordVideoActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "IMPlayRecordVideo";
	private SurfaceView sv_video;
	SurfaceHolder mSurfaceHolder;
	MediaPlayer mMediaPlayer;
	ImageView iv_playbutton;
	private Animation anim_playbutton;
	/**
	 * Set once the player reports an error. After that, send and play taps only show a toast, and
	 * the fade-out no longer hides the play button.
	 */
	boolean isErrorVideo = false;
	public boolean mUploading = false;
	private String mTempVideoPath;
	private String mTempFramePicPath;
	private String mUploadID;
	private String mUploadTarget;
	private NewDialog mNewDialog;
	private TextView tv_previewok;
	private ImageView iv_back;
	private TextView size_video;
	private View rl_center;
	private Handler mSafeHandler;
	private JSONObject mResultObj;

	private ImageView mImgCover;
	private Bitmap mCoverBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aliwx_sv_recorder_activity_playvideo);
		sv_video = (SurfaceView) findViewById(R.id.sv_video);
		mSurfaceHolder = sv_video.getHolder();
		mSurfaceHolder.addCallback(surfaceCallback);
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		rl_center = findViewById(R.id.rl_center);
		rl_center.setOnClickListener(this);
		mSafeHandler = new Handler();

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		iv_playbutton = (ImageView) findViewById(R.id.iv_playbutton);
		iv_playbutton.setVisibility(View.GONE);
		size_video = (TextView) findViewById(R.id.size_video);
		mImgCover    = (ImageView) findViewById(R.id.img_cover);
		// Missing extras leave the fields at null or 0. A null Bundle throws here and is
		// swallowed, which leaves the path null so the check below closes the screen.
		try {
			Bundle extras = getIntent().getExtras();
			mTempVideoPath = extras.getString("videoPath");
			mTempFramePicPath = extras.getString("framePicPath");
			mVideoDuration = extras.getInt("videoDuration");
			mVideoSize = extras.getInt("videoSize");
			mFramePicWidth = extras.getInt("framePicWidth");
			mFramePicHeight = extras.getInt("framePicHeight");
			mUploadID = extras.getString("uploadID");
			mUploadTarget = extras.getString("uploadTarget");
		} catch (Exception e) {
		}
		
		// Finishing here goes through finish() with mPubSuccess still false, so the caller gets
		// RESULT_CANCELED; tv_previewok is never looked up on this path.
		if (TextUtils.isEmpty(mTempVideoPath)) {
			finish();
		} else {
			// Shows the size with one decimal, rounded down: 1572864 bytes gives "1.5MB" and
			// 512000 bytes gives "500.0KB".
			size_video.setText(Util.bytes2KOrM(mVideoSize,1, 1));
			mCoverBitmap = ThumbnailUtils.createVideoThumbnail(mTempVideoPath, MediaStore.Images.Thumbnails.MINI_KIND);
			mImgCover.setImageBitmap(mCoverBitmap);
			tv_previewok = (TextView) findViewById(R.id.tv_previewok);
			tv_previewok.setOnClickListener(this);
			changeStyle();
		}
	}
	/**
	 * Type 1 and type 0 use different button backgrounds; any other type keeps the background from
	 * the layout.
	 */
	private void changeStyle() {
		if (mType == 1) {
			// Padding is saved first because setting a background drawable can replace the view's
			// padding with the drawable's own.
			int paddingLeft = tv_previewok.getPaddingLeft();
			int paddingTop = tv_previewok.getPaddingTop();
			int paddingRight = tv_previewok.getPaddingRight();
			int paddingBottom = tv_previewok.getPaddingBottom();
			tv_previewok.setBackgroundResource(R.drawable.aliwx_sv_st_button);
			tv_previewok.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		} else if (mType == 0) {
			int paddingLeft = tv_previewok.getPaddingLeft();
			int paddingTop = tv_previewok.getPaddingTop();
			int paddingRight = tv_previewok.getPaddingRight();
			int paddingBottom = tv_previewok.getPaddingBottom();
			tv_previewok.setBackgroundResource(R.drawable.aliwx_sv_blue_button);
			tv_previewok.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
	}
	/**
	 * Called from surfaceCreated, so a new player is built each time the surface appears;
	 * prepare() runs synchronously before startVideo is called.
	 */
	final void initVideo() {
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Shows the cover and play button, then releases the player, so later taps hit the
				// error branch instead of the player.
				finishVideo();
				stopVideo();
				isErrorVideo = true;
				Toast.makeText(IMPlayRecordVideoActivity.this, getString(R.string.taorecorder_videoerror), Toast.LENGTH_SHORT).show();
				return false;
			}
		});
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				// Seeking back to 0 on completion makes the preview loop until it is paused or
				// stopped.
				mMediaPlayer.seekTo(0);
				mMediaPlayer.start();
			}
		});
		mMediaPlayer.setDisplay(mSurfaceHolder);
		try {
			mMediaPlayer.setDataSource(mTempVideoPath);
			mMediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Loaded once and kept across surface recreations. Its listener hides the play button when
		// the fade ends, unless the video failed.
		if (anim_playbutton == null) {
			anim_playbutton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.taorecorder_alpha_hide);
			anim_playbutton.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					if(!isErrorVideo) {
						iv_playbutton.setVisibility(View.GONE);
					}
				}
			});
		}
	}

	/**
	 * Requires that initVideo has run, so that mMediaPlayer and anim_playbutton are set. The fade
	 * runs on the play button after it has been hidden.
	 */
	public void startVideo() {
		mMediaPlayer.start();
		iv_playbutton.setVisibility(View.GONE);
		mImgCover.setVisibility(View.GONE);
		// 播放按钮淡出
		iv_playbutton.startAnimation(anim_playbutton);
	}

	public void pauseVideo() { 
		if(mMediaPlayer!=null && iv_playbutton!=null) {
			mMediaPlayer.pause();
			iv_playbutton.setVisibility(View.VISIBLE);
		}
	}

	public void finishVideo() {
		mImgCover.setVisibility(View.VISIBLE);
		iv_playbutton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {// 重写onKeyDown点击事件
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Releases the player and clears the field, so a second call skips the player and only shows
	 * the play button again.
	 */
	final void stopVideo() { 
	
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		if(iv_playbutton!=null) {
			iv_playbutton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IMCommitManager.pageAppear(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		IMCommitManager.pageDisappear(this);
	}

	private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			mSurfaceHolder = holder;
			initVideo();
			startVideo();
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		}

		// Clearing the holder and releasing the player here means the next surfaceCreated starts
		// with a new player.
		public void surfaceDestroyed(SurfaceHolder holder) {
			mSurfaceHolder = null;
			stopVideo();
		}
	};

	protected void onDestroy() {
		stopVideo();
		// The recorder manager is destroyed only if it is set, and the cover thumbnail is recycled
		// only if it has not been recycled already.
		if (mRecorderManager != null) {
			mRecorderManager.destroy();
		}
		if (mCoverBitmap != null && !mCoverBitmap.isRecycled()) {
			mCoverBitmap.recycle();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			finish();
		} else if (id == R.id.tv_previewok) {
			// The click is recorded before the error check, so it counts even when nothing is
			// sent.
			IMCommitManager.commitClick(IMCommitManager.getActivityPageName(this), "Video_Send");
			if (isErrorVideo) {
				Toast.makeText(this, getString(R.string.taorecorder_videoerror), Toast.LENGTH_SHORT).show();
			} else {
				if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					pauseVideo();
				}
				publish();
			}
		} else if (id == R.id.rl_center) {
			// A null player means the surface is gone or playback has already stopped, so the tap
			// is handled like an error.
			if (isErrorVideo || mMediaPlayer == null) {
				Toast.makeText(this, getString(R.string.taorecorder_videoerror), Toast.LENGTH_SHORT).show();
			} else {
				if (mMediaPlayer.isPlaying()) {
					pauseVideo();
				} else {
					startVideo();
				}
			}
		}
	}

	@Override
	public void finish() {
		// In both cases the current Intent is returned as the result data; only publish sets
		// mPubSuccess.
		if (mPubSuccess) {
			setResult(RESULT_OK, getIntent());
		} else {
			setResult(RESULT_CANCELED, getIntent());
		}
		super.finish();
	}

	private boolean mPubSuccess = false;
	/**
	 * Read from Config when the activity object is constructed, before onCreate runs; changeStyle
	 * and publish branch on this value.
	 */
	private int mType = Config.CURRENT_TYPE;
	private TBAVRecorderManager mRecorderManager;


	private void publish() {
			// mPubSuccess is set before finish, so the result is RESULT_OK even when the type is
			// not 1 and nothing is uploaded.
			stopVideo();
			mPubSuccess = true;

			if (mType == 1) {
				uploadVideoAndFramePic();
			}
			finish();
	}

	/**
	 * Sends the same upload extras twice: a clone goes through fileIOReturnResult as a local
	 * result broadcast with status 10, and the original, with uploadStatus 0, is sent as a
	 * system-wide broadcast.
	 */
	private void uploadVideoAndFramePic() {
		Intent broadIntent = new Intent("com.alibaba.mobileim.uploadvideo");
		broadIntent.putExtra("videoPath", mTempVideoPath);
		broadIntent.putExtra("framePicPath", mTempFramePicPath);
		broadIntent.putExtra("uploadTarget", mUploadTarget);
		broadIntent.putExtra("videoDuration", mVideoDuration);
		broadIntent.putExtra("videoSize", mVideoSize);
		broadIntent.putExtra("framePicWidth",mFramePicWidth);
		broadIntent.putExtra("framePicHeight",mFramePicHeight);
		broadIntent.putExtra("uploadID", mUploadID);
		broadIntent.putExtra("uploadProgress", 0);
		broadIntent.putExtra("uploadStatus", 0);
		// The clone is needed because fileIOReturnResult changes the action and uploadStatus of
		// the Intent it receives; without it, the global broadcast would carry the result action.
		fileIOReturnResult(this, (Intent) broadIntent.clone(), 10);
		if (Config.isDebug()) {
			Log.d("IMPlayRecordVideo@sv", "send ST_UPLOAD_ACTION Broadcast"
					+ (broadIntent.getExtras() != null ? broadIntent.getExtras().toString() : "extras null"));
		}
		sendBroadcast(broadIntent);
	}

	/**
	 * Changes the given Intent in place and delivers it through LocalBroadcastManager, so only
	 * receivers in this process get it.
	 */
	private void fileIOReturnResult(Context context, Intent intent, int status) {
		intent.setAction("com.alibaba.mobileim.uploadvideoresult");
		intent.putExtra("uploadStatus", status);
		if (Config.isDebug()) {
			Log.d("IMPlayRecordVideo@sv", "send ST_UPLOAD_RESULT_ACTION Broadcast"
					+ (intent.getExtras() != null ? intent.getExtras().toString() : "extras null"));
		}
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private int mFramePicWidth;
	private int mFramePicHeight;
	private int mVideoDuration;
	private int mVideoSize;

}
