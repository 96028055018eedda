package com.landelin.ygtool.sdk.code.util;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.activity.old.person.MyCodeActivity;
import com.landelin.ygtool.business.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * The phone's back camera under Robolectric (ShadowCamera), pointed at a picture: the scanner that
 * 扫一扫 opens gets the picture as a preview frame.
 */
public final class ScannerCamera {

	private ScannerCamera() {
	}

	/** The QR that MyCode draws for the signed-in user. */
	public static Bitmap myCode(AppDriver app) throws Exception {
		Activity myCode = app.start(new Intent(RuntimeEnvironment.getApplication(), MyCodeActivity.class));
		return ((BitmapDrawable) ((ImageView) myCode.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
	}

	/**
	 * Taps 扫一扫 on the screen, with the camera allowed, and shows the scanner one frame of each
	 * picture in turn (null: a frame of a blank wall). When the scanner finishes, its result goes back
	 * to the screen, which shows again. Returns the scanner.
	 */
	public static Activity scan(AppDriver app, Activity from, Bitmap... pictures) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 90;
		ShadowCamera.addCameraInfo(0, back);
		from.findViewById(R.id.ll_qrcode).performClick();
		Activity scanner = app.next(1000);
		SurfaceView preview = (SurfaceView) scanner.findViewById(R.id.sv_preview);
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(preview.getHolder());
		}
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		for (Bitmap picture : pictures) {
			shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), picture));
		}
		if (scanner.isFinishing()) {
			shadowOf(from).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(),
					shadowOf(scanner).getResultIntent());
			app.current = from;
			app.run(1000);
		}
		return scanner;
	}

	/** An NV21 frame: the picture's luminance in the middle of a white Y plane, grey chroma. */
	private static byte[] frame(Camera.Size size, Bitmap picture) {
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(nv21, (byte) 255);
		Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
		if (picture != null) {
			int left = (size.width - picture.getWidth()) / 2;
			int top = (size.height - picture.getHeight()) / 2;
			for (int y = 0; y < picture.getHeight(); y++) {
				for (int x = 0; x < picture.getWidth(); x++) {
					int c = picture.getPixel(x, y);
					nv21[(top + y) * size.width + left + x] =
							(byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
				}
			}
		}
		return nv21;
	}
}
