/*
 * Decides where install attribution comes from: data read from the package through
 * DeviceInfo.readApkChannel, or a remote lookup. If the local JSON has no "m" key, checkInstall
 * answers the callback at once and queues a stats report. If it has one, or there is no local
 * data, queryRemote adds the app key, package and platform to the device info and runs an
 * UnbindTask. Both kinds of background job share one pool of five threads.
 */
package com.fm.openinstall.apk;

import android.content.Context;
import android.text.TextUtils;

import com.fm.openinstall.device.DeviceInfo;
import com.fm.openinstall.device.Logger;
import com.fm.openinstall.listener.OpenInstallCallback;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.StatusResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * android检查渠道
 */
public final class InstallChecker {

	private Context context;
	private String appKey;
	private ExecutorService executor = Executors.newFixedThreadPool(5);

	public InstallChecker(Context context, String appKey) {
		super();
		this.context = context;
		this.appKey = appKey;
		DeviceInfo.getInstance();
	}

	private void queryRemote(OpenInstallCallback callback) {
		Context appContext = this.context;
 		// Without a network the callback gets ERROR_INVALID_PARAM right away, on the calling
 		// thread.
 		if (!DeviceInfo.isNetworkAvailable(appContext)) {
			callback.onInstall(null, new StatusResult(StatusResult.ERROR_INVALID_PARAM, "network unavailable"));
			return;
		}
		Map deviceInfo = DeviceInfo.getDeviceInfo();
		String pkg = appContext.getPackageName();
		deviceInfo.put("appKey", this.appKey);
		deviceInfo.put("pkg", pkg);
		deviceInfo.put("platform", "android");
		new UnbindTask(deviceInfo, callback).executeOnExecutor(executor);
	}

	public final void checkInstall(OpenInstallCallback callback) {
		String localData = DeviceInfo.readApkChannel(context);
		if (TextUtils.isEmpty(localData)) {
			queryRemote(callback);
		} else {
			Logger.info("executeInstall : local data = " + localData);
			try {
				JSONObject jsonObject = new JSONObject(localData);
				if (jsonObject.has("m")) {
					String market = jsonObject.getString("m");
					// The market value is stored before the remote lookup, and any "c" or "d" keys
					// in the local data go unused.
					ApkCommentReader.putString(context,"FM_market",market);
					queryRemote(callback);
				} else {
					ApkCommentReader.putString(context,"FM_market","");
					AppData appData = new AppData();
					// For example {"c":"ch01","d":"x"} gives channel ch01 and data x; a missing
					// "c" leaves the channel unset, and the stats report then sends an empty
					// channelCode.
					if (jsonObject.has("c")) {
						appData.setChannel(jsonObject.getString("c"));
					}
					if (jsonObject.has("d")) {
						appData.setData(jsonObject.getString("d"));
					}
					callback.onInstall(appData, null);
					//统计上报
					String channel = appData.getChannel();
					HashMap<String,String> deviceInfo = new HashMap<>();
					String pkg = this.context.getPackageName();
					deviceInfo.put("appKey", this.appKey);
					deviceInfo.put("pkg", pkg);
					deviceInfo.put("platform", "android");
					deviceInfo.put("channelCode", channel==null?"":channel);
					executor.execute(new StatsTask(deviceInfo));
				}
			} catch (JSONException e) {
				Logger.info("executeInstall : local data parse error ");
				// Malformed local data is not retried remotely; it ends with ERROR_CANCELLED.
				StatusResult statusResult = new StatusResult(StatusResult.ERROR_CANCELLED, "");
				callback.onInstall(null, statusResult);
			}

		}
	}



}
