/*
 * Drives the memo screens end to end through AppDriver against its fake server: a designer's memo
 * list, a category's photo grid, the memo editor and the single-memo view. Each test signs in,
 * sometimes seeds notes_category and notes records, then taps through the screens and checks both
 * the server's records and what the screens show. app.current is the screen the driver works on
 * and the one the typing and tapping helpers look in. After a child screen finishes, back() hands
 * its result to the parent and makes the parent current again, so a test calls it before reading
 * the parent.
 */
package com.landelin.ygtool.activity.designer.home;

import static com.landelin.ygtool.AppDriver.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Product memos. No menu of the app opens the memo list, so the test starts there, as the
 * first of the memo screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductMemoListActivityTest {
	/**
	 * Built fresh in setUp and stopped in tearDown, so server records and the current screen never
	 * carry from one test into the next.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The static field is cleared before each driver is built, so no value set by an earlier
		// test is seen by this one.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aDesignerMakesACategoryAndSavesAMemoWithTextAndAPhoto() throws Exception {
		// The signed-in user's id is compared later with the user_id the server stored on the new
		// category.
		UserModel user = app.signIn("13800000051", BaseActivity.USER_TYPE_DESIGNER);
		Activity memos = app.start(new Intent(RuntimeEnvironment.getApplication(), ProductMemoListActivity.class));
		app.run(500);

		// Adding a memo category goes through a name dialog, and its positive button submits the
		// name.
		memos.findViewById(R.id.ll_add_memo).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_name)).setText("瓷砖");
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1000);
		ListView list = (ListView) memos.findViewById(R.id.lv_memo);
		// The only row is the category just created, so row 0 is the one opened next.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity category = app.next(1000);
		assertTrue(category instanceof ProductMemoDetailsActivity);
		app.run(500);

		category.findViewById(R.id.ll_add_photo).performClick();
		Activity edit = app.next(1000);
		assertTrue(edit instanceof ProductMemoEditActivity);
		// The editor opened from a category comes with that category's name already filled in.
		assertEquals("瓷砖", ((TextView) edit.findViewById(R.id.et_classify)).getText().toString());
		((EditText) edit.findViewById(R.id.et_title)).setText("防滑地砖");
		((EditText) edit.findViewById(R.id.et_remarks)).setText("卫生间用\n哑光");
		// Tapping the photo shows a chooser dialog, and its album item starts the pick that
		// pickFromGallery then answers.
		edit.findViewById(R.id.iv_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		pickFromGallery(edit);
		edit.findViewById(R.id.tv_commit).performClick();
		app.run(1500);
		// The editor must have finished after the commit, and back() passes its result on so the
		// category screen reloads its grid.
		back(edit, category);

		Map<String, Object> memo = app.server.records("notes").get(0);
		assertEquals(app.server.records("notes_category").get(0).get("id"), memo.get("category_id"));
		assertEquals(user.getUserid(), app.server.records("notes_category").get(0).get("user_id"));
		// The remarks were typed as "卫生间用\n哑光" but are stored as "卫生间用哑光", so the line break is
		// dropped before saving and the view below shows the same text.
		assertEquals("卫生间用哑光", memo.get("tip"));
		// The picked local file was uploaded, so the saved image is a URL under the fake server's
		// /files/ path rather than the local file URI.
		assertTrue(((String) memo.get("image")).startsWith(app.server.url() + "/files/"));
		AdapterView<?> grid = (AdapterView<?>) category.findViewById(R.id.sgv_photo);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity shown = app.next(1000);
		assertTrue(shown instanceof ProductMemoContentDetailsActivity);
		// The title shows position over count, so "1/1" means the first and only memo of the
		// category.
		assertEquals("1/1", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("防滑地砖", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("卫生间用哑光", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void editingAMemoKeepsItsPictureAndANewMemoWithoutOneIsRefused() throws Exception {
		UserModel user = app.signIn("13800000052", BaseActivity.USER_TYPE_DESIGNER);
		Map<String, Object> tiles = app.server.put("notes_category", record("user_id", user.getUserid(), "name", "瓷砖"));
		app.server.put("notes", record("user_id", user.getUserid(), "category_id", tiles.get("id"), "title", "地砖",
				"tip", "哑光", "image", app.server.url() + "/files/advert-1.png", "create_time", "1500000000"));
		// openCategory leaves the category screen current, which is captured here before any child
		// screen replaces it.
		openCategory();
		Activity category = app.current;

		category.findViewById(R.id.ll_add_photo).performClick();
		Activity blank = app.next(1000);
		((EditText) blank.findViewById(R.id.et_title)).setText("墙砖");
		((EditText) blank.findViewById(R.id.et_remarks)).setText("亮光");
		blank.findViewById(R.id.tv_commit).performClick();
		// A new memo without a picture stops at a toast, and no add request reaches the server.
		assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.calls().contains("user/designer_notes_add"));

		// The refused blank editor is still open, so the category screen is made current again by
		// hand before tapping its grid.
		app.current = category;
		AdapterView<?> grid = (AdapterView<?>) category.findViewById(R.id.sgv_photo);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity shown = app.next(1000);
		shown.findViewById(R.id.tv_right).performClick();
		Activity edit = app.next(1000);
		// The editor for an existing memo loads it first, so the title is checked only after this
		// wait.
		app.run(1500);
		EditText title = (EditText) edit.findViewById(R.id.et_title);
		assertEquals("地砖", title.getText().toString());
		title.setText("釉面地砖");
		edit.findViewById(R.id.tv_commit).performClick();
		app.run(1500);
		back(edit, shown);

		Map<String, Object> memo = app.server.records("notes").get(0);
		// The edit updated the seeded record in place rather than adding a second one.
		assertEquals(1, app.server.records("notes").size());
		assertEquals("釉面地砖", memo.get("title"));
		// No picture was picked during the edit, yet the image stays a server URL, so the memo
		// keeps its earlier picture.
		assertTrue(((String) memo.get("image")).startsWith(app.server.url() + "/files/"));
		assertEquals("釉面地砖", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void chosenMemosAreDeletedOneByOneAndThenTheirCategory() throws Exception {
		UserModel user = app.signIn("13800000053", BaseActivity.USER_TYPE_DESIGNER);
		Map<String, Object> tiles = app.server.put("notes_category", record("user_id", user.getUserid(), "name", "瓷砖"));
		for (String title : new String[]{"地砖", "墙砖", "腰线"}) {
			app.server.put("notes", record("user_id", user.getUserid(), "category_id", tiles.get("id"), "title", title,
					"tip", "哑光", "image", app.server.url() + "/files/advert-1.png", "create_time", "1500000000"));
		}
		Activity memos = openCategory();
		Activity category = app.current;

		// This button puts the grid into choosing mode, so the item clicks below mark memos
		// instead of opening them.
		category.findViewById(R.id.tv_right).performClick();
		app.run(300);
		AdapterView<?> grid = (AdapterView<?>) category.findViewById(R.id.sgv_photo);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		// Rows 0 and 2 are chosen, so of the three seeded titles only the middle one, 墙砖, should
		// remain.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		category.findViewById(R.id.ll_delete).performClick();
		app.run(2000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, app.server.records("notes").size());
		assertEquals("墙砖", app.server.records("notes").get(0).get("title"));
		assertEquals(1, grid.getAdapter().getCount());

		app.current = memos;
		ListView list = (ListView) memos.findViewById(R.id.lv_memo);
		// Swiping the category row's menu deletes the category together with the memo still in it,
		// so both tables end empty.
		app.swipeMenu(list, 0, 0);
		assertEquals(0, app.server.records("notes_category").size());
		assertEquals(0, app.server.records("notes").size());
		assertEquals(0, list.getAdapter().getCount());
	}

	/** Opens the memo list (returned) and its first category (then the current screen). */
	private Activity openCategory() throws Exception {
		Activity memos = app.start(new Intent(RuntimeEnvironment.getApplication(), ProductMemoListActivity.class));
		app.run(500);
		ListView list = (ListView) memos.findViewById(R.id.lv_memo);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(app.next(1000) instanceof ProductMemoDetailsActivity);
		app.run(500);
		return memos;
	}

	/** The gallery the app opened hands back a picture the person chose there. */
	private void pickFromGallery(Activity screen) throws Exception {
		// The gallery request must have been started for a result with ACTION_PICK, and its intent
		// is reused to send the answer back.
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A 16×16 PNG is written to the app's cache so the returned URI points to a real,
			// decodable image.
			Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		app.run(500);
	}

	/** A finished screen's result goes back to the screen that started it, as the system does. */
	private void back(Activity from, Activity to) throws InterruptedException {
		// The child must already be finishing; its result is then delivered to the parent the way
		// the system would deliver it after it closes.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		app.current = to;
		app.run(1000);
	}
}
