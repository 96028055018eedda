/*
 * Checks three ways a session ends: the logout button on Home's third tab, the account-out action
 * in Settings, and a second login of the same account sent straight over HTTP to the driver's
 * server. After each one the current user must be null, and the tab shown and the next screen must
 * match the path taken. confirm() checks the shared logout dialog and accepts it. signInElsewhere
 * posts the login form from outside the app.
 */
package com.landelin.ygtool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.foreman.ForemanFragment;
import com.landelin.ygtool.activity.login.LoginActivity;
import com.landelin.ygtool.activity.old.person.MeFragment;
import com.landelin.ygtool.activity.old.setting.SettingActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.openim.LoginSampleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sign out: from Home, from the settings, and when the account signs in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		// The static IM kit field is reset before the driver is built, so the IM kit check after
		// logout starts from null.
		ApplicationEx.imKit = null;
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aSignedInUserSignsOutOnHomeAndSeesTheVisitorsHome() throws Exception {
		app.signIn("13600000001", BaseActivity.USER_TYPE_DESIGNER);
		Activity home = home();
		home.findViewById(R.id.ll_menu3).performClick();
		home.findViewById(R.id.tv_logout).performClick();
		confirm();

		// Confirming clears both the user and the IM kit. Home then falls back to the
		// ForemanFragment tab and hides the logout button.
		assertNull(BaseActivity.getNowUser());
		assertNull(LoginSampleHelper.getInstance().getIMKit());
		assertTrue(app.visibleFragment() instanceof ForemanFragment);
		assertEquals(View.GONE, home.findViewById(R.id.tv_logout).getVisibility());
		home.findViewById(R.id.ll_menu3).performClick();
		assertEquals(View.VISIBLE, app.visibleFragment().getView().findViewById(R.id.tv_login).getVisibility());
		home.findViewById(R.id.ll_menu1).performClick();
		app.run(1000);
		// Going back to the first tab reloads its adverts, and with nobody signed in the request
		// must carry self_id "0".
		assertEquals("0", app.server.lastRequest("user/index_advert").get("self_id"));
	}

	@Test
	public void signingOutInTheSettingsFromTheMeTabOffersTheLoginScreen() throws Exception {
		app.signIn("13600000002", BaseActivity.USER_TYPE_FOREMAN);
		Activity home = home();
		home.findViewById(R.id.ll_menu3).performClick();
		home.findViewById(R.id.iv_setting).performClick();
		Activity setting = app.next(1000);
		assertTrue(setting instanceof SettingActivity);
		setting.findViewById(R.id.tv_account_out).performClick();
		confirm();

		assertTrue(setting.isFinishing());
		// Settings finishes with a result. Only its code is passed back, with no data intent, and
		// Home becomes current again so the Me tab can handle the result and open the login
		// screen.
		shadowOf(home).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
		app.current = home;
		assertNull(BaseActivity.getNowUser());
		assertTrue(app.visibleFragment() instanceof MeFragment);
		assertTrue(app.next(1000) instanceof LoginActivity);
	}

	@Test
	public void signingInElsewhereSignsThisDeviceOut() throws Exception {
		// The account is created on the server only, then signed in through the app's own login
		// screen.
		app.server.addUser("13600000003", "secret", "2");
		Activity home = home();
		home.findViewById(R.id.ll_menu3).performClick();
		app.visibleFragment().getView().findViewById(R.id.tv_login).performClick();
		Activity login = app.next(1000);
		((EditText) login.findViewById(R.id.et_account)).setText("13600000003");
		((EditText) login.findViewById(R.id.et_password)).setText("secret");
		login.findViewById(R.id.tv_login).performClick();
		app.run(1500);
		assertEquals("13600000003", BaseActivity.getNowUser().getUsername());

		app.current = home;
		// The same account logs in again from outside the app. Switching tabs afterwards must show
		// the signed-in-elsewhere toast, clear the user and start Home again.
		signInElsewhere("13600000003", "secret");
		home.findViewById(R.id.ll_menu1).performClick();
		home.findViewById(R.id.ll_menu3).performClick();
		app.run(1000);
		assertEquals("您已在另一个地方登录，请重新登录", ShadowToast.getTextOfLatestToast());
		assertNull(BaseActivity.getNowUser());
		assertTrue(app.next(1000) instanceof HomeActivity);
	}

	private Activity home() throws Exception {
		Activity home = app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		return home;
	}

	private void confirm() throws InterruptedException {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Both logout paths share this dialog text, so the message is checked on every confirm.
		assertEquals("确认退出当前账号重新登录", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(500);
	}

	/** The same account signs in on another device. */
	private void signInElsewhere(String phone, String password) throws Exception {
		// The request goes directly to the server's login route. setDoOutput turns it into a POST
		// whose body is the form. The values are not URL-encoded, so they must contain no & or =.
		HttpURLConnection c = (HttpURLConnection) new URL(app.server.url() + "/index/user/login").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("username=" + phone + "&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response code makes the request actually go out and complete before the
		// connection is dropped.
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}
}
