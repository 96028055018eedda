/*
 * Formats millisecond or second timestamps into "yyyy/MM/dd", "yyyy/MM/dd HH:mm" or "yyyy.MM.dd"
 * text in the device's time zone, and parses "yyyy/MM/dd" text back to a Date. Every method goes
 * through a fresh SimpleDateFormat, so no formatter instance is shared between threads. Parse
 * failures are logged through FileLogger and come back as null or 0 instead of throwing.
 */
package com.landelin.ygtool.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 * <p>
 * 日期选择器拼出的文字是"yyyy/MM/dd"（月、日可以不补零），显示用的日期和它一致，所以
 * formatDate 的结果可以再交给 parseDate。
 */
public class DateUtil {

	private static final String DATE = "yyyy/MM/dd";
	private static final String DATE_TIME = "yyyy/MM/dd HH:mm";
	private static final String SHORT_DATE = "yyyy.MM.dd";

	private static String format(String pattern, long millis) {
		// Locale.CHINA fixes the digits and symbols the pattern produces, whatever the device
		// language.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * 日期：2017/03/05
	 */
	public static String formatDate(Date date) {
		if (date == null) {
			return "";
		}
		return format(DATE, date.getTime());
	}

	/**
	 * 日期（毫秒）：2017/03/05
	 */
	public static String formatDate(long millis) {
		return format(DATE, millis);
	}

	/**
	 * 日期和时间（毫秒）：2017/03/05 14:08
	 */
	public static String formatDateTime(long millis) {
		return format(DATE_TIME, millis);
	}

	/**
	 * 服务器给的时间文字：纯数字时按时间戳格式化（10位以内是秒，更长的是毫秒），
	 * 其它文字原样返回
	 */
	public static String formatDateTime(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		String text = time.trim();
		// Only 1 to 15 ASCII digits count as a timestamp; text such as "12:30" or "-5" is returned
		// untouched, and the original untrimmed string is what comes back.
		if (!text.matches("\\d{1,15}")) {
			return time;
		}
		long value = Long.parseLong(text);
		// Ten digits or fewer are seconds: "1234567890" is multiplied by 1000, while a 13-digit
		// value is already milliseconds.
		return formatDateTime(text.length() > 10 ? value : value * 1000L);
	}

	/**
	 * 短日期（毫秒）：2017.03.05，两个日期可以用"-"连起来显示一个期间
	 */
	public static String formatShortDate(long millis) {
		return format(SHORT_DATE, millis);
	}

	/**
	 * 服务器的Unix时间（秒）：2017/03/05
	 */
	public static String formatUnixTime(int seconds) {
		// The L makes the product a long; multiplying in int would overflow for any seconds value
		// above about 2,147,483.
		return format(DATE, seconds * 1000L);
	}

	/**
	 * 解析"yyyy/MM/dd"（当天0点）；解析不了时返回null
	 */
	public static Date parseDate(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			// SimpleDateFormat is lenient by default, which is how unpadded input such as
			// "2017/3/5" parses, and parse reads a leading match, so trailing text after the date
			// is ignored.
			return new SimpleDateFormat(DATE, Locale.CHINA).parse(text.trim());
		} catch (ParseException e) {
			FileLogger.error("DateUtil", "无法解析日期：" + text);
			return null;
		}
	}

	/**
	 * 解析"yyyy/MM/dd"为毫秒；解析不了时返回0
	 */
	public static long parseDateToMillis(String text) {
		Date date = parseDate(text);
		// Failure gives 0, which callers cannot tell apart from a real epoch timestamp.
		return date == null ? 0 : date.getTime();
	}
}
