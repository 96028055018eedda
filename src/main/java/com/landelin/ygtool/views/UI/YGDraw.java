/*
 * Draws an editable closed outline on a SurfaceView, lets the user reshape it by touch, and labels
 * each edge with its length. The vertices live in the shared static points list: edge i runs from
 * points[i] to points[i+1], and the last edge closes back to points[0]. onTouchEvent picks a
 * vertex or an edge at ACTION_DOWN, and the move handlers change coordinates on ACTION_MOVE and
 * each end by calling drawFrame to repaint. Scaling and rotation are requested through pending
 * flags and applied inside the next drawFrame. drawFrame and onTouchEvent are synchronized on the
 * view, so the one-frame thread started in surfaceCreated cannot draw while a touch event is being
 * handled.
 */
package com.landelin.ygtool.views.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.landelin.ygtool.views.Model.Point;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class YGDraw extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	private Canvas canvas;

	private Paint pathPaint;
	/**
	 * Top-left corner and side length, in pixels, of the square built by initSquarePoints:
	 * (200,200), (700,200), (700,700), (200,700).
	 */
	private int originX = 200, originY = 200;
	private int squareSize = 500;
	/**
	 * Holds the first vertex of the starting square; initSquarePoints adds this object to the list
	 * and then leaves the field null.
	 */
	Point tempPoint = new Point();
	/**
	 * Static, so every instance and any outside reader share one list, and each constructor call
	 * replaces it with a new empty list. Each Point's visible flag controls the edge that starts
	 * at it.
	 */
	public static List<Point> points;
	Point touchPoint = new Point();
	/**
	 * Gesture state: pointSelected and onSegment are set at ACTION_DOWN and cleared at ACTION_UP,
	 * and onSegment wins over pointSelected on ACTION_MOVE; freeDragEnabled is turned off for good
	 * by setScale.
	 */
	private boolean pointSelected, onSegment, scalePending, rotatePending,
			freeDragEnabled = true, rotating, segmentDragEnabled,
			segmentHideEnabled;
	/**
	 * Index of the touched vertex, or of the first vertex of the touched edge, where size-1 means
	 * the closing edge back to index 0.
	 */
	private int selectedIndex = 0;
	/**
	 * Average of the vertex coordinates, recomputed on every frame; for the starting square it is
	 * (450,450).
	 */
	private float centerX = 0, centerY = 0;
	/**
	 * Reference position for the next move delta and for the rotation angle.
	 */
	float downX, downY;
	/**
	 * Rotation centre and angle in radians, consumed by applyRotation.
	 */
	private double pivotX = 0, pivotY = 0, rotationAngle = 0;
	/**
	 * Split points created by insertSplitPoints for a touched edge; dragSplitSegment moves
	 * startPoint and endPoint on later moves of the same gesture.
	 */
	Point startPoint, endPoint, midPoint;
	/**
	 * The starting square is added on the first drawFrame call or touch event, not in the
	 * constructor.
	 */
	private boolean needsInit = true;
	/**
	 * Multiplied into every coordinate each time a pending scale is applied, so repeated setScale
	 * calls compound.
	 */
	public float scale = 1;
	Paint labelPaint;
	private boolean enabled = true;

	public YGDraw(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YGDraw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		holder = this.getHolder();
		holder.addCallback(this);

		pathPaint = new Paint();
		labelPaint = new Paint();
		points = new ArrayList<Point>();
		pathPaint.setColor(Color.RED);
		pathPaint.setStrokeWidth(20);
		pathPaint.setAntiAlias(true);

		labelPaint.setColor(Color.BLACK);
		labelPaint.setStrokeWidth(5);
		labelPaint.setAntiAlias(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The thread draws one frame and ends; later frames are drawn by the touch handlers and by
		// setScale on the calling thread.
		new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void run() {
		drawFrame();
	}

	/**
	 * Repaints the whole view: white background, any pending scale or rotation applied once, each
	 * visible edge, the centroid and the length labels. Any exception is printed, and the canvas
	 * is posted in finally whenever lockCanvas returned one.
	 */
	public synchronized void drawFrame() {
		try {
			canvas = holder.lockCanvas();
			canvas.drawColor(Color.WHITE);

			// Ensures the starting square exists before the list is read below, since the
			// closing-edge code needs at least one point.
			initSquarePoints();

			// Applying the scale here and clearing the flag right after means each setScale call
			// scales exactly once.
			if (scalePending) {
				applyScale();
				scalePending = false;
			}

			// process rotation if active and pending
			if (rotating && rotatePending) {
				applyRotation();
				rotatePending = false;
			}
			float x = 0, y = 0;
			// Edge i is drawn only if points[i] is visible; the loop stops one short so that the
			// closing edge is handled below.
			for (int i = 0; i < points.size() - 1; i++) {
				if (points.get(i).visible)
					canvas.drawLine(points.get(i).x, points.get(i).y,
							points.get(i + 1).x, points.get(i + 1).y, pathPaint);
				x += points.get(i).x;
				y += points.get(i).y;
			}
			// Closing edge from the last vertex back to the first.
			if (points.get(points.size() - 1).visible)
				canvas.drawLine(points.get(points.size() - 1).x,
						points.get(points.size() - 1).y, points.get(0).x,
						points.get(0).y, pathPaint);
			x += points.get(points.size() - 1).x;
			y += points.get(points.size() - 1).y;
			// For the starting square this is (200+700+700+200)/4 = 450 on each axis.
			centerX = x / points.size();
			centerY = y / points.size();
			drawLengthLabels(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		initSquarePoints();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchPoint.x = event.getX();
			touchPoint.y = event.getY();
			downX = event.getX();
			downY = event.getY();
			findNearbyPoint(touchPoint);
			if (!pointSelected) {
				findSegmentAt(touchPoint);
				insertSplitPoints();
				if (segmentHideEnabled) {
					hideSegment();
					drawFrame();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Truncated toward zero, so a move of 3.7 px applies 3 and a move of -0.4 px applies
			// 0.
			int deltaX = (int) (event.getX() - downX);
			int deltaY = (int) (event.getY() - downY);
			// With segment dragging off, the whole edge is translated instead; with free drag also
			// off, the move changes nothing.
			if (onSegment) {
				if (segmentDragEnabled) {
					dragSplitSegment(deltaX, deltaY);
				} else if (freeDragEnabled) {
					dragEdge(deltaX, deltaY);
				}
			} else if (pointSelected) {
				movePoint(deltaX, deltaY);
			} else if (rotating) {
				rotationAngle = computeRotationAngle(event.getX(),
						event.getY());
				rotatePending = true;
				drawFrame();
			}
			// Advanced by the applied delta on every move, so each delta is relative to the
			// previous event rather than to the first touch, and sub-pixel remainders carry over.
			downX += deltaX;
			downY += deltaY;
			break;

		// Ends the gesture; the enable flags and selectedIndex keep their values.
		case MotionEvent.ACTION_UP:
			pointSelected = false;
			onSegment = false;
			rotating = false;
			break;
		}
		return true;
	}

	/**
	 * Adds the four square corners clockwise on screen, once; each corner is a separate Point, so
	 * later edits move only one vertex.
	 */
	private void initSquarePoints() {
		// set up initial shape
		if (needsInit) {
			tempPoint.x = originX;
			tempPoint.y = originY;
			points.add(tempPoint);
			tempPoint = null;

			tempPoint = new Point();
			tempPoint.x = originX + squareSize;
			tempPoint.y = originY;
			points.add(tempPoint);
			tempPoint = null;

			tempPoint = new Point();
			tempPoint.x = originX + squareSize;
			tempPoint.y = originY + squareSize;
			points.add(tempPoint);
			tempPoint = null;

			tempPoint = new Point();
			tempPoint.x = originX;
			tempPoint.y = originY + squareSize;
			points.add(tempPoint);
			tempPoint = null;

			needsInit = false;
		}
	}

	/**
	 * Scales about the screen origin, not the centroid, so the shape moves as well as resizes;
	 * with scale 2 the corner (200,200) goes to (400,400).
	 */
	public void applyScale() {
		for (int i = 0; i < points.size(); i++) {
			points.get(i).x = points.get(i).x * scale;
			points.get(i).y = points.get(i).y * scale;
		}
	}

	/**
	 * Requests scaling by factor and draws it at once. Clearing onSegment stops an edge drag in
	 * progress, and free edge dragging stays off afterwards.
	 */
	public void setScale(float factor) {
		scalePending = true;
		freeDragEnabled = false;
		onSegment = false;
		this.scale = factor;
		drawFrame();
	}

	/**
	 * Rotates every vertex about (pivotX, pivotY) by rotationAngle with the standard rotation
	 * formula; because screen y points down, a positive angle turns the shape clockwise on screen.
	 */
	private void applyRotation() {
		Point oldCoord = new Point();
		for (int i = 0; i < points.size(); i++) {
			// The old coordinates are copied first so the y formula still uses the vertex's x from
			// before this rotation.
			oldCoord.x = points.get(i).x;
			oldCoord.y = points.get(i).y;
			points.get(i).x = (float) ((oldCoord.getX() - pivotX)
					* Math.cos(rotationAngle) - (oldCoord.getY() - pivotY)
					* Math.sin(rotationAngle) + pivotX);
			points.get(i).y = (float) ((oldCoord.getX() - pivotX)
					* Math.sin(rotationAngle) + (oldCoord.getY() - pivotY)
					* Math.cos(rotationAngle) + pivotY);
		}
	}

	/**
	 * Labels each edge with its extent along its dominant axis and draws two 50 px extension ticks
	 * at its ends; the tick side and the text position depend on that axis and on the edge's
	 * direction. Edges whose x and y extents are equal, including zero-length ones, get no label.
	 */
	private void drawLengthLabels(Canvas cvs) {
		labelPaint.setTextSize(28f);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetrics fm = labelPaint.getFontMetrics();
		// Half the text height, added to the chosen y so that the text is centred vertically on
		// it.
		float textHeight = (fm.descent - fm.ascent) / 2;
		for (int i = 0; i < points.size() - 1; i++) {
			float x1 = points.get(i).x;
			float y1 = points.get(i).y;
			float x2 = points.get(i + 1).x;
			float y2 = points.get(i + 1).y;
			float distance;
			// Mostly horizontal and running right: ticks go up and the text is centred 25 px above
			// the edge; for the starting square's top edge this draws 500.0 at x 450.
			if (Math.abs(x1 - x2) > Math.abs(y1 - y2) && x1 < x2) {
				cvs.drawLine(x1, y1, x1, y1 - 50, labelPaint);
				cvs.drawLine(x2, y2, x2, y2 - 50, labelPaint);
				distance = x2 - x1;
				BigDecimal b = new BigDecimal(distance);
				// Rounds up at two decimals, so a length of 12.341 is shown as 12.35.
				distance = b.setScale(2, BigDecimal.ROUND_CEILING)
						.floatValue(); // 保留2位小数
				System.out.println("centerY:" + textHeight);
				cvs.drawText(distance + "", (x1 + x2) / 2, y2 - 25 + textHeight,
						labelPaint);
				System.out.println("x1+x2:" + (x1 + x2) / 2);
			} else if (Math.abs(x1 - x2) > Math.abs(y1 - y2) && x1 > x2) {

				// Mostly horizontal and running left: ticks go down and the text sits 25 px below
				// the edge.
				cvs.drawLine(x1, y1, x1, y1 + 50, labelPaint);
				cvs.drawLine(x2, y2, x2, y2 + 50, labelPaint);
				distance = x1 - x2;
				BigDecimal b = new BigDecimal(distance);
				distance = b.setScale(2, BigDecimal.ROUND_CEILING)
						.floatValue(); // 保留2位小数
				System.out.println("centerY:" + textHeight);
				cvs.drawText(distance + "", (x1 + x2) / 2, y2 + 25 + textHeight,
						labelPaint);
			} else if (Math.abs(x1 - x2) < Math.abs(y1 - y2) && y1 < y2) {
				// Mostly vertical and running down: ticks go right and the text is drawn at the
				// lower end point.
				cvs.drawLine(x1, y1, x1 + 50, y1, labelPaint);
				cvs.drawLine(x2, y2, x2 + 50, y2, labelPaint);
				distance = y2 - y1;
				BigDecimal b = new BigDecimal(distance);
				distance = b.setScale(2, BigDecimal.ROUND_CEILING)
						.floatValue(); // 保留2位小数
				cvs.drawText(distance + "", x2, y2, labelPaint);

			} else if (Math.abs(x1 - x2) < Math.abs(y1 - y2) && y1 > y2) {
				// Mostly vertical and running up: ticks go left and the text is drawn at the upper
				// end point.
				cvs.drawLine(x1, y1, x1 - 50, y1, labelPaint);
				cvs.drawLine(x2, y2, x2 - 50, y2, labelPaint);
				distance = y1 - y2;
				BigDecimal b = new BigDecimal(distance);
				distance = b.setScale(2, BigDecimal.ROUND_CEILING)
						.floatValue(); // 保留2位小数
				cvs.drawText(distance + "", x2, y2, labelPaint);
			}
		}
		// The closing edge uses the same four cases, but in the horizontal cases the text is drawn
		// at an end vertex rather than at the edge's middle.
		float x1 = points.get(points.size() - 1).x;
		float y1 = points.get(points.size() - 1).y;
		float x2 = points.get(0).x;
		float y2 = points.get(0).y;
		float distance;
		if (Math.abs(x1 - x2) > Math.abs(y1 - y2) && x1 < x2) {
			cvs.drawLine(x1, y1, x1, y1 - 50, labelPaint);
			cvs.drawLine(x2, y2, x2, y2 - 50, labelPaint);
			distance = x2 - x1;
			BigDecimal b = new BigDecimal(distance);
			distance = b.setScale(2, BigDecimal.ROUND_CEILING).floatValue(); // 保留2位小数
			cvs.drawText(distance + "", x1, y1, labelPaint);
		} else if (Math.abs(x1 - x2) > Math.abs(y1 - y2) && x1 > x2) {

			cvs.drawLine(x1, y1, x1, y1 + 50, labelPaint);
			cvs.drawLine(x2, y2, x2, y2 + 50, labelPaint);
			distance = x1 - x2;
			BigDecimal b = new BigDecimal(distance);
			distance = b.setScale(2, BigDecimal.ROUND_CEILING).floatValue(); // 保留2位小数
			cvs.drawText(distance + "", x2, y2, labelPaint);
		} else if (Math.abs(x1 - x2) < Math.abs(y1 - y2) && y1 < y2) {
			cvs.drawLine(x1, y1, x1 + 50, y1, labelPaint);
			cvs.drawLine(x2, y2, x2 + 50, y2, labelPaint);
			distance = y2 - y1;
			BigDecimal b = new BigDecimal(distance);
			distance = b.setScale(2, BigDecimal.ROUND_CEILING).floatValue(); // 保留2位小数
			cvs.drawText(distance + "", x2, y2, labelPaint);

		} else if (Math.abs(x1 - x2) < Math.abs(y1 - y2) && y1 > y2) {
			cvs.drawLine(x1, y1, x1 - 50, y1, labelPaint);
			cvs.drawLine(x2, y2, x2 - 50, y2, labelPaint);
			distance = y1 - y2;
			BigDecimal b = new BigDecimal(distance);
			distance = b.setScale(2, BigDecimal.ROUND_CEILING).floatValue(); // 保留2位小数
			cvs.drawText(distance + "", x2, y2, labelPaint);
		}

	}

	/**
	 * Selects the first vertex in list order within 10 px Euclidean distance of the touch; if none
	 * is found, the selection flags are left unchanged.
	 */
	private void findNearbyPoint(Point pt) {
		for (int i = 0; i < points.size(); i++) {
			float deltaX = Math.abs(pt.x - points.get(i).x);
			float deltaY = Math.abs(pt.y - points.get(i).y);
			if (Math.sqrt(deltaX * deltaX + deltaY * deltaY) < 10) {
				pointSelected = true;
				onSegment = false;
				segmentDragEnabled = false;
				selectedIndex = i;
				break;
			}
		}
	}

	/**
	 * Hit-tests each edge in list order against the box spanned by its end points, widened by 10
	 * px on each side, and marks the first match; the closing edge is tried last, with index
	 * size-1. Edges running down-left or up-right get no x margin. On the starting square a touch
	 * at (450,205) hits edge 0, since 205 < 200+10.
	 */
	private void findSegmentAt(Point pt) {
		for (int i = 0; i < points.size() - 1; i++) {
			if (points.get(i).x <= points.get(i + 1).x
					&& points.get(i).y <= points.get(i + 1).y
					&& (pt.x > points.get(i).x - 10)
					&& (pt.x < points.get(i + 1).x + 10)
					&& (pt.y > points.get(i).y - 10)
					&& (pt.y < points.get(i + 1).y + 10)) {
				onSegment = true;
				selectedIndex = i;
				return;
			} else if (points.get(i).x >= points.get(i + 1).x
					&& points.get(i).y >= points.get(i + 1).y
					&& (pt.x > points.get(i + 1).x - 10)
					&& (pt.x < points.get(i).x + 10)
					&& (pt.y > points.get(i + 1).y - 10)
					&& (pt.y < points.get(i).y + 10)) {
				onSegment = true;
				selectedIndex = i;
				return;
			} else if (points.get(i).x > points.get(i + 1).x
					&& points.get(i).y < points.get(i + 1).y
					&& (pt.x > points.get(i + 1).x)
					&& (pt.x < points.get(i).x)
					&& (pt.y < points.get(i + 1).y + 10)
					&& (pt.y > points.get(i).y - 10)) {
				onSegment = true;
				selectedIndex = i;
				return;
			} else if (points.get(i).x <= points.get(i + 1).x
					&& points.get(i).y > points.get(i + 1).y
					&& (pt.x > points.get(i).x)
					&& (pt.x < points.get(i + 1).x)
					&& (pt.y > points.get(i + 1).y - 10)
					&& (pt.y < points.get(i).y + 10)) {
				onSegment = true;
				selectedIndex = i;
				return;
			}
		}
		if (points.get(points.size() - 1).x <= points.get(0).x
				&& points.get(points.size() - 1).y <= points.get(0).y
				&& (pt.x > points.get(points.size() - 1).x - 10)
				&& (pt.x < points.get(0).x + 10)
				&& (pt.y > points.get(points.size() - 1).y - 10)
				&& (pt.y < points.get(0).y + 10)) {
			onSegment = true;
			selectedIndex = points.size() - 1;
		} else if (points.get(points.size() - 1).x >= points.get(0).x
				&& points.get(points.size() - 1).y >= points.get(0).y
				&& (pt.x > points.get(0).x - 10)
				&& (pt.x < points.get(points.size() - 1).x + 10)
				&& (pt.y > points.get(0).y - 10)
				&& (pt.y < points.get(points.size() - 1).y + 10)) {
			onSegment = true;
			selectedIndex = points.size() - 1;
		} else if (points.get(points.size() - 1).x > points.get(0).x
				&& points.get(points.size() - 1).y < points.get(0).y
				&& (pt.x > points.get(0).x)
				&& (pt.x < points.get(points.size() - 1).x)
				&& (pt.y < points.get(0).y + 10)
				&& (pt.y > points.get(points.size() - 1).y - 10)) {
			onSegment = true;
			selectedIndex = points.size() - 1;
		} else if (points.get(points.size() - 1).x <= points.get(0).x
				&& points.get(points.size() - 1).y > points.get(0).y
				&& (pt.x > points.get(points.size() - 1).x)
				&& (pt.x < points.get(0).x)
				&& (pt.y > points.get(0).y - 10)
				&& (pt.y < points.get(points.size() - 1).y + 10)) {
			onSegment = true;
			selectedIndex = points.size() - 1;
		}
	}

	/**
	 * When segment dragging is on, turns the touched edge into a step: a middle point and a start
	 * point at the touch position on the edge, then an end point at the old end's position along
	 * the edge, and the old end vertex is removed. On the starting square's top edge, a touch at x
	 * 450 makes the list (200,200),(450,200),(450,200),(700,200),…
	 */
	private void insertSplitPoints() {
		if (onSegment && segmentDragEnabled) {
			midPoint = new Point();
			startPoint = new Point();
			endPoint = new Point();
			if (selectedIndex < points.size() - 1) {
				if (Math.abs(points.get(selectedIndex).x
						- points.get(selectedIndex + 1).x) > Math
						.abs(points.get(selectedIndex).y
								- points.get(selectedIndex + 1).y)) {
					startPoint.x = midPoint.x = endPoint.x = touchPoint.x;
					endPoint.x = points.get(selectedIndex + 1).x;
					startPoint.y = midPoint.y = endPoint.y = points
							.get(selectedIndex).y;
				} else if (Math.abs(points.get(selectedIndex).x
						- points.get(selectedIndex + 1).x) < Math
						.abs(points.get(selectedIndex).y
								- points.get(selectedIndex + 1).y)) {
					startPoint.y = midPoint.y = endPoint.y = touchPoint.y;
					endPoint.y = points.get(selectedIndex + 1).y;
					startPoint.x = midPoint.x = endPoint.x = points
							.get(selectedIndex).x;
				}
				// After these three inserts the old end vertex sits at selectedIndex+4, which is
				// the index removed.
				points.add(selectedIndex + 1, midPoint);
				points.add(selectedIndex + 2, startPoint);
				points.add(selectedIndex + 3, endPoint);
				points.remove(selectedIndex + 4);
			}
			// Cannot also run after the block above, because that block grows the list by two. The
			// closing edge is always split along y, and its end point goes to index 0 in place of
			// the old first vertex.
			if (selectedIndex == points.size() - 1) {
				startPoint.y = midPoint.y = endPoint.y = touchPoint.y;
				endPoint.y = points.get(0).y;
				startPoint.x = midPoint.x = endPoint.x = points
						.get(selectedIndex).x;
				points.add(selectedIndex + 1, midPoint);
				points.add(selectedIndex + 2, startPoint);
				points.add(0, endPoint);
				points.remove(1);
			}
		}
	}

	/**
	 * Hides the edge that starts at the selected vertex and redraws.
	 */
	public void hideSegment() {
		points.get(selectedIndex).visible = false;
		drawFrame();
	}

	/**
	 * Moves the step made by insertSplitPoints across the edge: for a mostly horizontal edge
	 * startPoint and endPoint move by deltaY, for a mostly vertical one by deltaX, while midPoint
	 * stays put and joins the two halves. The orientation is read from points[selectedIndex] and
	 * the midPoint after it, which lie on the original edge. On the closing edge the two end
	 * vertices are moved directly.
	 */
	private void dragSplitSegment(int deltaX, int deltaY) {
		if (selectedIndex < points.size() - 1) {
			if (Math.abs(points.get(selectedIndex).x
					- points.get(selectedIndex + 1).x) > Math
					.abs(points.get(selectedIndex).y
							- points.get(selectedIndex + 1).y)) {
				startPoint.y = endPoint.y = startPoint.y + deltaY;
			} else if (Math.abs(points.get(selectedIndex).x
					- points.get(selectedIndex + 1).x) < Math
					.abs(points.get(selectedIndex).y
							- points.get(selectedIndex + 1).y)) {
				startPoint.x = endPoint.x = startPoint.x + deltaX;
			}
		} else if (selectedIndex == points.size() - 1) {
			if (Math.abs(points.get(selectedIndex).x - points.get(0).x) > Math
					.abs(points.get(selectedIndex).y - points.get(0).y)) {
				points.get(selectedIndex).y += deltaY;
				points.get(0).y += deltaY;
			} else if (Math.abs(points.get(selectedIndex).x - points.get(0).x) < Math
					.abs(points.get(selectedIndex).y - points.get(0).y)) {
				points.get(selectedIndex).x += deltaX;
				points.get(0).x += deltaX;
			}
		}
		drawFrame();
	}

	/**
	 * Translates the selected edge sideways by moving both end vertices on one axis, so the edge
	 * stays parallel; dragging the square's top edge down by 5 moves (200,200) and (700,200) to y
	 * 205.
	 */
	private void dragEdge(int deltaX, int deltaY) {
		if (selectedIndex < points.size() - 1) {
			if (Math.abs(points.get(selectedIndex).x
					- points.get(selectedIndex + 1).x) > Math
					.abs(points.get(selectedIndex).y
							- points.get(selectedIndex + 1).y)) {
				points.get(selectedIndex).y += deltaY;
				points.get(selectedIndex + 1).y += deltaY;
			} else if (Math.abs(points.get(selectedIndex).x
					- points.get(selectedIndex + 1).x) < Math
					.abs(points.get(selectedIndex).y
							- points.get(selectedIndex + 1).y)) {
				points.get(selectedIndex).x += deltaX;
				points.get(selectedIndex + 1).x += deltaX;
			}
		}
		if (selectedIndex == points.size() - 1) {
			if (Math.abs(points.get(selectedIndex).x - points.get(0).x) > Math
					.abs(points.get(selectedIndex).y - points.get(0).y)) {
				points.get(selectedIndex).y += deltaY;
				points.get(0).y += deltaY;
			} else if (Math.abs(points.get(selectedIndex).x - points.get(0).x) < Math
					.abs(points.get(selectedIndex).y - points.get(0).y)) {
				points.get(selectedIndex).x += deltaX;
				points.get(0).x += deltaX;
			}
		}
		// Snapping runs only when the outline has more than five vertices, which in this class
		// only splitting produces.
		if (points.size() > 5)
			snapAligned();
		drawFrame();
	}

	/**
	 * When the dragged edge comes within 10 px of the parallel edge two vertices away, sets both
	 * of its vertices to that edge's level, merging the step. Example: edge 0 at y 205 and edge
	 * 2–3 at y 200 differ by 5, so points 0 and 1 get y 200. The position of selectedIndex in the
	 * list decides which neighbouring edge is compared, and the first matching case wins.
	 */
	private void snapAligned() {
		if (selectedIndex == 0) {
			if (points.get(selectedIndex).y == points.get(selectedIndex + 1).y
					&& points.get(selectedIndex + 2).y == points
							.get(selectedIndex + 3).y) {
				if (Math.abs(points.get(selectedIndex + 1).y
						- points.get(selectedIndex + 2).y) < 10) {
					points.get(selectedIndex).y = points
							.get(selectedIndex + 1).y = points
							.get(selectedIndex + 2).y;
				}

			}
		} else if (selectedIndex == points.size() - 3) {
			if (points.get(selectedIndex).x == points.get(selectedIndex + 1).x
					&& points.get(selectedIndex + 2).x == points.get(0).x) {
				if (Math.abs(points.get(selectedIndex + 1).x
						- points.get(selectedIndex + 2).x) < 10) {
					points.get(selectedIndex).x = points
							.get(selectedIndex + 1).x = points
							.get(selectedIndex + 2).x;
				}

			}
		} else if (selectedIndex == points.size() - 2) {
			if (points.get(selectedIndex).y == points.get(selectedIndex + 1).y
					&& points.get(selectedIndex - 1).y == points
							.get(selectedIndex - 2).y) {
				if (Math.abs(points.get(selectedIndex).y
						- points.get(selectedIndex - 1).y) < 10) {
					points.get(selectedIndex).y = points
							.get(selectedIndex + 1).y = points
							.get(selectedIndex - 1).y;
				}

			}
		} else if (selectedIndex == 1) {
			if (points.get(selectedIndex).x == points.get(0).x
					&& points.get(selectedIndex - 1).x == points
							.get(selectedIndex - 2).x) {
				if (Math.abs(points.get(selectedIndex).x
						- points.get(selectedIndex - 1).x) < 10) {
					points.get(selectedIndex).x = points.get(0).x = points
							.get(selectedIndex - 1).x;
				}

			}
		} else if (selectedIndex == 2) {
			if (points.get(selectedIndex).y == points.get(selectedIndex + 1).y
					&& points.get(selectedIndex - 1).y == points
							.get(selectedIndex - 2).y
					&& (Math.abs(points.get(selectedIndex).y
							- points.get(selectedIndex - 1).y) < 10)) {
				points.get(selectedIndex).y = points
						.get(selectedIndex + 1).y = points
						.get(selectedIndex - 1).y;

			} else if (points.get(selectedIndex).y == points
					.get(selectedIndex + 1).y
					&& points.get(selectedIndex + 2).y == points
							.get(selectedIndex + 3).y
					&& (Math.abs(points.get(selectedIndex + 1).y
							- points.get(selectedIndex + 2).y) < 10)) {
				points.get(selectedIndex).y = points.get(selectedIndex + 1).y = points
						.get(selectedIndex + 2).y;

			}

		} else if (selectedIndex == points.size() - 1) {
			if (points.get(selectedIndex).x == points.get(0).x
					&& points.get(selectedIndex - 1).x == points
							.get(selectedIndex - 2).x) {
				if (Math.abs(points.get(selectedIndex).x
						- points.get(selectedIndex - 1).x) < 10) {
					points.get(selectedIndex).x = points.get(0).x = points
							.get(selectedIndex - 1).x;
				}

			}
		} else if (selectedIndex > 2 && selectedIndex < points.size() - 3) {
			if (points.get(selectedIndex).y == points.get(selectedIndex + 1).y
					&& points.get(selectedIndex + 2).y == points
							.get(selectedIndex + 3).y
					&& (Math.abs(points.get(selectedIndex + 1).y
							- points.get(selectedIndex + 2).y) < 10)) {
				points.get(selectedIndex).y = points
						.get(selectedIndex + 1).y = points
						.get(selectedIndex + 2).y;
			} else if (points.get(selectedIndex).x == points
					.get(selectedIndex + 1).x
					&& points.get(selectedIndex + 2).x == points
							.get(selectedIndex + 3).x
					&& (Math.abs(points.get(selectedIndex + 1).x
							- points.get(selectedIndex + 2).x) < 10)) {
				points.get(selectedIndex).x = points
						.get(selectedIndex + 1).x = points
						.get(selectedIndex + 2).x;
			}

		}
	}

	/**
	 * Returns the angle at the pivot between the previous touch (downX, downY) and the new one,
	 * signed so that the shape follows the finger. Example: with pivot (450,450), previous touch
	 * (550,450) and new touch (550,550), the squared distances are 10000, 20000 and 10000, so the
	 * cosine is 20000/(2·100·141.42) ≈ 0.707, giving π/4, which the first case keeps positive.
	 */
	private double computeRotationAngle(float newX, float newY) {
		double distPrevToNew = Math.pow(newX - downX, 2)
				+ Math.pow(newY - downY, 2);
		double distOldToCenter = Math.pow(pivotX - downX, 2)
				+ Math.pow(pivotY - downY, 2);
		double distNewToCenter = Math.pow(newX - pivotX, 2)
				+ Math.pow(newY - pivotY, 2);
		// law of cosines: angle at the pivot between the previous and the new touch position
		double angle = Math.acos((distOldToCenter + distNewToCenter -
				distPrevToNew)
				/ (2 * Math.sqrt(distOldToCenter) * Math.sqrt(distNewToCenter)));
		// the sign of the angle depends on the quadrant and the direction of the move
		if (downX >= pivotX && downY >= pivotY && newY > downY
				&& newX >= pivotX && newY >= pivotY)
			;
		else if (downX >= pivotX && downY >= pivotY && newY < downY
				&& newX >= pivotX && newY >= pivotY)
			angle = -angle;
		else if (downX >= pivotX && downY <= pivotY && newY > downY
				&& newX >= pivotX && newY <= pivotY)
			;
		else if (downX >= pivotX && downY <= pivotY && newY < downY
				&& newX >= pivotX && newY <= pivotY)
			angle = -angle;
		else if (downX <= pivotX && downY <= pivotY && newY < downY
				&& newX <= pivotX && newY <= pivotY)
			;
		else if (downX <= pivotX && downY <= pivotY && newY > downY
				&& newX <= pivotX && newY <= pivotY)
			angle = -angle;
		else if (downX <= pivotX && downY >= pivotY && newY > downY
				&& newX <= pivotX && newY >= pivotY)
			angle = -angle;
		else if (downX <= pivotX && downY >= pivotY && newY < downY
				&& newX <= pivotX && newY >= pivotY)
			;
		// A move that crosses a horizontal or vertical line through the pivot, or keeps the same
		// y, matches none of the cases and returns the unsigned angle.
		return angle;
	}

	/**
	 * Moves the selected vertex, which also reshapes both edges that meet at it.
	 */
	private void movePoint(int deltaX, int deltaY) {
		points.get(selectedIndex).x += deltaX;
		points.get(selectedIndex).y += deltaY;
		drawFrame();
	}
}
