/*
 * Adds pinch zoom, double-tap zoom steps, panning and tap callbacks to an ImageView. The drawn
 * matrix is baseMatrix (fit-center, rebuilt by update) followed by suppMatrix (the user's zoom and
 * pan), and applyMatrix runs checkBounds before every push so no gap opens at an edge. checkBounds
 * also records which horizontal edge is reached, so a drag pulling past it lets the parent
 * intercept. Zoom animations are a ZoomRunnable re-posted each frame and cancelled by a new touch
 * or zoom.
 */
package com.landelin.ygtool.sdk.photozoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * 给ImageView加上缩放和拖动：双指缩放、双击放大/还原、放大后单指拖动，单击回调OnViewTapListener。
 * <p>
 * 图片先按fitCenter放进控件（baseMatrix），用户的缩放和平移记在suppMatrix里，
 * 两者相乘后设给ImageView。放大后拖到左右边缘时，把事件还给父控件（ViewPager翻页）。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	/**
	 * 单击图片（含空白处）的回调，x、y是控件内的坐标
	 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/**
	 * Scales are relative to fit-center: 1 shows the whole image, 2 and 4 are the double-tap
	 * steps, and setScale clamps to 1..4.
	 */
	static final float MIN_SCALE = 1.0f;
	static final float MID_SCALE = 2.0f;
	static final float MAX_SCALE = 4.0f;
	private static final int ZOOM_DURATION = 200;

	private static final int EDGE_NONE = -1;
	private static final int EDGE_LEFT = 0;
	private static final int EDGE_RIGHT = 1;
	private static final int EDGE_BOTH = 2;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private final int touchSlop;

	private OnViewTapListener viewTapListener;
	private int horizontalEdge = EDGE_BOTH;
	private float lastX, lastY;
	private boolean dragging;
	private ZoomRunnable zoomRunnable;

	public PhotoViewAttacher(ImageView view) {
		imageView = view;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		touchSlop = android.view.ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				if (Float.isNaN(factor) || Float.isInfinite(factor)) {
					return false;
				}
				float scale = getScale();
				// 缩放时允许略小于最小比例，松手后再弹回
				if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.75f || factor > 1f)) {
					suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					applyMatrix();
				}
				return true;
			}
		});
		gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (viewTapListener != null) {
					viewTapListener.onViewTap(imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				float target;
				// Cycles 1 → 2 → 4 → 1; a scale within 0.01 below a step counts as that step, so a
				// zoom that landed at 1.999 goes on to 4 instead of 2 again.
				if (scale < MID_SCALE - 0.01f) {
					target = MID_SCALE;
				} else if (scale < MAX_SCALE - 0.01f) {
					target = MAX_SCALE;
				} else {
					target = MIN_SCALE;
				}
				setScale(target, e.getX(), e.getY(), true);
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		viewTapListener = listener;
	}

	/**
	 * 当前缩放比例（相对fitCenter），1为原始大小
	 */
	public float getScale() {
		// The scale is the length of the matrix's first column; with only scale and translate this
		// equals MSCALE_X.
		suppMatrix.getValues(values);
		return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
				+ values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
	}

	/**
	 * 以(focusX, focusY)为中心缩放到scale（限制在1到4之间）
	 */
	public void setScale(float scale, float focusX, float focusY, boolean animate) {
		scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
		cancelZoom();
		if (animate) {
			zoomRunnable = new ZoomRunnable(getScale(), scale, focusX, focusY);
			imageView.post(zoomRunnable);
		} else {
			// postScale multiplies, so the factor is target over current: going from 2 to 4 is a
			// 2x step about the focus point.
			float factor = scale / getScale();
			suppMatrix.postScale(factor, factor, focusX, focusY);
			applyMatrix();
		}
	}

	/**
	 * 还原到fitCenter，去掉缩放和平移
	 */
	public void reset() {
		// Stopping the animation first keeps a queued frame from scaling the image after the
		// reset.
		cancelZoom();
		suppMatrix.reset();
		applyMatrix();
	}

	/**
	 * 图片或控件大小变了：重新计算fitCenter并还原
	 */
	public void update() {
		updateBaseMatrix();
		reset();
	}

	/**
	 * 图片当前显示的区域（控件坐标），没有图片时为null
	 */
	public RectF getDisplayRect() {
		// The returned RectF is the shared displayRect field, so the next call overwrites it; copy
		// it to keep it.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return displayRect(drawMatrix);
	}

	private RectF displayRect(Matrix matrix) {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(displayRect);
		return displayRect;
	}

	private int viewWidth() {
		return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
	}

	private int viewHeight() {
		return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
	}

	private void updateBaseMatrix() {
		baseMatrix.reset();
		Drawable d = imageView.getDrawable();
		int w = viewWidth(), h = viewHeight();
		if (d == null || w <= 0 || h <= 0) {
			return;
		}
		int dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		if (dw <= 0 || dh <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, dw, dh);
		RectF dst = new RectF(0, 0, w, h);
		// CENTER scales uniformly to fit and centers: a 1000x500 image in a 500x800 area is scaled
		// by 0.5 to 500x250 and moved down (800 - 250) / 2 = 275.
		baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
	}

	/**
	 * 修正平移（不留空白，小于控件时居中），再设给ImageView
	 */
	private void applyMatrix() {
		checkBounds();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	private void checkBounds() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		RectF rect = displayRect(drawMatrix);
		if (rect == null) {
			horizontalEdge = EDGE_BOTH;
			return;
		}
		float w = viewWidth(), h = viewHeight();
		float dx = 0, dy = 0;
		// Per axis, an image no larger than the view is centered and a larger one is shifted only
		// to close a gap; e.g. view height 800, image 1000 tall with top at 50 gives dy = -50.
		if (rect.height() <= h) {
			dy = (h - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < h) {
			dy = h - rect.bottom;
		}
		// EDGE_BOTH when the image fits the width, LEFT or RIGHT when that side is flush after the
		// shift, NONE when both sides lie outside the view.
		if (rect.width() <= w) {
			dx = (w - rect.width()) / 2 - rect.left;
			horizontalEdge = EDGE_BOTH;
		} else if (rect.left >= 0) {
			dx = -rect.left;
			horizontalEdge = EDGE_LEFT;
		} else if (rect.right <= w) {
			dx = w - rect.right;
			horizontalEdge = EDGE_RIGHT;
		} else {
			horizontalEdge = EDGE_NONE;
		}
		suppMatrix.postTranslate(dx, dy);
	}

	private void cancelZoom() {
		if (zoomRunnable != null) {
			imageView.removeCallbacks(zoomRunnable);
			zoomRunnable = null;
		}
	}

	private void disallowParentIntercept(boolean disallow) {
		ViewParent parent = imageView.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// With no drawable only taps are detected; returning true keeps the gesture coming here so
		// a tap can be confirmed.
		if (imageView.getDrawable() == null) {
			// 没有图片时只处理单击
			gestureDetector.onTouchEvent(event);
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			cancelZoom();
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				disallowParentIntercept(true);
				lastX = event.getX();
				lastY = event.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP: {
				// 手指数变了，以剩下的手指的平均位置为起点，避免跳动
				int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
				float sx = 0, sy = 0;
				int n = 0;
				for (int i = 0; i < event.getPointerCount(); i++) {
					if (i != skip) {
						sx += event.getX(i);
						sy += event.getY(i);
						n++;
					}
				}
				if (n > 0) {
					lastX = sx / n;
					lastY = sy / n;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float sx = 0, sy = 0;
				int n = event.getPointerCount();
				for (int i = 0; i < n; i++) {
					sx += event.getX(i);
					sy += event.getY(i);
				}
				float x = sx / n, y = sy / n;
				float dx = x - lastX, dy = y - lastY;
				if (!dragging) {
					dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
				}
				if (dragging) {
					suppMatrix.postTranslate(dx, dy);
					applyMatrix();
					lastX = x;
					lastY = y;
					// 单指横向拖到边缘（或图片不比控件宽）时，交给父控件翻页
					if (!scaleDetector.isInProgress() && n == 1) {
						boolean atEdge = horizontalEdge == EDGE_BOTH
								|| (horizontalEdge == EDGE_LEFT && dx >= 1f)
								|| (horizontalEdge == EDGE_RIGHT && dx <= -1f);
						if (atEdge) {
							disallowParentIntercept(false);
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				// A pinch can end below 1; it is animated back to 1 about the image center, or the
				// view center when there is no image rect.
				float scale = getScale();
				if (scale < MIN_SCALE) {
					RectF rect = getDisplayRect();
					float cx = rect != null ? rect.centerX() : viewWidth() / 2f;
					float cy = rect != null ? rect.centerY() : viewHeight() / 2f;
					setScale(MIN_SCALE, cx, cy, true);
				}
				break;
			}
		}
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	/**
	 * 双击缩放的动画
	 */
	private class ZoomRunnable implements Runnable {
		private final float from, to, focusX, focusY;
		private final long start = SystemClock.uptimeMillis();

		ZoomRunnable(float from, float to, float focusX, float focusY) {
			this.from = from;
			this.to = to;
			this.focusX = focusX;
			this.focusY = focusY;
		}

		@Override
		public void run() {
			// t runs from 0 to 1 over ZOOM_DURATION; 100 ms in gives t = 0.5, which this
			// interpolator maps to 0.5, so a 1 → 2 zoom aims at 1.5 that frame.
			float t = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) ZOOM_DURATION);
			float target = from + (to - from) * interpolator.getInterpolation(t);
			float factor = target / getScale();
			suppMatrix.postScale(factor, factor, focusX, focusY);
			applyMatrix();
			if (t < 1f) {
				imageView.postOnAnimation(this);
			} else if (zoomRunnable == this) {
				zoomRunnable = null;
			}
		}
	}
}
