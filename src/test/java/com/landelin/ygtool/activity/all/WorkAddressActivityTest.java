/*
 * Covers the designer's site address book. A contact is added from the book, listed, and deleted
 * from the row's swipe menu; a seeded contact is edited by tapping it; and a blank name is
 * refused. Contacts live in the server's work_address records, so each step is checked both there
 * and in the list rows. openBook enters the book from Home's fourth main menu. back() hands a
 * finished editor's result to the book and makes it current, and the book reloads.
 */
package com.landelin.ygtool.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The site address book: 通讯录 on the designer's home. */
@RunWith(RobolectricTestRunner.class)
public class WorkAddressActivityTest {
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
	public void aDesignerAddsASiteContactSeesItListedAndDeletesIt() throws Exception {
		UserModel user = app.signIn("13800000041", BaseActivity.USER_TYPE_DESIGNER);
		Activity book = openBook();

		book.findViewById(R.id.tv_right).performClick();
		Activity edit = app.next(1000);
		assertTrue(edit instanceof EditAddressListActivity);
		((EditText) edit.findViewById(R.id.et_name)).setText("王师傅");
		((EditText) edit.findViewById(R.id.et_phone)).setText("13700000000");
		// Save is the right title button. The record it creates carries the signed-in user's id
		// and type "1".
		edit.findViewById(R.id.tv_right).performClick();
		app.run(1000);
		back(edit, book);

		// This is the only record in the table, so the first one is the new contact.
		Map<String, Object> contact = app.server.records("work_address").get(0);
		assertEquals(user.getUserid(), contact.get("user_id"));
		assertEquals("1", contact.get("type"));
		ListView list = (ListView) book.findViewById(R.id.lv_content);
		// getChildAt reads rows that are already laid out, so row 0 is the first contact shown
		// after the reload wait.
		assertEquals("王师傅", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
		assertEquals("13700000000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());

		// The first row's swipe action deletes the contact straight away, with no editor opened,
		// and both the server and the list drop to zero.
		app.swipeMenu(list, 0, 0);
		assertEquals(0, app.server.records("work_address").size());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tappingAContactEditsItAndABlankNameOnlyToasts() throws Exception {
		UserModel user = app.signIn("13800000042", BaseActivity.USER_TYPE_DESIGNER);
		// The contact is seeded straight into the server, so the book can be opened directly with
		// "1" as its data extra, without going through Home.
		Map<String, Object> seeded = new HashMap<>();
		seeded.put("user_id", user.getUserid());
		seeded.put("type", "1");
		seeded.put("name", "李工");
		seeded.put("telephone", "13900000001");
		seeded.put("image", "");
		app.server.put("work_address", seeded);
		Activity book = app.start(new Intent(RuntimeEnvironment.getApplication(), WorkAddressActivity.class).putExtra("data", "1"));
		app.run(500);
		ListView list = (ListView) book.findViewById(R.id.lv_content);
		// Tapping a row opens the editor, already filled from that contact.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity edit = app.next(1000);
		EditText name = (EditText) edit.findViewById(R.id.et_name);
		assertEquals("李工", name.getText().toString());

		// A name of spaces only counts as blank: a toast shows, and no save request reaches the
		// server.
		name.setText("  ");
		edit.findViewById(R.id.tv_right).performClick();
		assertEquals("请填写联系人信息", ShadowToast.getTextOfLatestToast());
		assertFalse(app.server.calls().contains("Material/add_address_list"));

		name.setText("李工长");
		((EditText) edit.findViewById(R.id.et_phone)).setText("13900000002");
		edit.findViewById(R.id.tv_right).performClick();
		app.run(1000);
		back(edit, book);
		// The edit updates the same record instead of adding a second one.
		assertEquals(1, app.server.records("work_address").size());
		assertEquals("13900000002", app.server.records("work_address").get(0).get("telephone"));
		assertEquals("李工长", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
	}

	private Activity openBook() throws Exception {
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.visibleFragment().getView().findViewById(R.id.ll_main_menu4).performClick();
		Activity book = app.next(1000);
		assertTrue(book instanceof WorkAddressActivity);
		app.run(500);
		return book;
	}

	/** A finished screen's result goes back to the screen that started it, as the system does. */
	private void back(Activity from, Activity to) throws InterruptedException {
		// The editor must already have finished; a save that left it open fails here, before any
		// result is passed on.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		app.current = to;
		app.run(1000);
	}
}
