/*
 * Stores serializable values by key, one file per key in a cache_store folder under the app's
 * files directory, with a process-wide map in front of the files. Reads come from the map when the
 * key is there, otherwise from the file, and a successful file read fills the map; writes update
 * the map and then the file. All map and file work runs inside the synchronized put and read. The
 * other methods are aliases or typed wrappers over them, and the ones without a Context use
 * ApplicationEx's instance.
 */
package com.landelin.ygtool.util;

import android.content.Context;

import com.landelin.ygtool.ApplicationEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存：每个键一个文件，保存可序列化的值；读不到时返回null。
 * 不带Context的方法使用ApplicationEx的实例。
 */
public class CacheStore {

	/**
	 * Holds the objects themselves, so a later read returns the same instance that was put.
	 */
	private static final Map<String, Object> memory = new HashMap<String, Object>();
	// 内存中的值属于这个文件夹；换了文件夹（新的应用数据）就不再有效
	private static File memoryDir;

	private static File dir(Context context) {
		File dir = new File(context.getApplicationContext().getFilesDir(), "cache_store");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Runs on every put and read. A different folder clears the map, so values belonging to
		// another data folder are not served.
		if (!dir.equals(memoryDir)) {
			memory.clear();
			memoryDir = dir;
		}
		return dir;
	}

	private static Context context() {
		return ApplicationEx.getInstance();
	}

	public static synchronized void put(Context context, String key, Object value) {
		File file = new File(dir(context), key);
		// A null value removes the key from both the map and the disk.
		if (value == null) {
			memory.remove(key);
			file.delete();
			return;
		}
		// The map is set before the write, so a value that fails to serialize or write stays
		// readable in this process; the failure is only logged.
		memory.put(key, value);
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject((Serializable) value);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			FileLogger.error("CacheStore", "写入失败 " + key + ": " + e);
		}
	}

	public static synchronized Object read(Context context, String key) {
		File file = new File(dir(context), key);
		// The map takes precedence over the file, even if the file was changed or removed outside
		// this class.
		if (memory.containsKey(key)) {
			return memory.get(key);
		}
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream fileIn = new FileInputStream(file);
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				Object value = in.readObject();
				memory.put(key, value);
				return value;
			} finally {
				fileIn.close();
			}
		} catch (Exception e) {
			// A failed read returns null and leaves the key out of the map, so the file is tried
			// again on the next read.
			FileLogger.error("CacheStore", "读取失败 " + key + ": " + e);
			return null;
		}
	}

	public static void save(Context context, String key, Object value) {
		put(context, key, value);
	}

	public static void saveObject(Context context, String key, Object value) {
		put(context, key, value);
	}

	public static void put(String key, Object value) {
		put(context(), key, value);
	}

	public static Object get(String key) {
		return read(context(), key);
	}

	public static Object readObject(String key) {
		return get(key);
	}

	public static String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public static String getValue(String key) {
		return getString(key);
	}

	public static void putValue(String key, String value) {
		put(key, value);
	}

	public static boolean getBoolean(String key) {
		Object value = get(key);
		// Returns false when the key is missing or when the stored value is not a Boolean.
		return value instanceof Boolean && (Boolean) value;
	}

	public static void putBoolean(String key, boolean value) {
		put(key, value);
	}

	public static void saveBoolean(String key, boolean value) {
		put(key, value);
	}
}
