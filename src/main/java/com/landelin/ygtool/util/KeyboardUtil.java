/*
 * Hides the soft keyboard for a given input field or, failing that, the focused view.
 */
package com.landelin.ygtool.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyboardUtil {

	/**
	 * 收起输入框弹出的软键盘
	 */
	public static void hideKeyboard(Activity activity, EditText editText) {
		if (activity == null) {
			return;
		}
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager == null) {
			return;
		}
		// With no EditText given, the activity's focused view supplies the window token; if
		// nothing has focus, nothing happens.
		View view = editText != null ? editText : activity.getCurrentFocus();
		if (view != null) {
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
