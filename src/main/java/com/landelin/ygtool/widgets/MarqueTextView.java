/*
 * Text view that always reports itself focused, so marquee scrolling keeps running even when the
 * view has no real focus.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 功能描述：跑马灯效果的textview
 */
public class MarqueTextView extends TextView{

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MarqueTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
