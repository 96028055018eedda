/*
 * Converts Chinese text to unaccented lowercase pinyin with ü written as v. Conversion walks the
 * string left to right: at each index it first tries the longest key in WORDS, then the
 * per-character overrides in CHARS, then pinyin4j's first reading. Characters outside the basic
 * CJK block pass through unchanged. The two maps are filled once in the static block and only read
 * afterwards, while one shared instance holds the pinyin4j output format.
 */
package com.landelin.ygtool.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音（小写、不带声调，ü写作v），用于城市按首字母排序和拼音前缀搜索
 * <p>
 * 读音来自pinyin4j；多音字取地名里的读音：先查整词表（成都、重庆、厦门……），
 * 再查单字表（长→chang、都→du……），都没有时取pinyin4j的第一个读音。
 * 非汉字原样保留。
 */
public class PinyinHelper {

	private static PinyinHelper instance;

	/** 多音字组成的地名 */
	private static final Map<String, String> WORDS = new HashMap<String, String>();
	/** 多音字在地名里常用的读音 */
	private static final Map<Character, String> CHARS = new HashMap<Character, String>();

	static {
		WORDS.put("成都", "chengdu");
		WORDS.put("都江堰", "dujiangyan");
		WORDS.put("重庆", "chongqing");
		WORDS.put("厦门", "xiamen");
		WORDS.put("蚌埠", "bengbu");
		WORDS.put("六安", "luan");
		WORDS.put("六合", "luhe");
		WORDS.put("乐清", "yueqing");
		WORDS.put("番禺", "panyu");
		WORDS.put("铅山", "yanshan");
		WORDS.put("莘县", "shenxian");
		WORDS.put("荥阳", "xingyang");
		WORDS.put("单县", "shanxian");

		CHARS.put('长', "chang");
		CHARS.put('都', "du");
		CHARS.put('重', "chong");
		CHARS.put('厦', "xia");
		CHARS.put('蚌', "beng");
	}

	private final HanyuPinyinOutputFormat format;

	/**
	 * Lazily created under the class lock, so concurrent first calls still get a single instance.
	 */
	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	private PinyinHelper() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 拼音连写，例如"北京市"→"beijingshi"、"成都"→"chengdu"；null返回空串
	 */
	public String toPinyin(String text) {
		if (text == null) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < text.length()) {
			String word = matchWord(text, i);
			if (word != null) {
				// A whole-word match wins over per-character readings: "重庆市" yields "chongqing"
				// for the first two characters, then "shi" from pinyin4j.
				out.append(WORDS.get(word));
				i += word.length();
				continue;
			}
			out.append(charPinyin(text.charAt(i)));
			i++;
		}
		return out.toString();
	}

	/**
	 * Scans every key and keeps the longest one that starts at start, so the result does not
	 * depend on HashMap iteration order when keys overlap; null means no word matches here.
	 */
	private static String matchWord(String text, int start) {
		String best = null;
		for (String word : WORDS.keySet()) {
			if (text.startsWith(word, start) && (best == null || word.length() > best.length())) {
				best = word;
			}
		}
		return best;
	}

	private String charPinyin(char c) {
		// Overrides are checked before the range test, so they win over pinyin4j's first reading;
		// for example, "长沙" gives "changsha".
		String fixed = CHARS.get(c);
		if (fixed != null) {
			return fixed;
		}
		// Only 0x4E00 to 0x9FFF is looked up; letters, digits and other symbols are copied as they
		// are, so "A区" gives "Aqu".
		if (c < 0x4e00 || c > 0x9fff) {
			return String.valueOf(c);
		}
		try {
			String[] readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			if (readings != null && readings.length > 0) {
				// For characters with several readings and no override, the first one pinyin4j
				// lists is used.
				return readings[0];
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			FileLogger.error("PinyinHelper", "拼音格式错误：" + e);
		}
		// A character pinyin4j does not know, or a format error, leaves the original character in
		// the output.
		return String.valueOf(c);
	}
}
