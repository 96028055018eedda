/*
 * Exercises sign-in and registration through the me tab, with AppDriver's fake server holding the
 * users. Tests either launch the app from the start, through the guide and a role dialog, or start
 * HomeActivity as a visitor. They open the login screen with openLogin, type into app.current's
 * fields, and check the server's user records, the home screen's texts and the current user and
 * type kept by BaseActivity. A finished screen does not report back to its parent by itself here,
 * so back() passes each result up, innermost screen first.
 */
package com.landelin.ygtool.activity.login;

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
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.activity.foreman.DesignerHomeFragment;
import com.landelin.ygtool.activity.old.login.ForgetActivity;
import com.landelin.ygtool.activity.old.login.RegisterActivity;
import com.landelin.ygtool.business.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign in and register, from the me tab's login row. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * Made for each test in setUp and stopped in tearDown, so users added to the server stay
	 * within one test.
	 */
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
	public void aNewUserRegistersWithTheIssuedCodeAndIsSignedIn() throws Exception {
		// A full launch goes through the guide; the role dialog then appears over home, and the
		// role tapped in it is what the checks at the end tie to user type "2".
		app.launch();
		app.next(15000);
		app.finishGuide();
		Activity home = app.next(5000);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_foreman).performClick();
		Activity login = openLogin(home);
		login.findViewById(R.id.tv_register).performClick();
		Activity register = app.next(1000);
		assertTrue(register instanceof RegisterActivity);

		type(R.id.et_mobile, "13900000001");
		register.findViewById(R.id.cd_btn).performClick();
		app.run(500);
		// The code is read from the fake server for this phone number, which works only because
		// the code button above asked the server to issue one.
		type(R.id.et_code, app.server.codeFor("13900000001"));
		type(R.id.et_password, "secret1");
		register.findViewById(R.id.tv_register_and_login).performClick();
		app.run(1500);
		// Register returns to login and login returns to home, so the results are passed on in
		// that order.
		back(register, login);
		back(login, home);

		Map<String, Object> user = app.server.store().first("user", "username", "13900000001");
		assertEquals("2", user.get("type"));
		assertEquals("secret1", user.get("password"));
		assertEquals("13900000001", text(R.id.tv_name));
		// The role picked before registering is the type now in use.
		assertEquals(BaseActivity.USER_TYPE_FOREMAN, BaseActivity.getNowType());
	}

	@Test
	public void aUserSignsInAndSeesTheirNameAndTheirRolesHome() throws Exception {
		app.server.addUser("13900000002", "secret2", "3");
		Activity home = homeAsVisitor();
		Activity login = openLogin(home);
		type(R.id.et_account, "13900000002");
		type(R.id.et_password, "secret2");
		login.findViewById(R.id.tv_login).performClick();
		app.run(1500);
		back(login, home);

		assertEquals("13900000002", text(R.id.tv_name));
		assertEquals("ID:13900000002", text(R.id.tv_mobile));
		// the user is cached without the password
		byte[] cached = java.nio.file.Files.readAllBytes(new java.io.File(
				RuntimeEnvironment.getApplication().getFilesDir(), "cache_store/key_userinfo").toPath());
		assertFalse(new String(cached, "ISO-8859-1").contains("secret2"));
		home.findViewById(R.id.ll_menu1).performClick();
		// The first menu shows the home fragment of the signed-in user's role, which is a user of
		// type "3" here.
		assertTrue(app.visibleFragment() instanceof DesignerHomeFragment);
		// later requests are signed by the signed-in user
		app.run(1000);
		// The advert request sent after sign-in carries the current user's child id as self_id.
		assertEquals(BaseActivity.getNowUser().getChildId(), app.server.lastRequest("user/index_advert").get("self_id"));
	}

	@Test
	public void anEmptyPhoneOnlyToastsAndAWrongPasswordOffersRecovery() throws Exception {
		app.server.addUser("13900000003", "secret3", "2");
		Activity login = openLogin(homeAsVisitor());
		// The number of requests so far, so the empty-phone attempt can be shown to send none.
		int calls = app.server.calls().size();
		type(R.id.et_password, "secret3");
		login.findViewById(R.id.tv_login).performClick();
		app.run(500);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		assertEquals(calls, app.server.calls().size());

		type(R.id.et_account, "13900000003");
		type(R.id.et_password, "wrong");
		login.findViewById(R.id.tv_login).performClick();
		app.run(1500);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// A wrong password keeps no one signed in and offers recovery in a dialog instead of a
		// toast.
		assertEquals("密码错误，找回或重置密码", shadowOf(dialog).getMessage().toString());
		assertNull(BaseActivity.getNowUser());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(app.next(1000) instanceof ForgetActivity);
		// Opening recovery leaves the login screen open underneath.
		assertFalse(login.isFinishing());
	}

	private Activity homeAsVisitor() throws Exception {
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(500);
		return home;
	}

	/** The me tab's login row, as a visitor taps it. */
	private Activity openLogin(Activity home) throws Exception {
		// The third menu is the me tab, whose login row is shown only to a visitor.
		home.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.tv_login).performClick();
		Activity login = app.next(1000);
		assertTrue(login instanceof LoginActivity);
		return login;
	}

	/**
	 * Types into the current screen, so app.current must already point at the screen that owns the
	 * field.
	 */
	private void type(int id, String text) {
		((EditText) app.current.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) app.current.findViewById(id)).getText().toString();
	}

	/** A finished screen's result goes back to the screen that started it, as the system does. */
	private void back(Activity from, Activity to) throws InterruptedException {
		// The child must be finishing; its result code and data are delivered to the parent, and
		// the parent becomes current.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		app.current = to;
		app.run(500);
	}
}
