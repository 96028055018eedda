/*
 * ScrollView that reports over-scroll events to a registered listener, passing whether the
 * vertical scroll was clamped at an edge.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 添加滚动到底部方法的ScrollView
 */
public class BottomScrollView extends ScrollView {

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Over-scroll at offset 0 is the top edge, so it is ignored; only non-zero offsets, such
        // as the bottom limit, reach the listener.
        if (scrollY == 0) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onScrolledToBottom(clampedY);
        }
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        scrollListener = listener;
    }

    private OnScrollToBottomListener scrollListener;

    public interface OnScrollToBottomListener {
        public void onScrolledToBottom(boolean toBottom);
    }

}
