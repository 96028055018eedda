package com.landelin.ygtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landelin.ygtool.activity.BaseActivity;
import com.landelin.ygtool.business.R;
import com.landelin.ygtool.model.UserModel;
import com.landelin.ygtool.swipemenulistview.SwipeMenuLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
	public UserModel signIn(String phone, int type) {
		Gson gson = new Gson();
		UserModel user = gson.fromJson(gson.toJson(server.addUser(phone, "123456", "" + type)), UserModel.class);
		BaseActivity.setNowUser(user);
		BaseActivity.setNowType(type);
		return user;
	}

	/** The fragment that shows in the current activity. */
	public Fragment visibleFragment() {
		for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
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
		ViewPager pager = (ViewPager) current.findViewById(R.id.vp_image);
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

	/** Taps the text on the current screen (see click(View, String)). */
	public void click(String text) {
		click(current.getWindow().getDecorView(), text);
	}

	/** Taps the text under root: the nearest view that holds it and takes taps, or the list row it is in. */
	public static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no " + text + " shows");
		}
		while (!view.hasOnClickListeners()) {
			if (view.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) view.getParent();
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Taps a row: the first view in it that takes taps. */
	public static boolean click(View v) {
		if (v.hasOnClickListeners()) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (click(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** The first view under view (itself included) that shows text, trimmed, leaving out what is hidden; or null. */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether view or a view in it shows text. */
	public static boolean hasText(View view, String text) {
		return find(view, text) != null;
	}

	/** The row of a list (made by its adapter, as the list shows it) that shows the text. */
	public static View rowWith(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (hasText(row, text)) {
				return row;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Drags a row of a swipe list to the left and taps the menu button at index. */
	public void swipeMenu(ListView list, int row, int index) throws InterruptedException {
		View rowView = list.getChildAt(row);
		float y = rowView.getTop() + rowView.getHeight() / 2f;
		float right = list.getWidth() - 5;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, right - i * (right / 10), y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 5, y, 0));
		run(500);
		menuOf(rowView).findViewById(index).performClick();
		run(1000);
	}

	private static SwipeMenuLayout menuOf(View view) {
		if (view instanceof SwipeMenuLayout) {
			return (SwipeMenuLayout) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SwipeMenuLayout m = menuOf(((ViewGroup) view).getChildAt(i));
				if (m != null) {
					return m;
				}
			}
		}
		return null;
	}

	/** The stand-in server's record that b is a contact of a. */
	public static Map<String, Object> contact(UserModel a, UserModel b) {
		return record("userid", a.getUserid(), "bind_user_id", b.getUserid());
	}

	/** A record of key, value pairs, as the stand-in server stores one. */
	public static Map<String, Object> record(Object... keyValues) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			m.put((String) keyValues[i], keyValues[i + 1]);
		}
		return m;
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
