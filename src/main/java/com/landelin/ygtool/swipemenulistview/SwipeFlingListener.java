/*
 * Detects a horizontal fling on a swipe row and reports it through the shared flung flag of the
 * SwipeTouchHandler it was given: onDown clears the flag at each new touch, and onFling sets it.
 */
package com.landelin.ygtool.swipemenulistview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeFlingListener extends GestureDetector.SimpleOnGestureListener {

    final SwipeTouchHandler touchHandler;

    SwipeFlingListener(SwipeTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    public boolean onDown(MotionEvent e) {
        touchHandler.flung = false;
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        final float distanceX = Math.abs(e1.getX() - e2.getX());
        // Marks a fling when the horizontal travel exceeds minFlingDistance and the signed x
        // velocity is below minFlingVelocity; a leftward fling has a negative velocityX.
        if ((distanceX > touchHandler.minFlingDistance) &&
                (velocityX < touchHandler.minFlingVelocity)) {
            touchHandler.flung = true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
