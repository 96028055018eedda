/*
 * Locales the app supports; zh-HK is built by hand as a second traditional Chinese entry.
 */
package com.landelin.ygtool.api;

import java.util.Locale;

/**
 * 支持的语言
 */
public interface LocaleConstants {
	Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
	Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
	Locale TRADITIONAL_CHINESE_ALT = new Locale("zh", "HK");
	Locale ENGLISH = Locale.ENGLISH;
}
