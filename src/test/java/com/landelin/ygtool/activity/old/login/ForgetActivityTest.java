/*
 * Drives the app from the home tab to the login screen, into password recovery, and back to log
 * in. Each test seeds a user on app.server, types into fields of the screen app.current points at,
 * clicks buttons and lets time pass with app.run. It then checks the latest toast, whether a
 * screen is finishing, and the rows app.server keeps. The recovery code is read back from
 * app.server after the send-code tap, so that tap and its wait must come before the code is typed.
 */
package com.landelin.ygtool.activity.old.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Recover the password from the login screen, then sign in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// imKit is a static field and so outlives a test in the same JVM; clearing it before each
		// AppDriver is built keeps one test's IM state out of the next.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aUserRecoversThePasswordAndSignsInWithTheNewOne() throws Exception {
		app.server.addUser("13700000001", "old-secret", "2");
		Activity login = openLogin();
		login.findViewById(R.id.tv_forget).performClick();
		Activity forget = app.next(1000);
		assertTrue(forget instanceof ForgetActivity);

		type(R.id.et_mobile, "13700000001");
		forget.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		// codeFor gives the code app.server issued for this phone on the send-code tap above; it
		// is read only after the wait, once that request has been handled.
		type(R.id.et_code, app.server.codeFor("13700000001"));
		type(R.id.et_password, "new-secret");
		forget.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(forget.isFinishing());

		// type looks its fields up in app.current, and et_password exists on both screens, so the
		// driver is pointed back at the login screen before anything is typed there.
		app.current = login;
		type(R.id.et_account, "13700000001");
		type(R.id.et_password, "new-secret");
		login.findViewById(R.id.tv_login).performClick();
		app.run(1500);
		assertTrue(login.isFinishing());
		assertEquals("13700000001", BaseActivity.getNowUser().getUsername());
	}

	@Test
	public void aWrongCodeKeepsThePasswordAndAnUnknownPhoneGetsNoCode() throws Exception {
		app.server.addUser("13700000002", "old-secret", "2");
		Activity login = openLogin();
		login.findViewById(R.id.tv_forget).performClick();
		Activity forget = app.next(1000);

		type(R.id.et_mobile, "13700000002");
		forget.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		String code = app.server.codeFor("13700000002");
		// Picks a code sure to differ from the issued one: if the issued code is 000000 the test
		// types 111111, otherwise it types 000000.
		type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
		type(R.id.et_password, "new-secret");
		forget.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(forget.isFinishing());
		// The stored row still holds the old password, so a rejected code changes nothing on the
		// server.
		assertEquals("old-secret", app.server.store().first("user", "username", "13700000002").get("password"));

		// The recovery screen is closed by hand and opened again from login, so the second half
		// starts with empty fields.
		forget.finish();
		app.current = login;
		login.findViewById(R.id.tv_forget).performClick();
		forget = app.next(1000);
		type(R.id.et_mobile, "13700000009");
		forget.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
		// No code was issued at all for the phone with no account, not just a toast shown.
		assertNull(app.server.codeFor("13700000009"));
	}

	/**
	 * Goes home, then to the tab behind ll_menu3, then taps tv_login on that tab's fragment; the
	 * screen that opens is returned as the login screen.
	 */
	private Activity openLogin() throws Exception {
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(500);
		home.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.tv_login).performClick();
		return app.next(1000);
	}

	/**
	 * Finds the field in app.current rather than in a given activity, so callers must keep
	 * app.current on the screen they mean; a view that is not an EditText makes the cast fail.
	 */
	private void type(int id, String text) {
		((EditText) app.current.findViewById(id)).setText(text);
	}
}
