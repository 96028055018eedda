// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.text.SpannableString;

/** Turns emoticon codes into images; the stand-in has no emoticon set and keeps the text as it is. */
public class IMSmilyCache {
	private static final IMSmilyCache INSTANCE = new IMSmilyCache();

	private IMSmilyCache() {
	}

	public static IMSmilyCache getInstance() {
		return INSTANCE;
	}

	public CharSequence getSmilySpan(Context context, String text, int size, boolean dynamic) {
		return new SpannableString(text == null ? "" : text);
	}
}
