/*
 * Orders city entries for a list grouped by initial: first by the letter rank of the sort letters
 * (A to Z, then everything else), then by the pinyin of the name from PinyinHelper, then by the
 * raw name, so only entries with the same letter and name compare equal.
 */
package com.landelin.ygtool.util;

import com.landelin.ygtool.model.CitySortModel;

import java.util.Comparator;

/**
 * 城市排序：按首字母A到Z，"#"（非字母）排在最后；首字母相同时按名称的拼音，再按名称
 */
public class CityComparator implements Comparator<CitySortModel> {

	@Override
	public int compare(CitySortModel a, CitySortModel b) {
		// Subtracting ranks is safe from overflow because both lie in 0..26; for example "b" (1)
		// against "#" (26) gives -25, so b comes first.
		int byLetter = letterRank(a.getSortLetters()) - letterRank(b.getSortLetters());
		if (byLetter != 0) {
			return byLetter;
		}
		// A null name is compared as an empty string, so it sorts ahead of every named entry with
		// the same letter.
		String nameA = a.getName() == null ? "" : a.getName();
		String nameB = b.getName() == null ? "" : b.getName();
		PinyinHelper pinyin = PinyinHelper.getInstance();
		int byPinyin = pinyin.toPinyin(nameA).compareTo(pinyin.toPinyin(nameB));
		// The raw name breaks ties between names whose pinyin is the same, for example two
		// homophones, so the order does not depend on input order.
		return byPinyin != 0 ? byPinyin : nameA.compareTo(nameB);
	}

	/**
	 * A..Z为0..25，其它（"#"、空）为26
	 */
	private static int letterRank(String letters) {
		if (letters == null || letters.length() == 0) {
			return 26;
		}
		// Only the first character counts, upper-cased, so "b", "B" and "Bj" all rank 1.
		char c = Character.toUpperCase(letters.charAt(0));
		return c >= 'A' && c <= 'Z' ? c - 'A' : 26;
	}
}
