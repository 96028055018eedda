/*
 * Drives the supplier's product catalogue end to end through AppDriver, which signs users in,
 * starts screens, advances time with run and exposes a fake server whose records each test seeds
 * and checks. One test adds a product with a photo and categories, changes its price, sees it from
 * a buyer's account in the mall, then deletes it. Other tests cover a filtered row opening and
 * deleting the right product, the add form's validation order, and leaving the login screen the
 * catalogue opens. The helpers fill the form, feed a gallery photo, swipe a list row open and hand
 * a closed screen's result back to its caller.
 */
package com.landelin.ygtool.activity.old.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** A supplier's product catalogue: a product listed with a photo, its price changed, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class CommodityManagerActivityTest {
	/**
	 * A new driver is built for each test and stopped after it, so screens and server records do
	 * not carry over between tests.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// imKit is static on ApplicationEx and outlives a test, so it is cleared before each new
		// driver is built.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aSupplierListsAProductEditsItsPriceAndDeletesIt() throws Exception {
		// Signs in with user type 5. The same type is restored with setNowType(5) further down,
		// before the delete.
		app.signIn("13900000041", 5);
		HomeActivity home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_me_menu2).performClick();
		// next returns the screen the click started, waiting up to the given time; the cast fails
		// the test if a different screen opened.
		CommodityManagerActivity manager = (CommodityManagerActivity) app.next(3000);
		app.run(1000);

		manager.findViewById(R.id.tv_right).performClick();
		NewNewCommodityActivity add = (NewNewCommodityActivity) app.next(3000);
		app.run(1500);
		// The form is filled before the photo is picked; the edit step later changes only the
		// price on this same form layout.
		fill(add, "橡木实木地板", "199");
		pickPhoto(add);
		add.findViewById(R.id.tv_classify_one).performClick();
		// Each of the three pickers opens a list dialog, and the first entry is taken. Only the
		// first choice is followed by a pause before the next dialog opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		app.run(1000);
		add.findViewById(R.id.tv_classify_second).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		add.findViewById(R.id.tv_style).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		add.findViewById(R.id.tv_next_stop).performClick();
		app.run(2000);
		// The toast is read after run(2000), once the add request has had time to answer.
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// returnTo fails if the form has not closed itself, then delivers its result to the
		// catalogue by hand.
		returnTo(manager, add);
		app.run(1500);
		ListView list = (ListView) manager.findViewById(R.id.lv_message);
		assertEquals(1, list.getAdapter().getCount());
		// The entered "199" is shown as "199.00", and the first picks of the two category levels
		// show as one path.
		assertTrue(app.screen().contains("橡木实木地板") && app.screen().contains("199.00") && app.screen().contains("地板/实木地板/"));
		// The stored record proves the picked photo was uploaded with the product: exactly one
		// image entry.
		Map<String, Object> stored = app.server.records("goods").get(0);
		assertEquals(1, ((List<?>) stored.get("img_list")).size());

		// Row 0, menu item 0 opens the same form in edit mode for the listed product.
		swipeMenu(list, 0, 0);
		NewNewCommodityActivity edit = (NewNewCommodityActivity) app.next(3000);
		app.run(3000);
		((TextView) edit.findViewById(R.id.et_price)).setText("169");
		edit.findViewById(R.id.tv_next_stop).performClick();
		app.run(2000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		returnTo(manager, edit);
		app.run(1500);
		// The list now shows only the new price: "169.00" is present and "199.00" is gone.
		assertTrue(app.screen().contains("169.00"));
		assertFalse(app.screen().contains("199.00"));

		// signIn replaces the current user, so the seller is kept here to be restored for the
		// delete.
		UserModel seller = com.landelin.ygtool.activity.BaseActivity.getNowUser();
		app.signIn("13800000041", 1);
		home = (HomeActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_main_menu4).performClick();
		android.support.v7.widget.RecyclerView mall = (android.support.v7.widget.RecyclerView) app.next(3000)
				.findViewById(R.id.recyclerView);
		app.run(2000);
		// The mall is a RecyclerView that binds only rows on screen, so it scrolls to the last
		// position before its text is read.
		mall.scrollToPosition(mall.getAdapter().getItemCount() - 1);
		app.run(300);
		// In the mall the price carries a "￥" prefix, unlike the catalogue row.
		assertTrue(app.screen().contains("橡木实木地板") && app.screen().contains("￥169.00"));

		// The seller and type 5 are put back directly rather than through signIn. app.current is
		// pointed at the catalogue again so toasts and screen reads follow it, and the list view
		// captured earlier is reused.
		com.landelin.ygtool.activity.BaseActivity.setNowUser(seller);
		com.landelin.ygtool.activity.BaseActivity.setNowType(5);
		app.current = manager;
		// Menu item 1 of row 0 deletes the product. Both the adapter and the server must end with
		// zero goods.
		swipeMenu(list, 0, 1);
		app.run(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, app.server.records("goods").size());
	}

	@Test
	public void aSearchedRowOpensAndDeletesTheProductItShows() throws Exception {
		// The seller's id is needed to own the two products seeded on the server below.
		String seller = app.signIn("13900000043", 5).getUserid();
		// Seeded in this order, the tile is the older product.
		String tile = product(seller, "仿古地砖");
		String oak = product(seller, "橡木实木地板");
		CommodityManagerActivity manager = (CommodityManagerActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				CommodityManagerActivity.class).putExtra("data", 1));
		app.run(1500);
		manager.searchEdit.setText("仿古");// the older product, listed second before the search
		manager.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		app.run(300);
		ListView list = (ListView) manager.findViewById(R.id.lv_message);
		assertEquals(1, list.getAdapter().getCount());
		// Clicks position 0 of the filtered adapter. Before the search, position 0 held the oak
		// product.
		list.performItemClick(null, 0, 0);
		Intent info = shadowOf(manager).getNextStartedActivity();
		assertEquals(CommodityInfoActivity.class.getName(), info.getComponent().getClassName());
		// The started info screen must carry the tile's id, so the click maps to the filtered
		// row's product, not to the unfiltered list's first row.
		assertEquals(tile, info.getSerializableExtra("data"));

		swipeMenu(list, 0, 1);
		app.run(1500);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting from the filtered list removes only the tile; the single record left must be
		// the oak product, with ids compared as text.
		assertEquals(1, app.server.records("goods").size());
		assertEquals(oak, server.RecordStore.text(app.server.records("goods").get(0).get("id")));
	}

	/**
	 * Seeds a goods record straight on the fake server, bypassing the form, and returns the id the
	 * server assigned. Price, stock, set, category and a single image are fixed for every product
	 * it makes.
	 */
	private String product(String seller, String name) {
		Map<String, Object> g = new java.util.HashMap<>();
		g.put("userid", seller);
		g.put("name", name);
		g.put("price", "99.00");
		g.put("stock", "100");
		g.put("sets_id", "1");
		g.put("category_id", "11");
		g.put("img_list", java.util.Arrays.asList("{server}/files/advert-1.png"));
		return (String) app.server.put("goods", g).get("id");
	}

	@Test
	public void aProductWithoutAPhotoANameOrAPriceIsNotSent() throws Exception {
		app.signIn("13900000042", 5);
		NewNewCommodityActivity add = (NewNewCommodityActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				NewNewCommodityActivity.class));
		app.run(1500);
		add.findViewById(R.id.tv_next_stop).performClick();
		assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
		pickPhoto(add);
		fill(add, "", "199");
		add.findViewById(R.id.tv_next_stop).performClick();
		assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
		// A price of "0" is refused just like an empty name, with its own toast.
		fill(add, "仿古地砖", "0");
		add.findViewById(R.id.tv_next_stop).performClick();
		assertEquals("请检查单价", ShadowToast.getTextOfLatestToast());
		fill(add, "仿古地砖", "65");
		add.findViewById(R.id.tv_next_stop).performClick();
		assertEquals("请选择一级分类", ShadowToast.getTextOfLatestToast());
		app.run(500);
		// After all four refusals the server has never received an add-goods call.
		assertFalse(app.server.calls().contains("material/addgoods"));
	}

	@Test
	public void leavingTheLoginThatTheCatalogueAsksForClosesIt() throws Exception {
		// No one is signed in, so opening the catalogue starts the login screen first.
		CommodityManagerActivity manager = (CommodityManagerActivity) app.start(new Intent(RuntimeEnvironment.getApplication(),
				CommodityManagerActivity.class).putExtra("data", 1));
		Activity login = app.next(1000);
		assertTrue(login instanceof com.landelin.ygtool.activity.login.LoginActivity);
		login.onBackPressed();
		// Backing out of login leaves its result code; delivering it to the catalogue must make
		// the catalogue finish too.
		shadowOf(manager).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertTrue(manager.isFinishing());
	}

	/**
	 * Fills every text field of the product form with fixed values. Only the name and price vary,
	 * so the tests can empty or change just those.
	 */
	private static void fill(Activity form, String name, String price) {
		((TextView) form.findViewById(R.id.et_name)).setText(name);
		((TextView) form.findViewById(R.id.et_brand)).setText("大自然");
		((TextView) form.findViewById(R.id.et_model)).setText("1210×165");
		((TextView) form.findViewById(R.id.et_price)).setText(price);
		((TextView) form.findViewById(R.id.et_label)).setText("实木");
		((TextView) form.findViewById(R.id.et_description)).setText("三层实木，耐磨");
		((TextView) form.findViewById(R.id.tv_inventory)).setText("50");
	}

	/** Picks a photo from the album, as the gallery hands one back. */
	private void pickPhoto(Activity form) throws Exception {
		// The add-photo button opens a chooser dialog; its album entry must start an ACTION_PICK
		// intent.
		form.findViewById(R.id.iv_img_material_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.select_album).performClick();
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// A real 64x64 PNG is written to a temp file, so the form receives a file it can decode
		// and upload.
		File photo = File.createTempFile("floor", ".png");
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff8b5a2b);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The picked file's Uri comes back as if the gallery returned it with RESULT_OK.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		app.run(300);
	}

	/** Drags a row to the left until its swipe menu shows, then taps the menu's item. */
	private void swipeMenu(ListView list, int row, int item) throws InterruptedException {
		// getChildAt counts only laid-out rows, so the adapter position is shifted by the first
		// visible position.
		View rowView = list.getChildAt(row - list.getFirstVisiblePosition());
		float y = rowView.getTop() + rowView.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px from the right edge and moves left 20 px per event, each 10 ms
		// later. For a width of 320 the moves run from x=290 down to x=30 in 14 steps, and the
		// finger lifts at x=10.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
		for (int x = list.getWidth() - 30; x > 10; x -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
		app.run(500);
		// The row view's second child is taken as the opened menu, and its child at the given
		// index is clicked.
		ViewGroup menu = (ViewGroup) ((ViewGroup) rowView).getChildAt(1);
		menu.getChildAt(item).performClick();
	}

	/** The child closed: its result goes to the screen that started it, which shows again. */
	private void returnTo(Activity caller, Activity child) throws InterruptedException {
		// The message names the screen that failed to close itself.
		assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
		shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		// Later screen reads and toasts go to the caller again.
		app.current = caller;
		app.run(300);
	}
}
