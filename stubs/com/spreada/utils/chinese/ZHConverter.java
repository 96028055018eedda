// Stand-in for the ZHConverter library (com.spreada.utils.chinese): Chinese script conversion, backed by com.github.nobodxbodon:zhconverter.
package com.spreada.utils.chinese;

import com.github.nobodxbodon.zhconverter.简繁转换类;

/**
 * Converts Chinese text between traditional and simplified characters. getInstance(SIMPLIFIED)
 * turns traditional characters into simplified ones (廣東省 becomes 广东省); any other type converts
 * towards traditional characters. Characters with no counterpart, and non-Chinese text, are kept.
 */
public class ZHConverter {
	public static final int SIMPLIFIED = 1;

	private static final ZHConverter TO_SIMPLIFIED = new ZHConverter(简繁转换类.目标.简体);
	private static final ZHConverter TO_TRADITIONAL = new ZHConverter(简繁转换类.目标.繁体);

	private final 简繁转换类.目标 target;

	private ZHConverter(简繁转换类.目标 target) {
		this.target = target;
	}

	public static ZHConverter getInstance(int converterType) {
		return converterType == SIMPLIFIED ? TO_SIMPLIFIED : TO_TRADITIONAL;
	}

	/** The text converted; null stays null. */
	public String convert(String in) {
		if (in == null || in.isEmpty()) {
			return in;
		}
		return 简繁转换类.转换(in, target);
	}
}
