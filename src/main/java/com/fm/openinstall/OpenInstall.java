/*
 * Static entry point for install attribution: init builds a single InstallChecker from the
 * application context and app key, and getInstall hands its callback to that checker. init must
 * run before getInstall, because installChecker is only assigned there. A first-run flag kept in
 * shared preferences lets only the first getInstall call run the check; later calls answer the
 * callback at once with a status and no data.
 */
package com.fm.openinstall;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fm.openinstall.apk.InstallChecker;
import com.fm.openinstall.device.Logger;
import com.fm.openinstall.listener.OpenInstallCallback;
import com.fm.openinstall.model.StatusResult;

import java.util.HashSet;

public class OpenInstall {

	private static InstallChecker installChecker;
	private static HashSet registry = new HashSet<>();
	private static volatile boolean initialized = false;


	public static void getInstall(final Activity activity, final OpenInstallCallback callback) {
		// FM_first defaults to true, so a fresh install, or one whose app data was cleared, takes
		// the check branch; FM_repeat counts how many times that branch has run.
		boolean state = activity.getSharedPreferences("FM_config",Activity.MODE_PRIVATE).getBoolean("FM_first",true);
		int repeat = activity.getSharedPreferences("FM_config",Activity.MODE_PRIVATE).getInt("FM_repeat",0);

		if(state) {
			installChecker.checkInstall(callback);

			activity.getSharedPreferences("FM_config", Activity.MODE_PRIVATE).edit().putBoolean("FM_first", false).apply();
			repeat = repeat+1;
			activity.getSharedPreferences("FM_config", Activity.MODE_PRIVATE).edit().putInt("FM_repeat", repeat).apply();
		}else{
			Logger.info("getInstall : isn't first install");
			StatusResult statusResult = new StatusResult(StatusResult.ERROR_PERMISSION, "");
			callback.onInstall(null, statusResult);
		}

	}

	public static void init(final Context context, String appKey) {
		if (initialized) {
			Logger.error("不能重复初始化OpenInstall");
			return;
		}
		if (TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("appKey不能为空");
		}
		if(installChecker == null){
			installChecker = new InstallChecker(context.getApplicationContext(), appKey);
		}
		initialized = true;

	}

	public static void setDebug(boolean debug) {
		Logger.debug = debug;
	}
}
