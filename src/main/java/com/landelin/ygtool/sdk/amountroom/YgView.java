/*
 * Turns touch input on an OpenGL ES 2 surface into events for the shared YgViewRender renderer.
 * Both constructors run init, which binds every YgView to the same singleton renderer.
 * onTouchEvent reads coordinates on the UI thread and copies them into final locals. It then
 * queues a Runnable onto the GL thread, where render.ygEvent runs and a redraw is requested. One
 * pointer maps to hand events and two pointers map to zoom events. Attaching to a window switches
 * the view to on-demand rendering, so frames are drawn only after requestRender.
 */
package com.landelin.ygtool.sdk.amountroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class YgView extends GLSurfaceView {

    public int myLeft;
    public int myTop;


    private static final float MIN_ZOOM_SCALE = 1.0f;

    // Maximum allowed scale factor
    private static final float MAX_ZOOM_SCALE = 4.0f;

    // Current maximum allowed scale
    private float mCurrentMaxScale = MAX_ZOOM_SCALE;

    // Current scale factor
    private float mCurrentScale = 1.0f;

    // Current drag status, none, drag or zoom
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mStatus = NONE;

    // Source and destination Rect
    private Rect mRectSrc = new Rect();
    private Rect mRectDes = new Rect();

    private PointF mStartPoint = new PointF();

    private float mStartDistance = 0.0f;

    // Surfaceview holder
    private SurfaceHolder mSurHolder = null;

    // Surface and image sizes
    int mSurfaceHeight;
    int mSurfaceWidth;
    int mImageHeight;
    int mImageWidth;

    private Bitmap mBitmap;

    private static final float FLOAT_TYPE = 1.0f;

    private float mCenterX = 0;
    private float mCenterY = 0;

    private long currentTime = -1;

    public YgViewRender render;

    /**
     * Held as enum ordinals rather than enum values; initially the rotation view, with no type and
     * nothing picked.
     */
    public int currentMode = YgViewRender.YG_VIEWMODE.ROTATION_VIEW.ordinal();
    public int currentType = YgViewRender.YG_TYPE.NONE.ordinal();
    public boolean currentPicks = false;

    public YgView(Context context) {
        super(context);
        init(context);
    }

    public YgView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * setEGLContextClientVersion must precede setRenderer, as GLSurfaceView requires. The renderer
     * comes from getInstance, so it keeps whatever Context the first caller supplied.
     */
    private void init(Context context) {
        setEGLContextClientVersion(2);
        render = YgViewRender.getInstance(context);
        setRenderer(render);
    }

    /**
     * Last single-pointer position, written on the UI thread. Queued runnables use the final
     * copies x and y, so a later touch cannot change the values an earlier queued event sends.
     */
    float mCoordX = 0, mCoordY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();

        // Three or more pointers match neither branch and only reach the trailing requestRender.
        if (pointerCount == 1) {
            mCoordX = event.getX();
            mCoordY = event.getY();
            final float x = mCoordX;
            final float y = mCoordY;

            // With one pointer the action carries no pointer-index bits, so the unmasked value
            // compares directly with these constants.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // queueEvent runs the native call on the GL render thread. The requestRender
                    // inside is needed because the view only draws on request.
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            // Single-pointer events send zero for the third and fourth
                            // coordinates.
                            render.ygEvent(YgViewRender.EVENT.EVT_HAND_DOWN.ordinal(), x, y, 0, 0);
                            requestRender();
                        }
                    });
                    break;

                case MotionEvent.ACTION_MOVE:
                    queueEvent(new Runnable() {

                        @Override
                        public void run() {
                            render.ygEvent(YgViewRender.EVENT.EVT_HAND_MOVE.ordinal(), x, y, 0, 0);
                            requestRender();
                        }
                    });

                    break;

                case MotionEvent.ACTION_UP:
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            render.ygEvent(YgViewRender.EVENT.EVT_HAND_UP.ordinal(), x, y, 0, 0);
                            requestRender();
                        }
                    });

                    break;

                // Cancel is only logged, and no event is queued to the renderer.
                case MotionEvent.ACTION_CANCEL:
                    Log.i("VIEW", "CANCEL");
                    break;
            }
        } else if (pointerCount == 2) {
            // Both pointers are sampled when the event arrives, at indexes 0 and 1.
            final float x1 = event.getX(0);
            final float y1 = event.getY(0);
            final float x2 = event.getX(1);
            final float y2 = event.getY(1);
            // Masking strips the pointer index from POINTER_DOWN and POINTER_UP. For example, a
            // second finger touching down reports ACTION_POINTER_DOWN with index 1 in the upper
            // bits, and masking reduces it to the plain constant.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            render.ygEvent(YgViewRender.EVENT.EVT_ZOOM_DOWN.ordinal(), x1, y1, x2, y2);
                            requestRender();
                        }
                    });
                    break;
                case MotionEvent.ACTION_MOVE:
                    queueEvent(new Runnable() {

                        @Override
                        public void run() {
                            render.ygEvent(YgViewRender.EVENT.EVT_ZOOM_MOVE.ordinal(), x1, y1, x2, y2);
                            requestRender();
                        }
                    });

                    break;
                // During ACTION_POINTER_UP the lifting finger is still counted, so this branch
                // sees the event with a count of 2.
                case MotionEvent.ACTION_POINTER_UP:
                    queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            // Zoom end sends all-zero coordinates rather than the last pointer
                            // positions.
                            render.ygEvent(YgViewRender.EVENT.EVT_ZOOM_UP.ordinal(), 0, 0, 0, 0);
                            requestRender();
                        }
                    });
                    break;
            }
        }
        // Called on the UI thread for every event, including ones that queued nothing, such as
        // cancel or three-finger touches.
        requestRender();
        // Every event is consumed, so the view keeps receiving the later moves of each gesture.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // setRenderMode is only valid after setRenderer, which the constructors have already
        // called through init.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

}
