/*
 * Checks the rules the register screen enforces before it creates an account: the send-code
 * button's enabled state, the agreement checkbox, a matching code and a phone that is already
 * taken. Each test walks from home through login to the register screen, types into fields of
 * app.current and reads the latest toast and the user rows app.server keeps. Because the agreement
 * screen opens on top, app.current must be pointed back at the register screen before typing
 * resumes.
 */
package com.landelin.ygtool.activity.old.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules registering rests on: the code button, the agreement, the code and a taken phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// imKit is static and survives between tests in one JVM; clearing it before each AppDriver
		// keeps IM state from leaking across tests.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void theCodeNeedsElevenDigitsAndAnUnagreedAgreementOrAWrongCodeRegistersNoOne() throws Exception {
		Activity register = openRegister();
		// With seven digits the send-code button stays disabled; the same field with eleven digits
		// enables it.
		type(R.id.et_mobile, "1390000");
		assertFalse(register.findViewById(R.id.cd_btn).isEnabled());
		type(R.id.et_mobile, "13900000011");
		assertTrue(register.findViewById(R.id.cd_btn).isEnabled());
		register.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		String code = app.server.codeFor("13900000011");

		type(R.id.et_code, code);
		type(R.id.et_password, "secret");
		// This first tap leaves the agreement unagreed, as the toast that follows shows; the
		// second tap further down agrees to it.
		register.findViewById(R.id.im_check).performClick();
		register.findViewById(R.id.tv_register_and_login).performClick();
		app.run(1000);
		assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.tv_agreement).performClick();
		assertTrue(app.next(1000) instanceof AgreementActivity);
		assertTrue(app.screen().contains("使用本应用即表示您同意遵守本协议。"));
		// The agreement screen stays open on top, so the driver is pointed back at the register
		// screen before its fields are used again.
		app.current = register;

		register.findViewById(R.id.im_check).performClick();
		// A code sure to differ from the issued one: 111111 if the issued code is 000000, else
		// 000000.
		type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
		register.findViewById(R.id.tv_register_and_login).performClick();
		app.run(1500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
		// No user row exists for the phone, so a wrong code registers no one even with the
		// agreement accepted.
		assertNull(app.server.store().first("user", "username", "13900000011"));
	}

	@Test
	public void aRegisteredPhoneGetsNoCode() throws Exception {
		app.server.addUser("13900000012", "secret", "2");
		Activity register = openRegister();
		type(R.id.et_mobile, "13900000012");
		register.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		// A taken phone gets a toast and no issued code at all.
		assertNull(app.server.codeFor("13900000012"));
	}

	/**
	 * Home, the ll_menu3 tab, tv_login on its fragment, then tv_register on the login screen; the
	 * screen that opens last is returned.
	 */
	private Activity openRegister() throws Exception {
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(500);
		home.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.tv_login).performClick();
		app.next(1000).findViewById(R.id.tv_register).performClick();
		return app.next(1000);
	}

	private void type(int id, String text) {
		((EditText) app.current.findViewById(id)).setText(text);
	}
}
