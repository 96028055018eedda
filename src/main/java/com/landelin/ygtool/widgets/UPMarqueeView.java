/*
 * ViewFlipper that cycles through supplied item views. It switches views every flipInterval
 * milliseconds, using the marquee in and out animations loaded once at construction, and hands
 * each item's taps to a listener built with that item's index.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.landelin.ygtool.business.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {
    private Context context;
    /**
     * Stays false, so both animations keep the durations from their resources and
     * animationDuration is never applied.
     */
    private boolean customDuration = false;
    private int flipInterval = 2000;
    private int animationDuration = 500;
    /**
     * Null until setOnItemClickListener is called.
     */
    ItemClickListener itemClickListener;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        setFlipInterval(flipInterval);
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_in);
        if (customDuration) animIn.setDuration(animationDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.anim_marquee_out);
        if (customDuration) animOut.setDuration(animationDuration);
        setOutAnimation(animOut);
    }

    public void setViews(List<View> views) {
        // A null or empty list keeps the current children and flipping as they were.
        if (views == null || views.size() == 0) return;
        // Old children are removed, so repeated calls replace the items rather than append to
        // them.
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new MarqueeItemClickListener(this, position, views));
            addView(views.get(i));
        }
        // Flipping starts only after every view is added.
        startFlipping();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position, View view);
    }
}
