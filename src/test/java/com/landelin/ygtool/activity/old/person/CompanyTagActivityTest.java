/*
 * Checks under Robolectric that a tag typed on the add screen for company category "1" is offered
 * again the next time that screen opens, and that 确定 saves the chosen tags into the company
 * record. CompanyTagActivity starts with empty tags and hasCompanyData set. The child screen is
 * finished and its result handed back by hand before the next step.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.CompanyTagModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A tag typed for a company category is offered again for that category; the tags are saved. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTagActivityTest {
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
	public void aNewTagIsOfferedForItsCategoryAndTheTagsAreSaved() throws Exception {
		String id = app.signIn("13800000520", BaseActivity.USER_TYPE_COMPANY).getUserid();
		HashMap<String, String> data = new HashMap<>();
		data.put("hasCompanyData", "1");
		data.put("category_id", "1");
		data.put("tags", "");
		Activity tags = app.start(new Intent(RuntimeEnvironment.getApplication(), CompanyTagActivity.class)
				.putExtra("data", data));
		tags.findViewById(R.id.ll_add).performClick();
		Activity add = app.next(3000);
		app.run(1000);
		EditText word = (EditText) add.findViewById(R.id.ed_input);
		word.setText("防水");
		// The keyboard's Done action submits the word, and it must close the add screen.
		word.onEditorAction(EditorInfo.IME_ACTION_DONE);
		app.run(1000);
		assertTrue(add.isFinishing());
		// The add screen's result is delivered to CompanyTagActivity by hand, since the test
		// runner does not pass it back on its own.
		shadowOf(tags).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		app.current = tags;

		tags.findViewById(R.id.ll_add).performClick();
		Activity again = app.next(3000);
		app.run(1500);
		ListView offered = (ListView) again.findViewById(R.id.lv_list);
		// Exactly one suggestion for category "1": the word typed a moment ago.
		assertEquals(1, offered.getAdapter().getCount());
		assertEquals("防水", ((CompanyTagModel) offered.getAdapter().getItem(0)).getWord());
		again.finish();

		app.current = tags;
		tags.findViewById(R.id.tv_right).performClick();// 确定
		app.run(1500);
		assertTrue(tags.isFinishing());
		// Starting from the empty tags passed in, the company record's tags field must now hold
		// just the one word.
		assertEquals("防水", app.server.store().first("company", "userid", id).get("tags"));
	}
}
