/*
 * Records which attribute row's text field the user last touched, by storing that row's position
 * in the adapter when the finger lifts.
 */
package com.landelin.ygtool.adapter;

import android.view.MotionEvent;
import android.view.View;

class AttrFocusTouchListener implements View.OnTouchListener {

    final MaterialAttrsAdapter adapter;
    final int position;

    AttrFocusTouchListener(MaterialAttrsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.selectedPosition = position;
        }

        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor.
        return false;
    }
}
