/*
 * Robolectric tests of the update check that runs at app start and of the APK download done by
 * UpdateService, driven through AppDriver and the version its server is given with
 * app.server.setVersion. Each test gets a fresh AppDriver with external storage reported mounted,
 * and stops it afterwards. The first test follows a newer version on Wi‑Fi from the check, through
 * the download and the install prompt, to the offer shown at the next start. The second covers a
 * server with no version set, a newer version on mobile data, and an unreachable server. Helpers
 * fake the network type, take the next started service and fetch a URL's bytes.
 */
package com.landelin.ygtool.updata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.landelin.ygtool.AppDriver;
import com.landelin.ygtool.activity.LoadingActivity;
import com.landelin.ygtool.activity.all.NewGuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The update check at the start, and the download through UpdateService. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void aNewerVersionIsDownloadedOnWifiAndOfferedAgainAtTheNextStart() throws Exception {
		// The network type is set before launch; the second test shows that on mobile data the
		// service still starts but writes no file.
		onWifi(true);
		// The note "修复了一些问题" is the text the offer dialog shows at the next start (checked below).
		app.server.setVersion("1.1", 2, "修复了一些问题");
		app.launch();
		app.run(2000);

		// The download URL handed to the service must be the server's URL plus /update/app.apk.
		Intent download = startedService();
		assertEquals(app.server.url() + "/update/app.apk", download.getStringExtra("url"));
		// Start-up moves on to NewGuideActivity while the download is still pending.
		assertTrue(app.next(15000) instanceof NewGuideActivity);
		// Robolectric does not run a service started with startService, so one is built from the
		// captured intent and driven by hand with create and startCommand (flags 0, startId 1).
		UpdateService service = Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1).get();
		app.run(2000);
		File apk = new File(Environment.getExternalStorageDirectory(), "ygtoolupdata.apk");
		// The file must match, byte for byte, what the server serves at the same URL, fetched
		// again here.
		assertArrayEquals(served(download.getStringExtra("url")), Files.readAllBytes(apk.toPath()));
		AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("易工具有新版本可以更新，是否立即安装？", shadowOf(install).getMessage());
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(300);
		// The installer is started from the service's context, so it is read from the service's
		// shadow and not the application's.
		Intent installer = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());

		// Restarting LoadingActivity stands for the next app start. With the APK already on disk,
		// the app shows an offer dialog and starts no service until the positive button is
		// clicked.
		app.start(new Intent(app.current, LoadingActivity.class));
		app.run(2000);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("修复了一些问题", shadowOf(offer).getMessage());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(300);
		assertEquals(UpdateService.class.getName(), startedService().getComponent().getClassName());
	}

	@Test
	public void theSameVersionNoWifiOrNoUpdateServerDownloadNothing() throws Exception {
		app.launch();
		assertTrue(app.next(15000) instanceof NewGuideActivity);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		onWifi(false);
		// The two-argument form sets no note.
		app.server.setVersion("1.1", 2);
		app.start(new Intent(app.current, LoadingActivity.class));
		app.run(2000);
		// startedService asserts that a service was started even on mobile data; running it leaves
		// no APK on disk.
		Robolectric.buildService(UpdateService.class, startedService()).create().startCommand(0, 1);
		app.run(2000);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "ygtoolupdata.apk").exists());

		// The app is pointed at port 1 on the loopback address through the ygtool.server property.
		// The test expects that request to fail: a toast appears, no service starts, and start-up
		// still reaches a next screen.
		System.setProperty("ygtool.server", "http://127.0.0.1:1");
		app.start(new Intent(app.current, LoadingActivity.class));
		app.run(3000);
		assertTrue(ShadowToast.showedToast("获取服务器更新信息失败"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		assertTrue(app.next(15000) != null);
	}

	private void onWifi(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// The network info is connected and available, with subtype 0; only its type, Wi‑Fi or
		// mobile, differs between the two calls.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static Intent startedService() {
		// getNextStartedService takes the intent off the queue, so each call returns the following
		// one. If no service was started the result is null, and getComponent throws, failing the
		// test.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		return service;
	}

	private static byte[] served(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads in 4 KB chunks until read returns no bytes (-1 at the end of the stream).
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}
}
