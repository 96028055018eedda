/*
 * Pinch callbacks for TouchImageView that write that view's mode, saveScale and shared matrix
 * directly, then let its fixTrans clamp the matrix.
 */
package com.landelin.ygtool.activity.designer.imageviewzoom;

import android.view.ScaleGestureDetector;

/**
 * Zooms between minScale and maxScale. While the zoomed image is smaller than the view it scales
 * around the view centre, otherwise around the fingers.
 */
class TouchImageViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView touchImageView;

    TouchImageViewScaleListener(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Setting ZOOM tells the view's touch handling that a pinch is active. Returning true lets
        // the detector go on to call onScale.
        touchImageView.mode = TouchImageView.ZOOM;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float origScale = touchImageView.saveScale;
        touchImageView.saveScale *= scaleFactor;
        if (touchImageView.saveScale > touchImageView.maxScale) {
            touchImageView.saveScale = touchImageView.maxScale;
            // The factor is cut to the part still allowed. Example: saveScale 2.5 times 1.5 would
            // give 3.75, so saveScale becomes 3 and the factor becomes 3 / 2.5 = 1.2.
            scaleFactor = touchImageView.maxScale / origScale;
        } else if (touchImageView.saveScale < touchImageView.minScale) {
            touchImageView.saveScale = touchImageView.minScale;
            scaleFactor = touchImageView.minScale / origScale;
        }

        // The test uses "or": if the image fits along either axis, it is scaled about the view
        // centre.
        if (touchImageView.origWidth * touchImageView.saveScale <= touchImageView.viewWidth
                || touchImageView.origHeight * touchImageView.saveScale <= touchImageView.viewHeight) {
            touchImageView.matrix.postScale(scaleFactor, scaleFactor, touchImageView.viewWidth / 2,
                    touchImageView.viewHeight / 2);
        } else {
            touchImageView.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        }

        // Applied after every step so that zooming out near an edge leaves no gap.
        touchImageView.fixTrans();
        return true;
    }
}
