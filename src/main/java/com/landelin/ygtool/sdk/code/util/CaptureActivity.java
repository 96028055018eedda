/*
 * QR scanning screen on the old Camera API. The camera opens only when no camera is open yet, the
 * preview surface exists and the CAMERA permission is granted. openCamera is therefore called from
 * onResume, from surfaceCreated and from the permission result, and returns early until all three
 * hold. Frames are requested one at a time and decoded with ZXing's QRCodeReader. A miss asks for
 * the next frame; a hit ends the activity with the text. onPause and surfaceDestroyed release the
 * camera.
 */
package com.landelin.ygtool.sdk.code.util;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.widgets.CommonTitleBar;

import java.io.IOException;

/**
 * 扫一扫：打开相机，显示预览，逐帧找二维码；找到第一个就以RESULT_OK结束，文字放在extra "RESULT"里。
 * 没有二维码的帧跳过，接着扫。返回键为RESULT_CANCELED。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/** 扫描结果的extra名 */
	public static final String RESULT = "RESULT";

	private SurfaceView previewView;
	private boolean hasSurface;
	private Camera camera;
	private Camera.Size previewSize;

	public CaptureActivity() {
		super(R.layout.act_capture);
	}

	@Override
	public void findIds() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("扫一扫");
		previewView = (SurfaceView) findViewById(R.id.sv_preview);
	}

	@Override
	public void initViews() {
		// Registered before the permission request, so whichever of surface creation or permission
		// grant comes last opens the camera.
		previewView.getHolder().addCallback(this);
		if (!cameraAllowed()) {
			// TO_SCAN is reused as the request code; the result handler ignores the code and just
			// checks the permission again.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, TO_SCAN);
		}
	}

	private boolean cameraAllowed() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (cameraAllowed()) {
			openCamera();
		} else {
			// Denial closes the screen without setResult, so the caller receives RESULT_CANCELED.
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	@Override
	protected void onPause() {
		// Released before super.onPause so the camera is free while this screen is not in front.
		closeCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		closeCamera();
	}

	/**
	 * 预览显示在SurfaceView上，方向随屏幕转；每次只要一帧，这一帧解完再要下一帧
	 */
	private void openCamera() {
		if (camera != null || !hasSurface || !cameraAllowed()) {
			return;
		}
		// Always camera id 0; Camera.open throws if that camera cannot be opened.
		camera = Camera.open(0);
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(0, info);
		// Sensor orientation 90 with display rotation ROTATION_90 (value 1) gives (90 - 90 + 360)
		// % 360 = 0; the +360 keeps the value non-negative before the modulo.
		camera.setDisplayOrientation((info.orientation - getWindowManager().getDefaultDisplay().getRotation() * 90 + 360) % 360);
		try {
			// A failure here is only printed, and startPreview still runs below.
			camera.setPreviewDisplay(previewView.getHolder());
		} catch (IOException e) {
			e.printStackTrace();
		}
		previewSize = camera.getParameters().getPreviewSize();
		// One-shot: after one frame the callback is dropped until onPreviewFrame asks again, so
		// frames never pile up behind a slow decode.
		camera.setOneShotPreviewCallback(this);
		camera.startPreview();
	}

	private void closeCamera() {
		if (camera != null) {
			// Callbacks are cleared before stopping so no frame arrives for a camera that is being
			// released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 预览帧是NV21，前 宽×高 个字节是亮度
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		// Reads only the luminance plane, over the whole frame with no crop and no mirroring,
		// sized from previewSize captured in openCamera.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
				0, 0, previewSize.width, previewSize.height, false);
		try {
			// On a hit the activity finishes right away; onPause then releases the camera.
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			Intent result = new Intent();
			result.putExtra(RESULT, text);
			setResult(RESULT_OK, result);
			finish();
		} catch (ReaderException e) {
			// 这一帧里没有二维码：接着扫
			frameCamera.setOneShotPreviewCallback(this);
		}
	}
}
