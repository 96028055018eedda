/*
 * Runs a designer's material albums against the driver's server. It covers creating and renaming
 * an album, adding two gallery photos, viewing one large, and deleting a photo and then the album.
 * It also covers the blank-name and nothing-selected cases and editing a photo's title and album.
 * Albums are material_category records and photos are material records tied to them by
 * category_id, so most checks read those records alongside the screens. The dialog helpers fill
 * the latest dialog and press its positive button, and galleryWithTwoPhotos puts real image files
 * behind the media store for the photo picker to list.
 */
package com.landelin.ygtool.activity.designer.home;

import static com.landelin.ygtool.AppDriver.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/** The designer's material albums: 我的素材 on the designer's home. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumListActivityTest {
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
	public void aDesignerMakesAnAlbumUploadsTwoPhotosViewsOneDeletesOneAndTheAlbum() throws Exception {
		UserModel user = app.signIn("13800000031", BaseActivity.USER_TYPE_DESIGNER);
		// The two photos must be in the gallery before the picker screens are opened.
		galleryWithTwoPhotos();
		Activity albums = openAlbums();

		albums.findViewById(R.id.ll_add_album).performClick();
		nameInDialog("客厅");
		// The row's first swipe action opens the name dialog, already holding the album's name.
		app.swipeMenu((ListView) albums.findViewById(R.id.lv_album), 0, 0);
		assertEquals("客厅", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).getText().toString());
		nameInDialog("卧室");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Renaming changes the one stored album and keeps its owner.
		Map<String, Object> album = app.server.records("material_category").get(0);
		assertEquals("卧室", album.get("name"));
		assertEquals(user.getUserid(), album.get("user_id"));
		assertEquals("卧室", rowText(albums, 0));

		((ListView) albums.findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
		Activity details = app.next(1000);
		assertTrue(details instanceof PhotoAlbumDetailsActivity);
		// The delete bar stays hidden until edit mode is switched on.
		assertFalse(details.findViewById(R.id.ll_delete).isShown());
		details.findViewById(R.id.ll_add_photo).performClick();
		Activity folders = app.next(1000);
		// The folder takes its name from the Camera folder the photos were saved under.
		assertEquals("Camera", rowText(folders, R.id.lv_album, 0, R.id.tv_file_name));
		((ListView) folders.findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
		Activity pick = app.next(1000);
		RecyclerView grid = (RecyclerView) pick.findViewById(R.id.rv_photo);
		// Both photos are picked before confirming, and the longer wait covers the upload and the
		// return to the album.
		grid.getChildAt(0).performClick();
		grid.getChildAt(1).performClick();
		pick.findViewById(R.id.tv_right).performClick();
		details = app.next(5000);
		assertTrue(details instanceof PhotoAlbumDetailsActivity);
		app.run(1000);
		assertEquals(2, app.server.records("material").size());
		// Uploaded images are stored as URLs under the files path of the driver's server.
		assertTrue(((String) app.server.records("material").get(1).get("image")).startsWith(app.server.url() + "/files/"));
		grid = (RecyclerView) details.findViewById(R.id.rv_photo);
		assertEquals(2, grid.getAdapter().getItemCount());

		// Tapping the second photo opens it as number 2 of 2, and the hidden progress bar shows it
		// finished loading.
		grid.getChildAt(1).performClick();
		Activity big = app.next(1000);
		assertTrue(big instanceof ShowBigPicActivity);
		app.run(1500);
		assertEquals(View.GONE, big.findViewById(R.id.pb).getVisibility());
		assertEquals("2", ((TextView) big.findViewById(R.id.tv_current)).getText().toString());
		assertEquals("2", ((TextView) big.findViewById(R.id.tv_sum)).getText().toString());

		app.current = details;
		// tv_right switches on edit mode, in which a tap selects a photo for deletion.
		details.findViewById(R.id.tv_right).performClick();
		app.run(300);
		grid.getChildAt(0).performClick();
		details.findViewById(R.id.ll_delete).performClick();
		app.run(1500);
		assertEquals(1, grid.getAdapter().getItemCount());
		// The first photo was deleted, so the remaining record is the second one, with id "2".
		assertEquals("2", app.server.records("material").get(0).get("id"));

		app.current = albums;
		// The row's second swipe action deletes the album, and its photos go with it in the store.
		app.swipeMenu((ListView) albums.findViewById(R.id.lv_album), 0, 1);
		assertEquals(0, app.server.records("material_category").size());
		assertEquals(0, app.server.records("material").size());
		assertEquals(0, ((ListView) albums.findViewById(R.id.lv_album)).getAdapter().getCount());
	}

	@Test
	public void aBlankAlbumNameOrDeletingWithNoPhotoChosenOnlyToasts() throws Exception {
		UserModel user = app.signIn("13800000032", BaseActivity.USER_TYPE_DESIGNER);
		// The album and one photo are stored directly, without going through the screens.
		Map<String, Object> album = app.server.put("material_category", record("user_id", user.getUserid(), "name", "客厅"));
		app.server.put("material", record("user_id", user.getUserid(), "category_id", album.get("id"),
				"image", app.server.url() + "/files/advert-1.png", "title", "", "addtime", 1500000000L));
		Activity albums = app.start(new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumListActivity.class));
		app.run(500);

		albums.findViewById(R.id.ll_add_album).performClick();
		// A name made only of spaces counts as blank, so it toasts and sends no request.
		nameInDialog("   ");
		assertEquals("请填写分类名！", ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.calls().contains("User/add_material_category"));

		((ListView) albums.findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
		Activity details = app.next(1000);
		app.run(500);
		details.findViewById(R.id.tv_right).performClick();
		// In edit mode with nothing selected, delete only toasts and sends no request.
		details.findViewById(R.id.ll_delete).performClick();
		assertEquals("没有选择图片", ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.calls().contains("User/user_material_delete"));
		// A second tap turns edit mode off and hides the delete bar again.
		details.findViewById(R.id.tv_right).performClick();
		assertFalse(details.findViewById(R.id.ll_delete).isShown());
		assertEquals(1, app.server.records("material").size());
	}

	@Test
	public void aPhotosDetailsGiveItATitleAndMoveItToAnotherAlbum() throws Exception {
		UserModel user = app.signIn("13800000033", BaseActivity.USER_TYPE_DESIGNER);
		Map<String, Object> livingRoom = app.server.put("material_category", record("user_id", user.getUserid(), "name", "客厅"));
		Map<String, Object> bedroom = app.server.put("material_category", record("user_id", user.getUserid(), "name", "卧室"));
		// The photo starts in the first album, 客厅.
		app.server.put("material", record("user_id", user.getUserid(), "category_id", livingRoom.get("id"),
				"image", app.server.url() + "/files/advert-1.png", "title", "", "addtime", 1500000000L));
		Activity albums = app.start(new Intent(RuntimeEnvironment.getApplication(), PhotoAlbumListActivity.class));
		app.run(500);
		((ListView) albums.findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
		Activity details = app.next(1000);
		app.run(500);
		((RecyclerView) details.findViewById(R.id.rv_photo)).getChildAt(0).performClick();
		Activity big = app.next(1000);
		app.run(500);

		// On the large view, tv_right opens a dialog for the photo's title and album.
		big.findViewById(R.id.tv_right).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.tv_title)).setText("吊顶 \"样板\"");
		((Spinner) dialog.findViewById(R.id.sp_category)).setSelection(1);
		// Lets the spinner's selection take effect before the dialog is confirmed.
		app.run(300);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1000);

		Map<String, Object> photo = app.server.records("material").get(0);
		assertEquals("吊顶 \"样板\"", photo.get("title"));
		assertEquals(bedroom.get("id"), photo.get("category_id"));
	}

	private Activity openAlbums() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		// Albums are reached through the third menu entry of Home's visible fragment.
		app.visibleFragment().getView().findViewById(R.id.ll_main_menu3).performClick();
		Activity albums = app.next(1000);
		assertTrue(albums instanceof PhotoAlbumListActivity);
		app.run(500);
		return albums;
	}

	/** Two pictures saved into the device's gallery (the media store), as a camera app saves them. */
	private void galleryWithTwoPhotos() throws Exception {
		// External storage is marked mounted before the images are written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < 2; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + i + ".png");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
			// Inserting returns the new image's URI, and querying its DATA column gives the file
			// path behind it.
			Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values),
					new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			row.moveToFirst();
			File file = new File(row.getString(0));
			row.close();
			// The row only names a file, so its folder is made and a 16 by 16 PNG is written
			// there, giving the screens a readable image.
			file.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Types a name into the open name dialog and confirms it. */
	private void nameInDialog(String name) throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_name)).setText(name);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for any request that confirming sends, and for its reply.
		app.run(1000);
	}

	private static String rowText(Activity screen, int row) {
		// Reads the album name shown in a row of the album list.
		return rowText(screen, R.id.lv_album, row, R.id.tv_album_name);
	}

	private static String rowText(Activity screen, int list, int row, int text) {
		ListView l = (ListView) screen.findViewById(list);
		// Rows are read from the list's laid-out children, so row is a child index and that row
		// must be on screen.
		return ((TextView) l.getChildAt(row).findViewById(text)).getText().toString();
	}
}
