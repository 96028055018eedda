/*
 * Tests the company's decoration-case editor. A case is written with a cover and two photos from a
 * fake device gallery, listed, re-saved unchanged twice, and opened as a web page; a second test
 * checks the validation that stops an incomplete case. The Gallery provider is registered under
 * the MediaStore "media" authority and answers every query with the files of one folder. Here that
 * folder is a Camera folder in the app cache holding three PNGs. back() hands each finished picker
 * or editor result to its opener and makes the opener current.
 */
package com.landelin.ygtool.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.designer.home.DecorationCaseEditActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.sdk.album.MultiAlbumActivity;
import com.landelin.ygtool.sdk.album.PhotoAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** 装修案例: a case written with a cover and photos picked from the album, listed and read. */
@RunWith(RobolectricTestRunner.class)
public class CompanyCaseEditActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The static IM kit field is reset to null before the driver is built.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aCompanyWritesACaseWithAlbumPhotosAndReadsIt() throws Exception {
		String id = app.signIn("13800000900", BaseActivity.USER_TYPE_COMPANY).getUserid();
		File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
		// Three 640x480 PNGs go into one folder. The cover is also answered on its own through the
		// cover picker below.
		File cover = photo(camera, "cover.png");
		photo(camera, "kitchen.png");
		photo(camera, "bedroom.png");
		// Registers the fake gallery for the media authority and points it at the photo folder.
		// query() lists whatever files are there when it is called.
		Robolectric.setupContentProvider(Gallery.class, "media").folder = camera;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		app.current.findViewById(R.id.ll_company_case).performClick();
		Activity cases = app.next(3000);
		app.run(1000);
		cases.findViewById(R.id.tv_right).performClick();// 新增
		Activity edit = app.next(3000);
		assertTrue(edit instanceof DecorationCaseEditActivity);
		((EditText) edit.findViewById(R.id.et_title)).setText("江景三居");
		((EditText) edit.findViewById(R.id.et_introduce)).setText("原木与白墙");
		edit.findViewById(R.id.iv_designer_picture).performClick();// 封面
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		// The cover request is answered directly with the cover file's URI, so no picker screen is
		// driven for it.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));

		GridView grid = (GridView) edit.findViewById(R.id.gv_realistic_picture);
		grid.performItemClick(null, 0, 0);// the add cell
		Activity albums = app.next(3000);
		assertTrue(albums instanceof PhotoAlbumActivity);
		((ListView) albums.findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
		// Picking the first album finishes the album list. Once its result reaches the editor, the
		// next screen must be the multi-select photo grid.
		back(albums, edit);
		Activity album = app.next(3000);
		assertTrue(album instanceof MultiAlbumActivity);
		GridView photos = (GridView) album.findViewById(R.id.gv_photo);
		// The photo views are built through the adapter rather than taken from the grid, and the
		// check box on each of the first two is clicked.
		for (int i = 0; i < 2; i++) {
			photos.getAdapter().getView(i, null, photos).findViewById(R.id.im_check).performClick();
		}
		album.findViewById(R.id.tv_complete).performClick();
		back(album, edit);
		app.run(1500);
		assertEquals(3, grid.getAdapter().getCount());// two photos and the add cell
		// The latest dialog is kept so it can be compared by identity: if the long press opened
		// any dialog, the latest one would change.
		android.app.Dialog before = ShadowDialog.getLatestDialog();
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2, 2);// the add cell: nothing to delete
		assertSame(before, ShadowDialog.getLatestDialog());

		edit.findViewById(R.id.tv_commit).performClick();
		app.run(2000);
		// Committing finishes the editor, and its result must make the case list reload to exactly
		// one row.
		back(edit, cases);
		ListView list = (ListView) cases.findViewById(R.id.lv_case);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(app.screen().contains("江景三居"));
		Map<String, Object> stored = app.server.store().first("article", "user_id", id);
		// The cover is stored as a server file URL, and the images list holds exactly the two
		// chosen photos.
		assertTrue(((String) stored.get("image")).startsWith(app.server.url() + "/files/"));
		assertEquals(2, ((List<?>) stored.get("images")).size());

		for (int round = 0; round < 2; round++) {// an edit that changes nothing keeps the photos
			// The row's swipe-menu action opens the stored case in the editor. The long wait lets
			// it load the case before the unchanged commit, and two passes show the photo count
			// holds on a repeat save too.
			app.swipeMenu(list, 0, 0);
			Activity again = app.next(3000);
			app.run(3000);
			again.findViewById(R.id.tv_commit).performClick();
			app.run(2000);
			back(again, cases);
		}
		assertEquals(2, ((List<?>) app.server.store().first("article", "user_id", id).get("images")).size());

		// Tapping the row opens the case in the web screen, and the address it loads must end in
		// .html.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(app.next(3000) instanceof MyWebActivity);
		app.run(1500);
		assertTrue(shadowOf((WebView) app.current.findViewById(R.id.web)).getLastLoadedUrl().endsWith(".html"));
	}

	@Test
	public void aCaseNeedsATitleAndPictures() throws Exception {
		app.signIn("13800000910", BaseActivity.USER_TYPE_COMPANY);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		app.current.findViewById(R.id.ll_company_case).performClick();
		app.next(3000);
		app.run(1000);
		app.current.findViewById(R.id.tv_right).performClick();
		Activity edit = app.next(3000);
		// With nothing filled in, commit stops at the title. With only a title it stops at the
		// cover, and the editor stays open both times.
		edit.findViewById(R.id.tv_commit).performClick();
		app.run(1500);
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_title)).setText("空房");
		edit.findViewById(R.id.tv_commit).performClick();
		app.run(1500);
		assertEquals("请上传封面图片", ShadowToast.getTextOfLatestToast());
		assertTrue(!edit.isFinishing());
		assertEquals(0, app.server.records("article").size() - 3);// data.json's classroom articles only
	}

	/** Hands the result of a finished screen back to the one that opened it. */
	private void back(Activity child, Activity parent) throws InterruptedException {
		// Only 500 ms runs here; callers that need longer loading add their own wait afterwards.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
		app.current = parent;
		app.run(500);
	}

	private static File photo(File folder, String name) throws Exception {
		// mkdirs does nothing once the folder exists. ImageIO writes an all-black image of the
		// given size as PNG, since a new TYPE_INT_RGB image starts at zero.
		folder.mkdirs();
		File f = new File(folder, name);
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	/** The phone's gallery: the pictures of one folder. */
	public static class Gallery extends ContentProvider {
		/**
		 * This must be set before the first query, because query() lists this folder.
		 */
		File folder;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Only the DATA column comes back, one row per file path, whatever URI, projection,
			// selection or sort is asked for.
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			for (File f : folder.listFiles()) {
				cursor.addRow(new Object[]{f.getAbsolutePath()});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports PNG, which matches the files the test writes.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not supported: insert returns null, and delete and update report zero
			// rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
