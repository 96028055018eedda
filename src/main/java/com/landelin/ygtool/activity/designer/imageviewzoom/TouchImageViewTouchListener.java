/*
 * Pans a TouchImageView with one finger and detects taps, sharing the view's mode, points, matrix
 * and scale fields. Every event goes to the view's gesture detector first. A down event records
 * the start and last points and sets mode 1. A move in mode 1 shifts the matrix by the finger
 * delta, limited by getFixDragTrans, and then calls fixTrans. An up event, or a pointer-up
 * reported as 6, sets mode back to 0, so later moves stop panning. Every event ends with the
 * matrix applied and a redraw.
 */
package com.landelin.ygtool.activity.designer.imageviewzoom;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageViewTouchListener implements View.OnTouchListener {
    final TouchImageView touchImageView;

    TouchImageViewTouchListener(TouchImageView touchImageView1) {
        touchImageView = touchImageView1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector is fed before the switch, so it also sees the events the switch ignores.
        touchImageView.gestureDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        // 0 = down, 1 = up, 2 = move, 6 = pointer up
        switch (event.getAction()) {
            case 0:
                touchImageView.lastPoint.set(curr);
                touchImageView.startPoint.set(touchImageView.lastPoint);
                touchImageView.mode = 1;
                break;
            case 1:
                touchImageView.mode = 0;
                // The click test uses the distance from startPoint, not from lastPoint. Start
                // (100,100) and up at (102.9,101) give 2 and 1 after truncation, which counts as a
                // click. Up at (104,100) gives xDiff 4, so no click.
                int xDiff = (int) Math.abs(curr.x - touchImageView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - touchImageView.startPoint.y);
                if (xDiff < 3 && yDiff < 3) {
                    touchImageView.performClick();
                }
                break;
            case 6:
                touchImageView.mode = 0;
                break;
            case 2:
                if (touchImageView.mode == 1) {
                    float deltaX = curr.x - touchImageView.lastPoint.x;
                    float deltaY = curr.y - touchImageView.lastPoint.y;
                    // The content size passed in is the scaled image size. For example, origWidth
                    // 400 at saveScale 2 is compared as 800 against viewWidth.
                    float fixTransX = touchImageView.getFixDragTrans(deltaX, touchImageView.viewWidth,
                            touchImageView.origWidth * touchImageView.saveScale);
                    float fixTransY = touchImageView.getFixDragTrans(deltaY, touchImageView.viewHeight,
                            touchImageView.origHeight * touchImageView.saveScale);
                    touchImageView.matrix.postTranslate(fixTransX, fixTransY);
                    touchImageView.fixTrans();
                    // lastPoint moves with each step, so the next delta is measured from here,
                    // while startPoint stays fixed for the click test.
                    touchImageView.lastPoint.set(curr.x, curr.y);
                }
                break;
        }

        touchImageView.setImageMatrix(touchImageView.matrix);
        touchImageView.invalidate();
        // Returning true consumes the down event, so the later move and up events of the same
        // gesture reach this listener.
        return true;
    }
}
