/*
 * On each global layout, detects the soft keyboard by comparing the screen height with the height
 * of the visible window frame. A gap larger than the status bar counts as the keyboard showing,
 * and the first such gap fixes keyboardHeight. onShowKeyboard and onHideKeyboard fire only when
 * the state changes.
 */
package com.landelin.ygtool.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.landelin.ygtool.ApplicationEx;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;

    KeyboardLayoutListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onGlobalLayout() {
        // 获取当前根视图在屏幕上显示的大小

        Rect r = new Rect();
        activity.rl.getWindowVisibleDisplayFrame(r);
        // The root view height is capped at the application's reported screen height.
        activity.screenHeight = activity.rl
                .getRootView().getHeight() > ApplicationEx.getInstance()
                .getScreenHeight() ? ApplicationEx.getInstance()
                .getScreenHeight() : activity.rl.getRootView()
                .getHeight();
        activity.rl.getRootView().getHeight();

        int visibleHeight = r.bottom - r.top;
        int h = activity.screenHeight - visibleHeight;

        // Measured only once, net of the status bar. Example: screen 1920, visible 1100 and status
        // bar 60 give h = 820, so keyboardHeight becomes 760.
        if (activity.keyboardHeight == 0 && h > activity.statusBarHeight) {
            activity.keyboardHeight = h - activity.statusBarHeight;
        }

        // Because only state changes call back, repeated layouts while the keyboard stays open
        // trigger nothing.
        if (activity.isShowKeyboard) {
            // 说明当前键盘是显示的，屏幕高度减去可见视图高度的差值不大于状态栏高度时，认为当前键盘为隐藏
            if (h <= activity.statusBarHeight) {
                activity.isShowKeyboard = false;
                activity.onHideKeyboard();
            }
        } else {
            // 说明当前键盘隐藏，屏幕高度减去可见视图高度的差值大于状态栏高度时，认为当前键盘显示出来了
            if (h > activity.statusBarHeight) {
                activity.isShowKeyboard = true;
                activity.onShowKeyboard();
            }
        }
    }

}
