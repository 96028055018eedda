/*
 * Tests the settings screen and the screens it opens: the notification switch, feedback, about,
 * and the version check. Each test signs in a foreman and reaches settings through Home's setting
 * icon with openSetting. Results are checked on screen, in the toast text, in CacheStore, and in
 * app.server's records. The version test covers three server answers in turn: no newer version, a
 * newer version whose download is refused at install, and no server at all.
 */
package com.landelin.ygtool.activity.old.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.ApplicationEx;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.activity.HomeActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.util.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Settings, notifications, feedback and about, from Home's setting icon; the settings' version check. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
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
	public void notificationsOffFeedbackSentAndAboutShown() throws Exception {
		Activity setting = openSetting();
		// The version row shows the app's current version.
		assertTrue(app.screen().contains("当前版本V1.0"));

		setting.findViewById(R.id.ll_notification).performClick();
		Activity notification = app.next(1000);
		// The switch starts on; one click turns it off and writes "false" under the notification
		// key in CacheStore.
		Switch onOff = (Switch) notification.findViewById(R.id.sw_setting_notification);
		assertTrue(onOff.isChecked());
		onOff.performClick();
		assertEquals("false", CacheStore.getValue("key_notification"));

		// The notification screen stays open, so settings is made current again.
		app.current = setting;
		setting.findViewById(R.id.ll_feedback).performClick();
		Activity feedback = app.next(1000);
		// Sending with empty content is refused before any request.
		feedback.findViewById(R.id.tv_ok).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.et_content)).setText("希望能导出材料清单");
		((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000001");
		feedback.findViewById(R.id.tv_ok).performClick();
		app.run(2000);
		assertTrue(feedback.isFinishing());
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// Exactly one feedback record, holding the text and the contact phone.
		List<Map<String, Object>> sent = app.server.records("feedback");
		assertEquals(1, sent.size());
		assertEquals("希望能导出材料清单", sent.get(0).get("content"));
		assertEquals("13800000001", sent.get(0).get("contact"));

		app.current = setting;
		setting.findViewById(R.id.ll_about_we).performClick();
		app.next(1000);
		// screen() gives the activity name and title joined by " | ".
		assertEquals("AboutActivity | 关于我们", app.screen());
	}

	@Test
	public void versionCheckSaysLatestOrOffersTheNewOneWhoseSignatureIsRefused() throws Exception {
		// Mounted external storage lets the download write its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity setting = openSetting();
		setting.findViewById(R.id.ll_check_version).performClick();
		app.run(1500);
		// With no newer version on the server the check reports none is needed.
		assertEquals("不需要更新", ShadowToast.getTextOfLatestToast());

		// The server now offers version 1.2, code 3, whose description becomes the offer dialog's
		// message.
		app.server.setVersion("1.2", 3, "新增材料清单导出");
		setting.findViewById(R.id.ll_check_version).performClick();
		app.run(1500);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("新增材料清单导出", shadowOf(offer).getMessage());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(10000); // the download thread waits 3 s before installing
		// the stand-in's package is not signed as this app, so it is not installed
		assertTrue(new File(Environment.getExternalStorageDirectory(), "ygtoolupdata.apk").length() > 0);
		assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
		// Nothing was started to install it.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// With the server stopped, the check fails with a toast and settings stays open.
		app.server.stop();
		setting.findViewById(R.id.ll_check_version).performClick();
		app.run(1500);
		assertEquals("获取服务器更新信息失败", ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());
	}

	/** Home, signed in, then its setting icon. */
	private Activity openSetting() throws Exception {
		// A foreman is enough here, since settings is reached the same way for any role.
		app.signIn("13800000001", BaseActivity.USER_TYPE_FOREMAN);
		app.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
		app.run(1000);
		app.current.findViewById(R.id.iv_setting).performClick();
		Activity setting = app.next(1000);
		assertTrue(setting instanceof SettingActivity);
		// The version row is checked on arrival so every test starts from the same label.
		assertEquals("当前版本V1.0", ((TextView) setting.findViewById(R.id.tv_check_version)).getText().toString());
		return setting;
	}
}
