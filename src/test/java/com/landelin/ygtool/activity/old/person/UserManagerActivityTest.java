/*
 * Drives the app's staff and child-account screens end to end through AppDriver, clicking real
 * views and reading back what app.server stored. Each test signs in a company user, opens Home,
 * and follows taps into the next screen with app.next. Because finished screens do not hand
 * results back on their own here, the tests feed each result to the caller with receiveResult and
 * point app.current back at it before they check its list. Assertions check both the visible list
 * or toast and the server's records, so a change to either side shows up.
 */
package com.landelin.ygtool.activity.old.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** A company's staff (a foreman asked to join, listed, unbound) and child accounts. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerActivityTest {
	/**
	 * A fresh driver per test; tearDown stops it so no screen or server state leaks into the next
	 * test.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// imKit is static, so it is cleared before each test to keep a value set by an earlier
		// test from carrying over.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aCompanyAsksAForemanToJoinListsHimAndUnbindsHim() throws Exception {
		String company = app.signIn("13800000800", BaseActivity.USER_TYPE_COMPANY).getUserid();
		// The foreman exists only on the server side; the company never signs in as him, and his
		// userid is kept to check the notice and list rows.
		String foreman = (String) app.server.addUser("13800000801", "123456", "2").get("userid");
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		// ll_main_menu2 on Home opens the staff list.
		app.current.findViewById(R.id.ll_main_menu2).performClick();// 员工管理
		Activity staff = app.next(3000);
		app.run(1000);
		// im_right on the staff list opens the add-staff search screen.
		staff.findViewById(R.id.im_right).performClick();
		Activity add = app.next(3000);
		((EditText) add.findViewById(R.id.et_phone)).setText("13800000801");
		add.findViewById(R.id.btn_search).performClick();
		app.run(1500);
		// A found user is shown in a dialog whose bind button sends the request.
		AlertDialog found = (AlertDialog) ShadowDialog.getLatestDialog();
		found.findViewById(R.id.btn_bind).performClick();
		app.run(1000);
		// Binding does not add the foreman at once; it only leaves a notice addressed to him,
		// found by receive_id.
		Map<String, Object> notice = app.server.store().first("notice", "receive_id", foreman);
		assertTrue(((String) notice.get("data")).contains("bangding"));

		// Writing the bind record directly plays the foreman's acceptance, which the company's
		// screens cannot do.
		Map<String, Object> bind = new HashMap<>();// the foreman accepts in his notices
		bind.put("company_id", company);
		bind.put("userid", foreman);
		app.server.put("bind", bind);
		add.finish();
		// The staff list reloads only when it gets a result back, so the add screen's close is
		// delivered by hand; RESULT_CANCELED is enough to trigger it.
		shadowOf(staff).receiveResult(add.getIntent(), Activity.RESULT_CANCELED, null);
		app.current = staff;
		app.run(1500);
		ListView list = (ListView) staff.findViewById(R.id.lv_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(foreman, ((UserModel) list.getAdapter().getItem(0)).getUserid());

		// a second foreman: unbinding the second row leaves the first, on the same tab
		Map<String, Object> second = new HashMap<>();
		second.put("company_id", company);
		second.put("userid", app.server.addUser("13800000802", "123456", "2").get("userid"));
		app.server.put("bind", second);
		((UserManagerActivity) staff).onRefresh();
		app.run(1500);
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is remembered so the check after unbinding row 1 proves the right row went.
		String kept = ((UserModel) list.getAdapter().getItem(0)).getUserid();
		// A long click on position 1 opens the unbind confirmation for the second foreman.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		((UserManagerActivity) staff).onRefresh();
		app.run(1500);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(kept, ((UserModel) list.getAdapter().getItem(0)).getUserid());

		// Unbinding the last row: the list empties without a refresh and no bind record is left on
		// the server.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, app.server.records("bind").size());
	}

	@Test
	public void addingStaffRefusesOneselfAnUnknownPhoneAndAnotherRole() throws Exception {
		app.signIn("13800000820", BaseActivity.USER_TYPE_COMPANY);
		// A user of role "3", which the search must refuse as not a foreman.
		app.server.addUser("13800000821", "123456", "3");
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.ll_main_menu2).performClick();
		app.next(3000);
		app.run(1000);
		app.current.findViewById(R.id.im_right).performClick();// 添加项目经理
		Activity add = app.next(3000);
		EditText phone = (EditText) add.findViewById(R.id.et_phone);
		// With the phone field empty the search refuses at once, before any request, so no run is
		// needed.
		add.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// The signed-in company's own phone is caught locally, also without a request.
		phone.setText("13800000820");
		add.findViewById(R.id.btn_search).performClick();
		assertEquals("您不能添加自己", ShadowToast.getTextOfLatestToast());
		// An unknown phone needs a server round trip, hence the run before reading the toast.
		phone.setText("13800000829");
		add.findViewById(R.id.btn_search).performClick();
		app.run(1500);
		assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
		phone.setText("13800000821");
		add.findViewById(R.id.btn_search).performClick();
		app.run(1500);
		assertEquals("该用户不是项目经理", ShadowToast.getTextOfLatestToast());
		// None of the refused searches may have sent a bind notice.
		assertEquals(0, app.server.records("notice").size());
	}

	@Test
	public void aChildAccountNeedsANameMatchingPasswordsAndANewNameAndCanBeChangedAndDeleted() throws Exception {
		app.signIn("13800000830", BaseActivity.USER_TYPE_COMPANY);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		// ll_menu3 switches Home to the me tab, where the child-account row lives.
		app.current.findViewById(R.id.ll_menu3).performClick();
		app.run(500);
		app.current.findViewById(R.id.ll_child_account).performClick();
		Activity accounts = app.next(3000);
		app.run(1000);
		accounts.findViewById(R.id.im_right).performClick();
		Activity add = app.next(3000);
		// tv_right is the add action; with every field empty it stops on the missing name.
		add.findViewById(R.id.tv_right).performClick();// 添加
		assertEquals("请输入子账号", ShadowToast.getTextOfLatestToast());
		// Mismatched passwords are refused first, even though the name is already taken.
		fill(add, "13800000830", "111111", "222222");
		add.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// With matching passwords the server rejects the company's own phone as a name that
		// already exists.
		fill(add, "13800000830", "111111", "111111");
		add.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		assertEquals("该账号已存在", ShadowToast.getTextOfLatestToast());
		fill(add, "lao01", "111111", "111111");
		add.findViewById(R.id.tv_right).performClick();
		app.run(1500);
		// Only a new name succeeds, and the add screen finishes itself.
		assertTrue(add.isFinishing());
		// The add screen's own result code is passed on, so the list sees the same result the app
		// would.
		shadowOf(accounts).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
		app.current = accounts;
		app.run(1500);
		ListView list = (ListView) accounts.findViewById(R.id.lv_list);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(app.screen().contains("lao01"));
		Map<String, Object> child = app.server.store().first("user", "username", "lao01");
		// A child account is its own user record whose childId differs from its userid.
		assertTrue(!child.get("childId").equals(child.get("userid")));

		// A tap on the row opens the edit screen with the current name filled in.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity edit = app.next(3000);
		assertEquals("lao01", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
		fill(edit, "lao02", "333333", "333333");
		edit.findViewById(R.id.tv_right).performClick();// 完成
		app.run(1500);
		assertTrue(edit.isFinishing());
		// Editing renames the same record in place: the old name is gone, the new password is
		// stored, and the user table still holds only the company and the child.
		assertEquals(null, app.server.store().first("user", "username", "lao01"));
		assertEquals("333333", app.server.store().first("user", "username", "lao02").get("password"));
		assertEquals(2, app.server.records("user").size());

		// The edit screen is left open, so app.current is pointed back at the list before the long
		// click.
		app.current = accounts;
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(1500);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(null, app.server.store().first("user", "username", "lao02"));
	}

	/**
	 * Fills the name and both password fields that the add and edit screens share.
	 */
	private static void fill(Activity screen, String name, String password, String again) {
		((EditText) screen.findViewById(R.id.et_name)).setText(name);
		((EditText) screen.findViewById(R.id.et_password)).setText(password);
		((EditText) screen.findViewById(R.id.et_password_re)).setText(again);
	}
}
