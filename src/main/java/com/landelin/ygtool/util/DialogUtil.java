/*
 * Builds progress, confirm and full-width docked dialogs without showing them; each returns a
 * Dialog the caller must show.
 */
package com.landelin.ygtool.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框：进度框、确认框、底部弹出框；由调用者show()
 */
public class DialogUtil {

	public static Dialog createProgressDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		// The back key cancels the progress dialog, but a touch outside it does not.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * listener为确定按钮的点击事件，取消按钮关闭对话框
	 */
	public static Dialog createAlertDialog(Context context, String title, String msg, String positive,
			String negative, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A null or empty title leaves the dialog without a title area instead of an empty one.
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		builder.setPositiveButton(positive, listener);
		// A null listener on the negative button means a tap only dismisses the dialog.
		builder.setNegativeButton(negative, null);
		return builder.create();
	}

	public static Dialog createAlertDialog(Context context, String msg, String positive, String negative,
			DialogInterface.OnClickListener listener) {
		return createAlertDialog(context, null, msg, positive, negative, listener);
	}

	/**
	 * 宽度占满屏幕、停靠在gravity位置的对话框
	 */
	public static Dialog createBottomDialog(Context context, View contentView, int gravity, boolean cancelable) {
		Dialog dialog = new Dialog(context);
		// requestWindowFeature must come before setContentView, or Android throws because content
		// was already added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		dialog.setCancelable(cancelable);
		// One flag drives both back-key and outside-touch dismissal, so they are either both on or
		// both off.
		dialog.setCanceledOnTouchOutside(cancelable);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(gravity);
			WindowManager.LayoutParams params = window.getAttributes();
			// The width is set after the content, so the window spans the screen width while its
			// height follows the content view.
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
		}
		return dialog;
	}
}
