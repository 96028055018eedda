/*
 * Drives the materials mall that a buyer opens from home, using AppDriver and goods seeded on its
 * fake server. One test browses a class, then searches by key and checks the search history kept
 * in the local SearchDao. The other checks that an empty key is refused without a request, and
 * that repeating a key searches twice but keeps one history entry. The helpers seed a goods
 * record, count shown goods and collect the texts of a view group.
 */
package com.landelin.ygtool.activity.old.commodity;

import static com.landelin.ygtool.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.db.dao.SearchDao;
import com.landelin.ygtool.db.model.SearchRecord;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The materials mall an owner opens from home: goods by class, search by key and its history. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsStoreActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// ApplicationEx.imKit is static, so it is cleared before each new driver is built.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void anOwnerListsGoodsByClassAndFindsThemByKey() throws Exception {
		String seller = (String) app.server.addUser("13900000001", "123456", "5").get("userid");
		// Three goods are seeded: two share set "1", and the third has set "2".
		goods(seller, "橡木实木地板", "199.00", "1", "11");
		goods(seller, "强化复合地板", "89.00", "1", "12");
		goods(seller, "仿古地砖", "65.00", "2", "21");
		app.signIn("13800000001", 1);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);

		app.visibleFragment().getView().findViewById(R.id.ll_main_menu4).performClick();
		MaterialsStoreActivity store = (MaterialsStoreActivity) app.next(3000);
		app.run(2000);
		RecyclerView list = (RecyclerView) store.findViewById(R.id.recyclerView);
		// The mall adapter is expected to hold seven items, written as 4 + 3; the 3 matches the
		// three goods seeded above.
		assertEquals(4 + 3, list.getAdapter().getItemCount());

		// Clicking the "地板" entry opens the display screen filtered to that class, which shows the
		// two set "1" goods and not the tile.
		click(list, "地板");
		assertTrue(app.next(3000) instanceof MaterialsDisplayActivity);
		app.run(2000);
		assertEquals(2, goodsShown());
		assertTrue(app.screen().contains("橡木实木地板") && !app.screen().contains("仿古地砖"));

		// The class screen stays open; app.current is pointed back at the store so the next click
		// and next() start from it.
		app.current = store;
		store.findViewById(R.id.et_title_search).performClick();
		MaterialsDisplayActivity search = (MaterialsDisplayActivity) app.next(3000);
		app.run(1000);
		EditText key = (EditText) search.findViewById(R.id.et_search);
		key.requestFocus();
		key.setText("橡木");
		// The key is submitted with an Enter key press on the focused field.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		app.run(2000);
		// Only the oak floor matches the key "橡木" among the three goods.
		assertEquals(1, goodsShown());
		assertTrue(app.screen().contains("橡木实木地板"));

		// Tapping the field again shows the history row, which must hold only the key just used.
		key.performClick();
		assertEquals(Arrays.asList("橡木"), texts((ViewGroup) search.findViewById(R.id.tc_search)));
		ArrayList<SearchRecord> history = new SearchDao(search).findAll();
		// The newest history record is the last one findAll returns.
		assertEquals("橡木", history.get(history.size() - 1).getSearch());
	}

	@Test
	public void anEmptyKeyIsRefusedAndAKeyIsKeptOnce() throws Exception {
		app.signIn("13800000002", 1);
		app.start(new Intent(RuntimeEnvironment.getApplication(), MaterialsDisplayActivity.class));
		app.run(1000);
		// The display screen is started directly, so app.current is the screen itself.
		MaterialsDisplayActivity search = (MaterialsDisplayActivity) app.current;
		EditText key = (EditText) search.findViewById(R.id.et_search);
		key.requestFocus();
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		app.run(500);
		// An empty key gives a toast, and no goods search is sent.
		assertEquals("请输入关键词", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.calls().contains("material/showgoods_all"));

		// The same key is submitted twice, each time with both the down and up key events.
		for (int i = 0; i < 2; i++) {
			key.setText("瓷砖");
			search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
			app.run(1000);
		}
		// Both searches reach the server, but the key is stored once in the history.
		assertEquals(1, new SearchDao(search).findAll().size());
		assertEquals(2, Collections.frequency(app.server.calls(), "material/showgoods_all"));
	}

	private int goodsShown() {
		// Counts the goods on whichever screen app.current holds; it must be a display screen with
		// the goods recycler view.
		return ((SuperRecyclerView) app.current.findViewById(R.id.srv_recyclerview)).getAdapter().getItemCount();
	}

	/**
	 * Seeds a goods record straight on the fake server with fixed stock and one image. Set and
	 * category ids decide which class a product falls under.
	 */
	private void goods(String seller, String name, String price, String sets, String category) {
		Map<String, Object> g = new HashMap<>();
		g.put("userid", seller);
		g.put("name", name);
		g.put("price", price);
		g.put("stock", "100");
		g.put("sets_id", sets);
		g.put("category_id", category);
		g.put("img_list", Arrays.asList("{server}/files/advert-4.png"));
		app.server.put("goods", g);
	}

	/**
	 * Reads each child as a TextView, so a child of any other type makes the cast fail the test.
	 */
	private static java.util.List<String> texts(ViewGroup group) {
		java.util.List<String> out = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			out.add(((TextView) group.getChildAt(i)).getText().toString());
		}
		return out;
	}
}
