/*
 * Reads IM notification settings from the private openim_settings preferences file. Both getters
 * fall back to 1 when their key was never written. Nothing here writes these keys.
 */
package com.landelin.ygtool.openim;

import android.content.Context;
import android.content.SharedPreferences;

import com.landelin.ygtool.ApplicationEx;

/**
 * IM消息通知设置的本地存储：1为开启，0为关闭；没有保存过的设置为开启
 */
public class DemoSimpleKVStore {
	private static final String PREFS_NAME = "openim_settings";
	private static final String KEY_NEED_SOUND = "need_sound";
	private static final String KEY_NEED_VIBRATION = "need_vibration";

	private static SharedPreferences getPreferences() {
		return ApplicationEx.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 新消息通知是否响铃
	 */
	public static int getNeedSound() {
		return getPreferences().getInt(KEY_NEED_SOUND, 1);
	}

	/**
	 * 新消息通知是否振动
	 */
	public static int getNeedVibration() {
		return getPreferences().getInt(KEY_NEED_VIBRATION, 1);
	}
}
