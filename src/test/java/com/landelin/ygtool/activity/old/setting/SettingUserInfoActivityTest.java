/*
 * Tests account security: binding a new phone with a sent code, changing the login password, and
 * setting the pay password. The security helper signs in a foreman with the fixed phone, walks
 * Home, settings and the security screen, and keeps home and settings in fields for later logout
 * and back steps. Codes are read from app.server, and each wrong code is picked to differ from the
 * real one, so the refusals cannot pass by chance. The first test then logs out and proves that
 * only the new phone with the new password signs in.
 */
package com.landelin.ygtool.activity.old.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account security: the bound phone, the login password and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class SettingUserInfoActivityTest {
	/**
	 * The signed-in user's phone, where pay-password codes are sent.
	 */
	private static final String PHONE = "13800000031";
	/**
	 * The phone bound in the first test, later used to sign in.
	 */
	private static final String NEW_PHONE = "13800000032";
	private AppDriver app;
	/**
	 * Set by security() so the logout can return its result to Home.
	 */
	private Activity home;
	/**
	 * Set by security(); the logout button lives on this screen.
	 */
	private Activity setting;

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
	public void theBoundPhoneAndANewPasswordSignInAndTheOldPasswordFails() throws Exception {
		Activity security = security();
		security.findViewById(R.id.ll_setting_phone).performClick();
		Activity bind = app.next(1000);
		type(bind, R.id.et_phone, NEW_PHONE);
		// cd_btn asks the server to send a code to the typed phone.
		bind.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		String code = app.server.codeFor(NEW_PHONE);
		// Chooses a code certain to differ from the one issued.
		type(bind, R.id.et_code, code.equals("1234") ? "4321" : "1234");
		bind.findViewById(R.id.btn_ok).performClick();
		app.run(1500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(bind.isFinishing());
		type(bind, R.id.et_code, code);
		bind.findViewById(R.id.btn_ok).performClick();
		app.run(1500);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertTrue(bind.isFinishing());
		app.current = security;
		security.findViewById(R.id.ll_setting_pwd).performClick();
		Activity reset = app.next(1000);
		// The old password is the one the signed-in user was created with, as the last check in
		// the next test confirms.
		type(reset, R.id.et_old, "123456");
		type(reset, R.id.et_new, "new-pass-8");
		reset.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(reset.isFinishing());

		// Logging out from settings, once confirmed, clears the current user.
		setting.findViewById(R.id.tv_account_out).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(300);
		assertNull(BaseActivity.getNowUser());
		// Settings' result goes to Home by hand, which then opens the login screen.
		shadowOf(home).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
		app.current = home;
		Activity login = app.next(1000);
		assertTrue(login instanceof LoginActivity);

		// The old password is refused in a dialog and leaves no one signed in.
		type(login, R.id.et_account, NEW_PHONE);
		type(login, R.id.et_password, "123456");
		login.findViewById(R.id.tv_login).performClick();
		app.run(1500);
		assertEquals("密码错误，找回或重置密码", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertNull(BaseActivity.getNowUser());
		// The new password with the newly bound phone signs in and closes login.
		type(login, R.id.et_password, "new-pass-8");
		login.findViewById(R.id.tv_login).performClick();
		app.run(2000);
		assertTrue(login.isFinishing());
		assertEquals(NEW_PHONE, BaseActivity.getNowUser().getUsername());
	}

	@Test
	public void payPasswordNeedsTheSentCodeAndMatchingEntriesAndAWrongOldPasswordIsRefused() throws Exception {
		Activity security = security();
		security.findViewById(R.id.ll_pay_password).performClick();
		Activity pay = app.next(1000);
		// Mismatched entries are refused before the code is checked, and the new pay field is
		// cleared.
		type(pay, R.id.et_code, "000000");
		type(pay, R.id.et_new_pay, "246810");
		type(pay, R.id.et_confirm_pay, "246811");
		pay.findViewById(R.id.tv_ok).performClick();
		assertEquals("两次输入不相同请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) pay.findViewById(R.id.et_new_pay)).getText().toString());

		pay.findViewById(R.id.cd_btn).performClick();
		app.run(1000);
		String code = app.server.codeFor(PHONE);
		// A wrong code that cannot equal the issued one.
		String wrong = code.equals("000000") ? "111111" : "000000";
		// Tries the wrong code and then the right one with the same entries, so only the code
		// differs between the two attempts.
		for (String entered : new String[]{wrong, code}) {
			type(pay, R.id.et_code, entered);
			type(pay, R.id.et_new_pay, "246810");
			type(pay, R.id.et_confirm_pay, "246810");
			pay.findViewById(R.id.tv_ok).performClick();
			app.run(1500);
		}
		// showedToast finds the earlier refusal even though a later toast replaced it.
		assertTrue(ShadowToast.showedToast("验证码错误"));
		assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
		// The only user record now holds the new pay password.
		assertEquals("246810", app.server.records("user").get(0).get("pay_password"));

		app.current = security;
		security.findViewById(R.id.ll_setting_pwd).performClick();
		Activity reset = app.next(1000);
		// Five characters fail the local 6-16 length rule, with no request.
		type(reset, R.id.et_old, "12345");
		type(reset, R.id.et_new, "new-pass-8");
		reset.findViewById(R.id.tv_ok).performClick();
		assertEquals("密码由6-16位字符组成", ShadowToast.getTextOfLatestToast());
		// A well-formed but wrong old password is refused by the server and the screen stays open.
		type(reset, R.id.et_old, "654321");
		reset.findViewById(R.id.tv_ok).performClick();
		app.run(1500);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(reset.isFinishing());
		// The stored login password is unchanged.
		assertEquals("123456", app.server.records("user").get(0).get("password"));
	}

	/** Signed in, Home's me tab, the setting icon, then 账户安全. */
	private Activity security() throws Exception {
		app.signIn(PHONE, BaseActivity.USER_TYPE_FOREMAN);
		home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		home.findViewById(R.id.ll_menu3).performClick();
		// The setting icon is clicked right after the tab switch, with no run between them.
		home.findViewById(R.id.iv_setting).performClick();
		setting = app.next(1000);
		setting.findViewById(R.id.ll_account_security).performClick();
		return app.next(1000);
	}

	/**
	 * Replaces the text of the field with this id on the given screen.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
