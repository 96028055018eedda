package com.landelin.ygtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server: starts the manifest's launcher, lets
 * the main looper and the app's background work run, and follows each screen that an activity
 * starts, as the system would.
 */
public class AppDriver {
	public final StandInServer server;
	public Activity current;
	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

	public AppDriver() throws Exception {
		server = new StandInServer().start(0);
		System.setProperty("ygtool.server", server.url());
	}

	public void stop() {
		for (ActivityController<? extends Activity> c : controllers) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
			}
		}
		System.clearProperty("ygtool.server");
		server.stop();
	}

	/** A user that the stand-in holds, signed in on this device as the app stores a signed-in user. */
	public com.landelin.ygtool.model.UserModel signIn(String phone, int type) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		com.landelin.ygtool.model.UserModel user = gson.fromJson(gson.toJson(server.addUser(phone, "123456", "" + type)),
				com.landelin.ygtool.model.UserModel.class);
		com.landelin.ygtool.activity.BaseActivity.setNowUser(user);
		com.landelin.ygtool.activity.BaseActivity.setNowType(type);
		return user;
	}

	/** The fragment that shows in the current activity. */
	public android.support.v4.app.Fragment visibleFragment() {
		for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) current)
				.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				return f;
			}
		}
		return null;
	}

	/** Starts the activity that the manifest declares as MAIN/LAUNCHER. */
	public Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		if (found.isEmpty()) {
			throw new IllegalStateException("no launcher activity in the manifest");
		}
		return start(main.setClassName(app, found.get(0).activityInfo.name));
	}

	@SuppressWarnings("unchecked")
	public Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(controller);
		current = controller.get();
		return current;
	}

	/** Runs the looper for fakeMs of app time, in step with real time so that real threads keep up. */
	public void run(long fakeMs) throws InterruptedException {
		for (long t = 0; t < fakeMs; t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Runs until the current activity starts another one (then that one is started and returned),
	 * or until fakeMs of app time pass (then null).
	 */
	public Activity next(long fakeMs) throws Exception {
		for (long t = 0; t < fakeMs; t += 100) {
			Intent started = shadowOf(current).getNextStartedActivity();
			if (started == null) {
				started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			if (started != null && started.getComponent() != null) {
				return start(started);
			}
			run(100);
		}
		return null;
	}

	/** Turns the guide's pager to its last page and taps it, as a person does at the end of the guide. */
	public void finishGuide() throws InterruptedException {
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) current
				.findViewById(com.landelin.ygtool.business.R.id.vp_image);
		int last = pager.getAdapter().getCount() - 1;
		pager.setCurrentItem(last, false);
		run(300);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
	}

	/** The activity's name and the texts that show on it. */
	public String screen() {
		StringBuilder out = new StringBuilder(current.getClass().getSimpleName());
		collect(current.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
