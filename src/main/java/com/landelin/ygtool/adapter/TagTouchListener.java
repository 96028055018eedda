/*
 * Touch handler for a tag icon: when the finger lifts, it calls ItemBinder.bindItem with the
 * holder, null and the holder's current layout position, if a listener is set.
 */
package com.landelin.ygtool.adapter;

import android.view.MotionEvent;
import android.view.View;

class TagTouchListener implements View.OnTouchListener {

    final TagAdapter adapter;
    final TagAdapter.TagViewHolder holder;

	TagTouchListener(TagAdapter adapter, TagAdapter.TagViewHolder holder) {
		this.adapter = adapter;
        this.holder = holder;
	}

	@Override
	public boolean onTouch(View img, MotionEvent me) {
		switch (me.getAction()) {
		case MotionEvent.ACTION_UP:
            if (adapter.listener!=null)
                adapter.listener.bindItem(holder, null, holder.getLayoutPosition());
			break;
		
		default:
			break;
		}
		// Returning true for every action consumes the whole gesture, so the icon's own click
		// handling never runs.
		return true;
	}

}
