/*
 * Checks phone and card-number text by format only.
 */
package com.landelin.ygtool.util;

/**
 * 输入校验
 */
public class ValidationUtil {

	/**
	 * 大陆手机号：1开头的11位数字；null和空串不是手机号
	 */
	public static boolean isValidPhone(String phone) {
		// Leading and trailing whitespace is ignored; "+8613..." or a number with inner spaces
		// fails.
		return phone != null && phone.trim().matches("1\\d{10}");
	}

	/**
	 * 银行卡号：16到19位数字（允许中间的空格）
	 */
	public static boolean isValidCardNumber(String cardNumber) {
		if (cardNumber == null) {
			return false;
		}
		// Only plain spaces are removed: "1234 5678 9012 3456" has 16 digits and passes, while
		// tabs or dashes make it fail.
		return cardNumber.replace(" ", "").matches("\\d{16,19}");
	}
}
