/*
 * Walks the certification screens reached from the me tab's ll_title_auth row under Robolectric,
 * answering each photo prompt with a one-colour PNG through pick. A designer goes through three
 * screens in a fixed order: a selfie, IdentityFrontActivity, then the certificate screen. Each
 * upload is stored as a "professional" record typed "1" to "3", and reopening the first screen
 * must show the first picture again. A company's licence photo lives in "certificate" records
 * instead: btn_ok is refused while none is uploaded, a second pick replaces it and a long press
 * deletes it.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Certification from the me tab: a photo, the identity card, the certificate. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCertificationActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aDesignerUploadsThreePicturesThatShowAgain() throws Exception {
		// meTab signs in with this role, and the title the first screen shows depends on it.
		Activity home = meTab(BaseActivity.USER_TYPE_DESIGNER);
		home.findViewById(R.id.ll_title_auth).performClick();
		Activity photo = app.next(1000);
		assertTrue(app.screen(), app.screen().startsWith("CompanyCertificationActivity | 正面自拍照片"));
		pick(photo, 0xff3366cc);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		photo.findViewById(R.id.btn_ok).performClick();
		Activity front = app.next(1000);
		assertTrue(front instanceof IdentityFrontActivity);
		app.run(1000);
		pick(front, 0xffcc6633);
		front.findViewById(R.id.btn_ok).performClick();
		Activity certificate = app.next(1000);
		assertTrue(app.screen(), app.screen().startsWith("IdentityOppositeActivity | 上传证书"));
		app.run(1000);
		pick(certificate, 0xff33cc66);
		certificate.findViewById(R.id.btn_ok).performClick();
		// The last of the three screens closes itself once its picture is in.
		assertTrue(certificate.isFinishing());

		List<Map<String, Object>> stored = app.server.records("professional");
		// One record per screen, in upload order: record 0 has type "1" and record 2 has type "3".
		assertEquals(3, stored.size());
		for (int i = 0; i < 3; i++) {
			assertEquals("" + (i + 1), stored.get(i).get("type"));
		}
		// Home is made the driver's current screen again before its row is tapped a second time.
		app.current = home;
		home.findViewById(R.id.ll_title_auth).performClick();
		Activity again = app.next(1000);
		app.run(2000);
		Bitmap shown = ((BitmapDrawable) ((ImageView) again.findViewById(R.id.iv_img1)).getDrawable()).getBitmap();
		int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
		for (int shift = 0; shift < 24; shift += 8) { // the picture went through JPEG: nearly the colour
			// Shifts 0, 8 and 16 compare blue, green and red; for 0xff3366cc these are 0xcc, 0x66
			// and 0x33, each allowed to be off by up to 7. Alpha, at shift 24, is not checked.
			assertTrue(Integer.toHexString(pixel), Math.abs((pixel >> shift & 0xff) - (0xff3366cc >> shift & 0xff)) < 8);
		}
	}

	@Test
	public void aCompanyReplacesAndDeletesItsLicencePhotoAndCannotGoOnWithout() throws Exception {
		Activity home = meTab(BaseActivity.USER_TYPE_COMPANY);
		home.findViewById(R.id.ll_title_auth).performClick();
		Activity photo = app.next(1000);
		app.run(1000);
		assertTrue(app.screen(), app.screen().startsWith("CompanyCertificationActivity | 法人代表照片"));
		// Pressing btn_ok before any upload must toast a request for the photo and open no next
		// screen within 300 ms.
		photo.findViewById(R.id.btn_ok).performClick();
		assertEquals("请上传法人代表照片", ShadowToast.getTextOfLatestToast());
		assertNull(app.next(300));

		pick(photo, 0xff3366cc);
		// The first upload's image_url, kept to show that the second pick changes that same
		// record.
		String first = (String) app.server.records("certificate").get(0).get("image_url");
		pick(photo, 0xff336600);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, Object>> stored = app.server.records("certificate");
		assertEquals(1, stored.size());
		assertNotEquals(first, stored.get(0).get("image_url"));
		// A company's photo goes only to "certificate" records; none lands in "professional".
		assertEquals(0, app.server.records("professional").size());

		// A long press on the picture asks for confirmation; the positive button removes the
		// record on the server.
		photo.findViewById(R.id.rl_img1).performLongClick();
		AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认删除当前照片", shadowOf(delete).getMessage());
		delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		assertEquals(0, app.server.records("certificate").size());
	}

	/** Signed in with the role, Home's me tab. */
	private Activity meTab(int type) throws Exception {
		// Appending the role number gives each role its own phone number and so its own account.
		app.signIn("1380000005" + type, type);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		return app.current;
	}

	/** Taps the picture, chooses the album, and the album hands back a picture of one colour. */
	private void pick(Activity screen, int colour) throws Exception {
		screen.findViewById(R.id.rl_img1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		// The album request must be started for a result with ACTION_PICK; its intent is then used
		// to hand the result back.
		Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		File file = File.createTempFile("picked", ".png");
		// A 72 by 40 bitmap filled with one colour, so any pixel of the shown image can be
		// compared with it.
		Bitmap bitmap = Bitmap.createBitmap(72, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Robolectric does not answer the album request itself, so the file's Uri is delivered as
		// an OK result to the screen that asked.
		shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		app.run(3000);
	}
}
