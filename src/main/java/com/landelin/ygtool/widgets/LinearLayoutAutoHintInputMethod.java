/*
 * Linear layout that hides the soft keyboard when the user touches outside the focused edit text.
 * When attached to a window, it gives every descendant, and the touchables of leaf views, a
 * FocusTrackingListener. On each touch down, it tests the touch against focusedView, which this
 * class reads but does not set. Unless the touch lands on a clickable EditText, it hides the
 * keyboard and clears focus, then passes the event on.
 */
package com.landelin.ygtool.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Linearlayout，跟随键盘的隐藏显示
 */
public class LinearLayoutAutoHintInputMethod extends LinearLayout {

    View focusedView = null;
    private OnFocusChangeListener focusListener = new FocusTrackingListener(this);

    public LinearLayoutAutoHintInputMethod(Context context) {
        this(context, null);
    }

    public LinearLayoutAutoHintInputMethod(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LinearLayoutAutoHintInputMethod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Makes the layout itself focusable in touch mode, so focus cleared from a child edit text
        // can move to the layout.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are bound only once, at attach, so children added later do not get one.
        bindFocusListeners(this);
    }

    private void bindFocusListeners(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setOnFocusChangeListener(focusListener);
            if (child instanceof ViewGroup) {
                bindFocusListeners((ViewGroup) child);
            } else {
                // For leaf views, the listener is also set on each view that getTouchables
                // returns.
                for (View view : child.getTouchables()) {
                    view.setOnFocusChangeListener(focusListener);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View currentView = focusedView;
            // isTouchOutside returns false when focusedView is null or not an EditText, so
            // currentView is non-null inside this branch.
            if (isTouchOutside(currentView, ev)){
                View touchableView = findTouchableAt((int)ev.getX(), (int)ev.getY());

                // 点到其他输入框时不收起键盘
                boolean isSwitchingFocus = (touchableView != null) && (touchableView instanceof EditText);
                if (!isSwitchingFocus) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                        currentView.clearFocus();
                    }
                }
            }
        }
        // The event is always passed to the base class, so the touch still reaches its target
        // after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    public boolean isTouchOutside(View view, MotionEvent event) {
        boolean outside = false;
        if ((view != null) && ((view instanceof EditText))) {
            int[] parentLocation = new int[] { 0, 0 };
            getLocationOnScreen(parentLocation);
            int[] viewLocation = new int[] { 0, 0 };
            view.getLocationOnScreen(viewLocation);
            // 输入框相对本布局的位置
            int x1 = viewLocation[0] - parentLocation[0];
            int y1 = viewLocation[1] - parentLocation[1];
            int x2 = x1 + view.getWidth();
            int y2 = y1 + view.getHeight();
            if (!new RectF(x1, y1, x2, y2).contains(event.getX(), event.getY())) {
                outside = true;
            }
        }
        return outside;
    }

    public View findTouchableAt(int touchX, int touchY) {
        return findTouchableIn(this, touchX, touchY);
    }

    private View findTouchableIn(View view, int x, int y) {
        View nextView = null;
        // Depth-first search over children in index order; the first hit wins, and only leaf views
        // are tested.
        if ((view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                nextView = findTouchableIn(viewGroup.getChildAt(i), x, y);
                if (nextView != null) {
                    break;
                }
            }
        } else {
            nextView = findClickableIn(view, x, y);
        }
        return nextView;
    }

    private View findClickableIn(View view, int x, int y) {
        for (View vw : view.getTouchables()) {
            if (isClickableAt(vw, x, y)) {
                return vw;
            }
        }
        return null;
    }

    private boolean isClickableAt(View view, int x, int y) {
        int[] location = new int[] { 0, 0 };
        getLocationOnScreen(location);
        int locX = location[0];
        int locY = location[1];
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        // 子view相对本布局的位置
        int viewLocX = viewLocation[0] - locX;
        int viewLocY = viewLocation[1] - locY;
        // Uses the measured size, not the laid-out size, and only clickable views count as a hit.
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        Rect rect = new Rect(viewLocX, viewLocY, viewLocX + viewWidth, viewLocY + viewHeight);
        return view.isClickable() && (rect.contains(x, y));
    }

}
