/*
 * Follows a company account from the me tab through its main page to the sample-room list. It adds
 * one room with an album photo, a room type, a style and a material, then deletes the room in edit
 * mode. The finished edit screen's result is handed to the list by hand, and the server's
 * "templet" records confirm both the save and the deletion. pickFromAlbum is static and
 * package-visible so other tests in the package can answer the same photo dialog, as
 * SetCompanyDataActivityTest does.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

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

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

/** A company's sample rooms: one added with a photo from the album, listed, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class SampleDispayActivityTest {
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
	public void aCompanyAddsASampleRoomWithAPhotoThenDeletesIt() throws Exception {
		String id = app.signIn("13800000600", BaseActivity.USER_TYPE_COMPANY).getUserid();
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		home.findViewById(R.id.ll_company_main).performClick();
		Activity main = app.next(3000);
		app.run(1000);
		main.findViewById(R.id.ll_sample_show).performClick();
		SampleDispayActivity samples = (SampleDispayActivity) app.next(3000);
		app.run(1000);
		samples.findViewById(R.id.tv_right).performClick();// 添加
		Activity edit = app.next(3000);
		// Saving before a photo is chosen is refused.
		edit.findViewById(R.id.btn_ok).performClick();
		assertEquals("请先选择要上传的样板图片", ShadowToast.getTextOfLatestToast());

		edit.findViewById(R.id.iv_head).performClick();
		pickFromAlbum(edit);
		// The room-type dialog's item 0 is chosen through its ListView with a null view; the list
		// later shows that type, 客厅.
		edit.findViewById(R.id.ll_room_type).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);// 客厅
		((EditText) edit.findViewById(R.id.et_style)).setText("北欧");
		((EditText) edit.findViewById(R.id.et_material)).setText("实木地板");
		edit.findViewById(R.id.btn_ok).performClick();
		app.run(2000);
		// The edit screen finishes itself after a successful save. Only its result code is handed
		// back, with a null intent.
		assertTrue(edit.isFinishing());
		shadowOf(samples).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
		app.current = samples;
		app.run(1500);
		ListView list = (ListView) samples.findViewById(R.id.lv_list);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(app.screen().contains("客厅") && app.screen().contains("北欧"));
		// store().first finds the company's templet record by userid; its image must be a /files/
		// URL on the test server.
		Map<String, Object> stored = app.server.store().first("templet", "userid", id);
		assertTrue(((String) stored.get("image")).startsWith(app.server.url() + "/files/"));

		// Delete is refused until btn_edit puts the list into edit mode.
		samples.findViewById(R.id.btn_delete).performClick();
		assertEquals("请先点击编辑，然后选择要删除的项目", ShadowToast.getTextOfLatestToast());
		samples.findViewById(R.id.btn_edit).performClick();
		// ListView.performItemClick needs a row view, so getView builds one for row 0 to select
		// it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		samples.findViewById(R.id.btn_delete).performClick();
		app.run(1500);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, app.server.records("templet").size());
	}

	/** Taps 从相册选择 in the photo dialog and answers the album with a picture. */
	static void pickFromAlbum(Activity screen) throws Exception {
		// The photo dialog must be open on the given screen; tapping 从相册选择 starts an ACTION_PICK
		// for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = File.createTempFile("photo", ".png");
		// ImageIO writes a blank 960×640 RGB PNG on the JVM, giving the screen a real file to
		// decode when the pick is answered.
		ImageIO.write(new BufferedImage(960, 640, BufferedImage.TYPE_INT_RGB), "png", photo);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}
}
