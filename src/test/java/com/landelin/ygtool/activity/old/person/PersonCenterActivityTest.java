/*
 * Drives the personal-info screen reached from the me tab's head row and checks that each edit
 * reaches the server's "user" record and shows on the screens around it. meTab signs in an owner
 * and returns Home with the me tab shown. back finishes a child screen and delivers its result to
 * the parent so the parent refreshes. The first test renames, uploads an album picture and opens
 * the QR-code screen; the second saves sex and area, uploads the location, and checks the nickname
 * length limit.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.old.setting.RenameActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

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
import java.util.Map;

/** Personal info from the me tab: nickname, head image, sex, area, position, QR code. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {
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
	public void aNewNicknameAndHeadImageShowOnTheMeTabAndTheQrCode() throws Exception {
		Activity home = meTab();
		home.findViewById(R.id.ll_head).performClick();
		Activity person = app.next(1000);

		// The nickname row opens RenameActivity. Only after its result is handed back does the
		// person screen show the new name.
		person.findViewById(R.id.ll_nickname).performClick();
		Activity rename = app.next(1000);
		assertTrue(rename instanceof RenameActivity);
		((EditText) rename.findViewById(R.id.et_name)).setText("王工");
		rename.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		back(rename, person);
		assertEquals("王工", ((TextView) person.findViewById(R.id.tv_nickname)).getText().toString());

		person.findViewById(R.id.ll_headimg).performClick();
		// 从相册选择 starts an ACTION_PICK for a result; the test answers it with the file from
		// picture(), as a gallery would.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		// The 3000 ms run covers decoding and uploading the picture. The stored headimg must then
		// be a /files/ URL on the test server, user/upload_client must have been called, and the
		// signed-in user model must carry the same URL.
		app.run(3000);
		Map<String, Object> stored = app.server.records("user").get(0);
		assertEquals("王工", stored.get("nickname"));
		String head = (String) stored.get("headimg");
		// The value is passed as the message so a failure prints it.
		assertTrue(head, head.startsWith(app.server.url() + "/files/"));
		assertTrue(app.server.calls().contains("user/upload_client"));
		assertEquals(head, BaseActivity.getNowUser().getHeadimg());
		assertTrue(((ImageView) person.findViewById(R.id.im_head)).getDrawable() instanceof BitmapDrawable);

		person.findViewById(R.id.ll_qrcode).performClick();
		Activity code = app.next(1000);
		assertEquals("王工", ((TextView) code.findViewById(R.id.tv_qrcode_name)).getText().toString());
		Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
		// The QR image is expected to be 400 px wide.
		assertEquals(400, qr.getWidth());

		// Handing the result back to Home makes its me tab show the new nickname.
		back(person, home);
		assertEquals("王工", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void sexAndAreaAreSavedAndALongNicknameIsRefused() throws Exception {
		meTab().findViewById(R.id.ll_head).performClick();
		Activity person = app.next(1000);

		person.findViewById(R.id.ll_sex).performClick();
		AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
		// The first item of the sex dialog is expected to show 男 and to store "1".
		shadowOf(sex).clickOnItem(0);
		app.run(1500);
		assertEquals("男", ((TextView) person.findViewById(R.id.tv_sex)).getText().toString());
		assertEquals("1", app.server.records("user").get(0).get("sex"));

		person.findViewById(R.id.ll_address).performClick();
		// Only the province wheel is moved, to index 1; the city and district wheels are not
		// touched. The assertions show the result: 上海市 上海市 黄浦区 and district_id 310101.
		Dialog area = ShadowDialog.getLatestDialog();
		((kankan.wheel.widget.WheelView) area.findViewById(R.id.wv1)).setCurrentItem(1);
		area.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("上海市 上海市 黄浦区", ((TextView) person.findViewById(R.id.tv_address)).getText().toString());
		assertEquals("310101", app.server.records("user").get(0).get("district_id"));

		person.findViewById(R.id.tv_gps).performClick();// 定位
		app.run(1500);
		assertEquals("位置上传成功", ShadowToast.getTextOfLatestToast());

		person.findViewById(R.id.ll_nickname).performClick();
		Activity rename = app.next(1000);
		((EditText) rename.findViewById(R.id.et_name)).setText("一二三四五六七八九十一二三四五六七八九十一");
		// The name typed is 21 characters. The toast is read without running the driver, so the
		// limit is checked on the click itself. The stored nickname stays equal to the sign-in
		// number.
		rename.findViewById(R.id.tv_right).performClick();
		assertEquals("昵称最多20位", ShadowToast.getTextOfLatestToast());
		assertEquals("13800000021", app.server.records("user").get(0).get("nickname"));
	}

	/** Signed in as an owner, Home's me tab. */
	private Activity meTab() throws Exception {
		app.launch();
		app.next(15000);
		UserModel user = app.signIn("13800000021", BaseActivity.USER_TYPE_OWNER);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		// Returns app.current, which is Home with the me tab open, not a new screen.
		app.run(1500);
		return app.current;
	}

	/** Finishes from as the back key does and hands its result to the screen that started it. */
	private void back(Activity from, Activity to) throws Exception {
		from.finish();
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		app.current = to;
		app.run(500);
	}

	/**
	 * Writes a real 60×40 PNG filled with one colour to a temp file, so the picked image can be
	 * decoded and uploaded.
	 */
	private static File picture() throws Exception {
		File file = File.createTempFile("picked", ".png");
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
