/*
 * Forwards a tap on one marquee item to the marquee's itemClickListener, when one is set, with the
 * item's fixed position and the View at that position in items; items must hold Views and cover
 * that position.
 */
package com.landelin.ygtool.widgets;

import android.view.View;

import java.util.List;

class MarqueeItemClickListener implements View.OnClickListener {
    final UPMarqueeView marqueeView;
    final int position;
    final List items;

    MarqueeItemClickListener(UPMarqueeView upMarqueeView, int position, List items) {
        this.marqueeView = upMarqueeView;
        this.position = position;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (marqueeView.itemClickListener != null) {
            marqueeView.itemClickListener.onItemClick(position, (View) items.get(position));
        }
    }
}
