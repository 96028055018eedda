/*
 * Renders an editable floor plan of rooms, each a closed loop of walls, and lets the user reshape
 * it by touch, starting from a single 500 by 500 square built on the first frame. Touches enter
 * through dispatchTouchEvent, which detects a quick double tap to pick a room and toggle red mode,
 * then pass to onTouch, which either forwards straight to onTouchEvent when a mode flag is set or
 * first hit-tests corner points and walls. onTouchEvent records the last position on down, clears
 * transient modes on up, and sends moves to handleMove. handleMove picks a corner insert, point
 * drag, wall drag, rotation or translation from the mode flags. Every edit changes wall endpoints
 * in place and then calls drawFrame, which repaints synchronously and recomputes the center that
 * rotation uses.
 */
package com.landelin.ygtool.views.UI;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.landelin.ygtool.views.Model.FloorPlan;
import com.landelin.ygtool.views.Model.LassoSelector;
import com.landelin.ygtool.views.Model.Point;
import com.landelin.ygtool.views.Model.Room;
import com.landelin.ygtool.views.Model.Wall;
import com.landelin.ygtool.views.Model.YGMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Keywords:     <br/>
 * 1、FloorPlan 表示平面图，里边包含有 Rooms <br/>
 * 2、Room 表示房间， 里边包含有 Walls(墙面) <br/>
 * 3、Wall  表示一面墙， 有 getStart() 和 getEnd() 两个端点 <br/>
 * 4、Segment 表示段， 一堵墙， 可以包含很多段
 * 关于几种状态：<br/>
 * addCornerMode  增加凹凸角 状态  < 记录 selectedIndex >
 * pointSelected  选择了点 可以移动点 <记录[selectedGroup][selectedIndex]>
 * lineSelected  选择了线  可以移动线
 * rotating       旋转房间
 */
public class YGNewDraw extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener, Runnable {

	/**
	 * Room index of the current point or wall selection within groups; meaningful only while
	 * selectedIndex is not -1.
	 */
	private int selectedGroup;
	/**
	 * Sum of wall start coordinates, divided by the wall count of the initial room; recomputed by
	 * every drawFrame and read as the pivot by rotate and computeAngle.
	 */
	private double centerX;
	private double centerY;
	private Bitmap bitmap;
	private Canvas canvas;
	/**
	 * Top-left corner and side length of the square that initRectangle builds, giving corners at
	 * 100 and 600 on both axes.
	 */
	private float originX = 100;
	private float originY = 100;
	private int size = 500;
	boolean needsInit = true;
	private boolean initialized;
	private double angle = 0;
	float spareX = 0;
	float spareY = 0;
	float spareX2 = 0;
	float spareY2 = 0;
	private float R = 50;
	/**
	 * Wall index inside the selected room; -1 means no wall is selected, and dragCorner also reads
	 * it as the wall the corner splits.
	 */
	private int selectedIndex = -1;
	private boolean lineSelected;
	private boolean pointSelected;
	private boolean addCornerMode;
	private float maxY;

	/**
	 * Press and release times in milliseconds used to detect a double tap; releaseTime starts at
	 * 0, so the first press never counts as one.
	 */
	long pressTime = 0;
	long releaseTime = 0;
	/**
	 * Toggled by each double tap; when on, drawFrame paints walls red and moves translate the
	 * rooms.
	 */
	private boolean redMode;
	/**
	 * Room picked by the last double tap; -1 means no room was hit, so translate moves every room
	 * and drawFrame colours all rooms alike.
	 */
	private int hoveredGroup = -1;
	private boolean lineDragging;
	/**
	 * One-shot request to draw a circle at markX, markY; drawFrame clears it after drawing once.
	 */
	private boolean markPending;
	float markX;
	float markY;

	private Paint paint = new Paint();

	private SurfaceHolder holder;
	private Room currentGroup = new Room();
	/**
	 * Walls of the square built by initRectangle; rotate, dragCorner, checkLineOrientation and the
	 * corner insert in onTouchEvent work on this list rather than on groups.
	 */
	private List<Wall> currentLines = new ArrayList<Wall>();
	private FloorPlan model = new FloorPlan();
	/**
	 * Rooms that drawFrame, the hit tests and translate walk; initRectangle adds the first room
	 * here.
	 */
	private List<Room> groups = new ArrayList<Room>();
	private Wall edgeTop = new Wall();
	private Wall edgeRight = new Wall();
	private Wall edgeBottom = new Wall();
	private Wall edgeLeft = new Wall();
	boolean rotating;
	/**
	 * Touch position taken by onTouch when no mode is active; dragCorner uses it as the point
	 * where the selected wall is split.
	 */
	float downX;
	float downY;
	/**
	 * Position of the previous event, set on down and after each move, so the deltas in handleMove
	 * are per-event increments and not totals since the press.
	 */
	float lastX;
	float lastY;
	float deltaX;
	float deltaY;


	public YGNewDraw(Context context) {
		this(context, null);
	}

	public YGNewDraw(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Registers this view for surface callbacks so drawing starts once the surface exists, and
	 * makes it focusable so it can receive touch focus.
	 */
	public YGNewDraw(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.holder = getHolder();
		this.holder.addCallback(this);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Draws the first frame on a new thread; later frames are drawn by the touch handlers on
		// the calling thread.
		new Thread(this).start();
		this.bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
				Bitmap.Config.ARGB_8888);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void run() {
		drawFrame();
	}

	/**
	 * Clears the surface to white and redraws every wall, segment arc, endpoint circle and
	 * selection highlight. On the way it sums wall start points into centerX and centerY. The
	 * canvas is always posted in finally once it was locked.
	 */
	public void drawFrame() {
		try {
			canvas = holder.lockCanvas();
			canvas.drawColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(20f);
			paint.setStyle(Style.STROKE);
			// Reset each frame because the loops below add to them for every wall drawn.
			centerX = 0;
			centerY = 0;
			maxY = 0;
			if (canvas == null)
				return;
			// Builds the square once, before any room exists to draw.
			if (!initialized && needsInit) {
				initRectangle();
			}

			// Base colour for the case where no room is picked; the hovered-room branch below
			// overrides it per room.
			if (redMode) {
				paint.setColor(Color.RED);
			} else {
				paint.setColor(Color.BLACK);
			}

			// With no picked room every room shares one colour; otherwise the picked room is red
			// and all others black.
			if (hoveredGroup == -1) {
				for (int i = 0; i < groups.size(); i++) {
					for (int j = 0; j < groups.get(i).getWalls().size(); j++) {
						centerX += groups.get(i).getWalls().get(j).getStart().x;
						centerY += groups.get(i).getWalls().get(j).getStart().y;
						canvas.drawLine(groups.get(i).getWalls().get(j)
								.getStart().x, groups.get(i).getWalls().get(j)
								.getStart().y, groups.get(i).getWalls().get(j)
								.getEnd().x, groups.get(i).getWalls().get(j)
								.getEnd().y, paint);
						canvas.drawLine(groups.get(i).getWalls().get(j)
								.getStart().x, groups.get(i).getWalls().get(j)
								.getStart().y, groups.get(i).getWalls().get(j)
								.getEnd().x, groups.get(i).getWalls().get(j)
								.getEnd().y, paint);
						maxY = (maxY > groups.get(i).getWalls().get(j)
								.getStart().y) ? maxY : groups.get(i)
								.getWalls().get(j).getStart().y;

						// Segments of a wall are drawn as quarter-circle wedges by drawCorner.
						if (groups.get(i).getWalls().get(j).getSegments() != null) {
							// 如果有方框 , 则绘制
							for (int k = 0; k < groups.get(i).getWalls().get(j)
									.getSegments().size(); k++) {
								if (groups.get(i).getWalls().get(j)
										.getSegments().size() > 0)
									drawCorner(
											groups.get(i).getWalls().get(j)
													.getSegments().get(k)
													.getStart().x,
											groups.get(i).getWalls().get(j)
													.getSegments().get(k)
													.getStart().y,
											groups.get(i).getWalls().get(j)
													.getSegments().get(k)
													.getEnd().x, groups.get(i)
													.getWalls().get(j)
													.getSegments().get(k)
													.getEnd().y, canvas, paint);
								else
									return;

							}
						}

					}

				}
			} else {

				// Only the picked room gets its segments drawn in this branch; other rooms draw
				// only walls.
				for (int i = 0; i < groups.size(); i++) {
					if (i == hoveredGroup) {
						paint.setColor(Color.RED);
						for (int j = 0; j < groups.get(hoveredGroup).getWalls()
								.size(); j++) {
							centerX += groups.get(hoveredGroup).getWalls()
									.get(j).getStart().x;
							centerY += groups.get(hoveredGroup).getWalls()
									.get(j).getStart().y;
							canvas.drawLine(groups.get(hoveredGroup).getWalls()
									.get(j).getStart().x, groups
									.get(hoveredGroup).getWalls().get(j)
									.getStart().y, groups.get(hoveredGroup)
									.getWalls().get(j).getEnd().x, groups
									.get(hoveredGroup).getWalls().get(j)
									.getEnd().y, paint);
							canvas.drawLine(groups.get(hoveredGroup).getWalls()
									.get(j).getStart().x, groups
									.get(hoveredGroup).getWalls().get(j)
									.getStart().y, groups.get(hoveredGroup)
									.getWalls().get(j).getEnd().x, groups
									.get(hoveredGroup).getWalls().get(j)
									.getEnd().y, paint);
							maxY = (maxY > groups.get(hoveredGroup).getWalls()
									.get(j).getStart().y) ? maxY : groups.get(
									hoveredGroup).getWalls().get(j).getStart().y;

							if (groups.get(i).getWalls().get(j).getSegments() != null) {
								// 如果有方框 , 则绘制
								for (int k = 0; k < groups.get(i).getWalls()
										.get(j).getSegments().size(); k++) {
									if (groups.get(i).getWalls().get(j)
											.getSegments().size() > 0)
										drawCorner(
												groups.get(i).getWalls().get(j)
														.getSegments().get(k)
														.getStart().x,
												groups.get(i).getWalls().get(j)
														.getSegments().get(k)
														.getStart().y,
												groups.get(i).getWalls().get(j)
														.getSegments().get(k)
														.getEnd().x,
												groups.get(i).getWalls().get(j)
														.getSegments().get(k)
														.getEnd().y, canvas,
												paint);

									else
										return;
								}
							}
						}

					} else {
						paint.setColor(Color.BLACK);
						for (int j = 0; j < groups.get(i).getWalls().size(); j++) {
							centerX += groups.get(i).getWalls().get(j)
									.getStart().x;
							centerY += groups.get(i).getWalls().get(j)
									.getStart().y;
							canvas.drawLine(groups.get(i).getWalls().get(j)
									.getStart().x, groups.get(i).getWalls()
									.get(j).getStart().y, groups.get(i)
									.getWalls().get(j).getEnd().x, groups
									.get(i).getWalls().get(j).getEnd().y, paint);
							canvas.drawLine(groups.get(i).getWalls().get(j)
									.getStart().x, groups.get(i).getWalls()
									.get(j).getStart().y, groups.get(i)
									.getWalls().get(j).getEnd().x, groups
									.get(i).getWalls().get(j).getEnd().y, paint);
							maxY = (maxY > groups.get(i).getWalls().get(j)
									.getStart().y) ? maxY
									: groups.get(i).getWalls().get(j)
											.getStart().y;
						}
					}

				}
			}
			// Drawn with a thin stroke, then cleared so the mark appears on one frame only.
			if (markPending) {
				paint.setColor(Color.BLACK);
				paint.setStrokeWidth(2f);
				canvas.drawCircle(markX, markY, 20, paint);
				markPending = false;
			}

			// For the single square the sum of four starts is divided by 4, giving the center 350,
			// 350.
			centerX /= currentLines.size();
			centerY /= currentLines.size();
			/** 绘制各墙体端点 */
			paint.setColor(Color.BLUE);
			paint.setStrokeWidth(2f);
			// Endpoint circles have radius 30, while selectPoint only accepts taps within 20 of a
			// start point.
			for (int i = 0; i < groups.size(); i++) {
				for (int j = 0; j < groups.get(i).getWalls().size(); j++) {
					canvas.drawCircle(groups.get(i).getWalls().get(j)
							.getStart().x, groups.get(i).getWalls().get(j)
							.getStart().y, 30, paint);
				}
			}

			// 选择了线的话 他是要移动的
			if (lineSelected) {
				// Redraws the selected wall thick and red on top of the normal wall stroke.
				paint.setColor(Color.RED);
				paint.setStrokeWidth(20f);
				float startX = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getStart().x;
				float startY = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getStart().y;
				float endX = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getEnd().x;
				float endY = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getEnd().y;
				canvas.drawLine(startX, startY, endX, endY, paint);
				paint.setColor(Color.GREEN);
			}

			// 如果正在改变墙体长度，则显示墙体选择状态
			if (lineDragging) {
				// Same red highlight as for a selected wall, shown while handleMove is dragging
				// it.
				paint.setColor(Color.RED);
				paint.setStrokeWidth(20f);
				float startX = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getStart().x;
				float startY = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getStart().y;
				float endX = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getEnd().x;
				float endY = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getEnd().y;
				canvas.drawLine(startX, startY, endX, endY, paint);
			}

			// 选择了点的话 他是要移动的
			if (pointSelected) {
				// Fill style stays set until the next frame, which resets it to stroke at the top
				// of drawFrame.
				paint.setColor(Color.GREEN);
				paint.setStyle(Style.FILL);
				canvas.drawCircle(groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getStart().x, groups
						.get(selectedGroup).getWalls().get(selectedIndex)
						.getStart().y, 30, paint);
			}

			// Previews the new corner as a red line from the touch-down point to the end of the
			// wall being split.
			if (addCornerMode) {
				paint.setColor(Color.RED);
				paint.setStrokeWidth(20f);
				float oldEndX = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getEnd().x;
				float oldEndY = groups.get(selectedGroup).getWalls()
						.get(selectedIndex).getEnd().y;
				canvas.drawLine(downX, downY, oldEndX, oldEndY, paint);
			}

			checkLineOrientation();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * For a horizontal or vertical segment, draws a 90-degree wedge whose bounds extend 50 on each
	 * side across the segment. For example, start 100, 300 and end 100, 200 give bounds 50, 200 to
	 * 150, 300, swept from 0 to 90 degrees.
	 */
	private void drawCorner(float x1, float y1, float x2, float y2,
			Canvas canvas, Paint paint2) {
		System.out.println("x1:" + x1 + "   y1:" + y1);
		System.out.println("x2:" + x2 + "   y2:" + y2);
		// Axis-aligned segments are handled here; a zero-length segment matches both tests but
		// none of the inner strict comparisons, so nothing is drawn.
		if (x1 == x2 | y1 == y2) {
			if (x1 == x2) {
				if (y1 > y2) {
					canvas.drawArc(new RectF(x2 - 50, y2, x1 + 50, y1), 0, 90,
							true, paint2);
				} else if (y1 < y2) {
					canvas.drawArc(new RectF(x1 - 50, y1, x2 + 50, y2), 180,
							-90f, true, paint2);
				}

			} else if (y1 == y2) {
				if (x1 > x2) {
					canvas.drawArc(new RectF(x2, y2 - 50, x1, y1 + 50), 0,
							-90f, true, paint2);
				} else if (x1 < x2) {
					canvas.drawArc(new RectF(x1, y1 - 50, x2, y2 + 50), 0, 90f,
							true, paint2);
				}
			}

		} else {
			if (Math.abs(x1 - x2) > Math.abs(y1 - y2)) {
				if (x1 > x2 && y1 < y2) {
					this.canvas.save();
					RectF right = new RectF(x2, y1 - R, 2 * x1 - x2, R + y1);

				}

			} else if (Math.abs(x1 - x2) > Math.abs(y1 - y2)) {
			}
		}

	}

	/**
	 * Classifies each wall of the initial room as right, left, up or down by its dominant axis and
	 * that axis's sign; a wall at exactly 45 degrees matches no branch.
	 */
	private void checkLineOrientation() {
		for (int i = 0; i < currentLines.size(); i++) {
			if (Math.abs(currentLines.get(i).getStart().x
					- currentLines.get(i).getEnd().x) > Math
					.abs(currentLines.get(i).getStart().y
							- currentLines.get(i).getEnd().y)
					&& currentLines.get(i).getStart().x < currentLines.get(i)
							.getEnd().x) {
				// 向右的向量
			} else if (Math.abs(currentLines.get(i).getStart().x
					- currentLines.get(i).getEnd().x) > Math
					.abs(currentLines.get(i).getStart().y
							- currentLines.get(i).getEnd().y)
					&& currentLines.get(i).getStart().x > currentLines.get(i)
							.getEnd().x) {
				// 向左的向量
			} else if (Math.abs(currentLines.get(i).getStart().x
					- currentLines.get(i).getEnd().x) < Math
					.abs(currentLines.get(i).getStart().y
							- currentLines.get(i).getEnd().y)
					&& currentLines.get(i).getStart().y > currentLines.get(i)
							.getEnd().y) {
				// 向上的向量
			} else if (Math.abs(currentLines.get(i).getStart().x
					- currentLines.get(i).getEnd().x) < Math
					.abs(currentLines.get(i).getStart().y
							- currentLines.get(i).getEnd().y)
					&& currentLines.get(i).getStart().y < currentLines.get(i)
							.getEnd().y) {

			}
		}

	}

	/**
	 * 映射出一个规矩的方形
	 */
	private void initRectangle() {
		// Corners run clockwise on screen, from top-left to top-right, bottom-right, bottom-left
		// and back, so each wall starts where the previous one ends.
		this.edgeTop.setStart(new Point(originX, originY));
		this.edgeTop.setEnd(new Point(originX + size, originY));
		this.edgeRight.setStart(this.edgeTop.getEnd().copy());
		this.edgeRight.setEnd(new Point(originX + size, originY + size));
		this.edgeBottom.setStart(this.edgeRight.getEnd().copy());
		this.edgeBottom.setEnd(new Point(originX, originY + size));
		this.edgeLeft.setStart(this.edgeBottom.getEnd().copy());
		this.edgeLeft.setEnd(this.edgeTop.getStart().copy());
		// Order matters: the drag code treats index minus one and plus one as neighbours and wraps
		// between the first and last wall.
		this.currentLines.add(this.edgeTop);
		this.currentLines.add(this.edgeRight);
		this.currentLines.add(this.edgeBottom);
		this.currentLines.add(this.edgeLeft);
		this.currentGroup.setWalls(this.currentLines);
		this.groups.add(this.currentGroup);
		this.model.setRooms(this.groups);
		// Clearing needsInit stops drawFrame from adding the square again on later frames.
		needsInit = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called from onTouch rather than by the view's own dispatch, and it always reports the
		// event as handled.
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 按住的状态下
			lastX = event.getX();
			lastY = event.getY();

			// Inserts two empty walls after the selected one; dragCorner then shapes them, and the
			// old next wall shifts to selectedIndex plus 3.
			if (addCornerMode) {
				Wall wall = new Wall();
				Wall wall2 = new Wall();
				currentLines.add(selectedIndex + 1, wall);
				currentLines.add(selectedIndex + 2, wall2);
			}
			break;

		// Release ends point, wall and corner drags and rotation, but keeps lineSelected and
		// redMode, so a selected wall stays highlighted.
		case MotionEvent.ACTION_UP:
			// 松开
			this.lineDragging = false;
			this.pointSelected = false;
			this.rotating = false;
			this.addCornerMode = false;

			break;

		case MotionEvent.ACTION_MOVE:
			// 移动拖动中的
			handleMove(event);
			break;
		}

		return true;
	}

	private void handleMove(MotionEvent event) {
		// Example: lastX 200 and event x 215 give deltaX 15 for this step only.
		deltaX = event.getX() - lastX;
		deltaY = event.getY() - lastY;

		// Mode flags are checked in a fixed order, so a corner insert wins over a point drag,
		// which wins over a wall drag, then rotation, then translation.
		if (this.addCornerMode) {
			// 拖动第三个角
			dragCorner(deltaX, deltaY);
		} else if (this.pointSelected) {
			// 拖动选中的点
			dragEndpoint(deltaX, deltaY);
		} else if (this.lineSelected) {
			// 拖动选中的线
			// 简单平移
			this.lineDragging = true;
			dragVertex(deltaX, deltaY);
		} else if (this.rotating) {
			// 旋转
			rotate(event.getX(), event.getY());
		} else if (this.redMode) {
			// Red mode without any selection moves the picked room, or every room when none is
			// picked.
			translate(deltaX, deltaY);
		}

		// Updated after the edit so the next move measures from this position.
		lastX = event.getX();
		lastY = event.getY();
	}

	/**
	 * 红色转换状态下移动点
	 * 
	 * @param deltaX
	 * @param deltaY
	 */
	private void translate(float deltaX, float deltaY) {
		// Adds the same delta to both ends of every wall, so shapes keep their form and only their
		// position changes.
		if (hoveredGroup == -1) {
			for (int i = 0; i < groups.size(); i++) {
				for (int j = 0; j < groups.get(i).getWalls().size(); j++) {
					float startX = groups.get(i).getWalls().get(j).getStart().x;
					float endX = groups.get(i).getWalls().get(j).getEnd().x;
					float startY = groups.get(i).getWalls().get(j).getStart().y;
					float endY = groups.get(i).getWalls().get(j).getEnd().y;
					groups.get(i).getWalls().get(j).getStart().x = startX
							+ deltaX;
					groups.get(i).getWalls().get(j).getStart().y = startY
							+ deltaY;
					groups.get(i).getWalls().get(j).getEnd().x = endX + deltaX;
					groups.get(i).getWalls().get(j).getEnd().y = endY + deltaY;
				}
			}
		} else if (hoveredGroup != -1) {
			for (int j = 0; j < groups.get(hoveredGroup).getWalls().size(); j++) {
				float startX = groups.get(hoveredGroup).getWalls().get(j)
						.getStart().x;
				float endX = groups.get(hoveredGroup).getWalls().get(j).getEnd().x;
				float startY = groups.get(hoveredGroup).getWalls().get(j)
						.getStart().y;
				float endY = groups.get(hoveredGroup).getWalls().get(j).getEnd().y;
				groups.get(hoveredGroup).getWalls().get(j).getStart().x = startX
						+ deltaX;
				groups.get(hoveredGroup).getWalls().get(j).getStart().y = startY
						+ deltaY;
				groups.get(hoveredGroup).getWalls().get(j).getEnd().x = endX
						+ deltaX;
				groups.get(hoveredGroup).getWalls().get(j).getEnd().y = endY
						+ deltaY;
			}
		}
		drawFrame();
	}

	/**
	 * Turns the initial room about the center from the last frame by the angle between the
	 * previous and current touch.
	 */
	private void rotate(float x, float y) {
		angle = computeAngle(x, y);

		// The old coordinates are copied first because the new y needs the original x, which is
		// overwritten one line earlier.
		Point rotatedFrom = new Point();
		Point rotatedTo = new Point();

		for (int i = 0; i < currentLines.size(); i++) {
			rotatedFrom.x = currentLines.get(i).getStart().x;
			rotatedFrom.y = currentLines.get(i).getStart().y;
			rotatedTo.x = currentLines.get(i).getEnd().x;
			rotatedTo.y = currentLines.get(i).getEnd().y;

			// Standard 2D rotation about the center: x' = (x-cx)cos - (y-cy)sin + cx and y' =
			// (x-cx)sin + (y-cy)cos + cy.
			currentLines.get(i).getStart().x = (float) ((rotatedFrom.getX() - centerX)
					* Math.cos(angle)
					- (rotatedFrom.getY() - centerY)
					* Math.sin(angle)
					+ centerX);
			currentLines.get(i).getStart().y = (float) ((rotatedFrom.getX() - centerX)
					* Math.sin(angle)
					+ (rotatedFrom.getY() - centerY)
					* Math.cos(angle)
					+ centerY);
			currentLines.get(i).getEnd().x = (float) ((rotatedTo.getX() - centerX)
					* Math.cos(angle) - (rotatedTo.getY() - centerY)
					* Math.sin(angle) + centerX);
			currentLines.get(i).getEnd().y = (float) ((rotatedTo.getX() - centerX)
					* Math.sin(angle) + (rotatedTo.getY() - centerY)
					* Math.cos(angle) + centerY);
		}
		drawFrame();
	}

	/**
	 * Finds the angle at the center between the previous and current touch from the three squared
	 * side lengths, by the law of cosines.
	 */
	private double computeAngle(float x, float y) {
		// a is the squared distance between the two touches, b from the previous touch to the
		// center, c from the current touch to the center.
		double a = Math.pow((x - this.lastX), 2) + Math.pow((y - this.lastY), 2);
		double b = Math.pow((this.centerX - this.lastX), 2)
				+ Math.pow((this.centerY - this.lastY), 2);
		double c = Math.pow((x - this.centerX), 2)
				+ Math.pow((y - this.centerY), 2);
		// 余弦定理
		double cosa = (b + c - a) / (2 * Math.sqrt(b) * Math.sqrt(c));
		// Example: center 0,0, previous 10,0, current 0,10 give a 200, b 100, c 100, so the cosine
		// is 0 and the angle is pi/2. A touch on the center makes b or c zero and the result NaN.
		double result = Math.acos(cosa);
		// acos is never negative, so the sign comes from the quadrant of the previous touch around
		// the center and the direction of motion; cases that match no branch keep the positive
		// angle.
		if (this.lastX >= this.centerX && this.lastY <= this.centerY
				&& y > this.lastY && x >= this.centerX && y <= this.centerY) {
		} else if (this.lastX >= this.centerX && this.lastY <= this.centerY
				&& x < this.lastX && x >= this.centerX && y <= this.centerY) {
			// <-----------
			result = -result;
		} else if (this.lastX >= this.centerX && this.lastY >= this.centerY
				&& y > this.lastY && x >= this.centerX && y >= this.centerY) {
		} else if (this.lastX >= this.centerX && this.lastY >= this.centerY
				&& x < this.lastX && x >= this.centerX && y >= this.centerY) {
			// <-----------
			result = -result;
		} else if (this.lastX <= this.centerX && this.lastY >= this.centerY
				&& y < this.lastY && x <= this.centerX && y >= this.centerY) {
		} else if (this.lastX <= this.centerX && this.lastY >= this.centerY
				&& x > this.lastX && x <= this.centerX && y >= this.centerY) {
			// ----------->
			result = -result;
		} else if (this.lastX <= this.centerX && this.lastY <= this.centerY
				&& y > this.lastY && x <= this.centerX && y <= this.centerY) {

			result = -result;

		} else if (this.lastX <= this.centerX && this.lastY <= this.centerY
				&& x < this.lastX && x <= this.centerX && y <= this.centerY) {
		}

		return result;
	}

	/**
	 * 拖动从上一个点附近出来的新的角的位置
	 */
	private void dragCorner(float deltaX, float deltaY) {
		// Needs the two inserted walls and the old next wall after the selected index; otherwise
		// only a redraw happens.
		if (selectedIndex >= 0 && selectedIndex + 3 < currentLines.size()) {
			// 被选中 第三个角的 位置
			float dragedCornerX = currentLines.get(selectedIndex + 3).getStart().x;
			float dragedCornerY = currentLines.get(selectedIndex + 3).getStart().y;

			// A mostly horizontal wall grows a vertical step. Example: top wall 100,100 to
			// 600,100, touch at 300,100, next wall starting at 600,100, dy 40. The top ends at
			// 300,100, the new walls run 300,100 to 300,140 and on to 600,140, and the next wall
			// starts at 600,140.
			if (Math.abs(currentLines.get(selectedIndex).getStart().x
					- currentLines.get(selectedIndex).getEnd().x) > Math
					.abs(currentLines.get(selectedIndex).getStart().y
							- currentLines.get(selectedIndex).getEnd().y)) {
				currentLines.get(selectedIndex).setEnd(
						new Point(downX, downY));
				currentLines.get(selectedIndex + 3).getStart()
						.setY(dragedCornerY + deltaY);
				currentLines.get(selectedIndex + 1).setStart(
						new Point(downX, downY));
				currentLines.get(selectedIndex + 1).setEnd(
						new Point(downX, dragedCornerY + deltaY));
				currentLines.get(selectedIndex + 2).setStart(
						new Point(downX, dragedCornerY + deltaY));
				currentLines.get(selectedIndex + 2).setEnd(
						new Point(dragedCornerX, dragedCornerY + deltaY));

			} else if (Math.abs(currentLines.get(selectedIndex).getStart().x
					- currentLines.get(selectedIndex).getEnd().x) < Math
					.abs(currentLines.get(selectedIndex).getStart().y
							- currentLines.get(selectedIndex).getEnd().y)) {
				// A mostly vertical wall gets the same step turned sideways, moving the old corner
				// along x by deltaX.
				currentLines.get(selectedIndex).setEnd(
						new Point(downX, downY));
				currentLines.get(selectedIndex + 3).getStart()
						.setX(dragedCornerX + deltaX);
				currentLines.get(selectedIndex + 1).setStart(
						new Point(downX, downY));
				currentLines.get(selectedIndex + 1).setEnd(
						new Point(dragedCornerX + deltaX, downY));
				currentLines.get(selectedIndex + 2).setStart(
						new Point(dragedCornerX + deltaX, downY));
				currentLines.get(selectedIndex + 2).setEnd(
						new Point(dragedCornerX + deltaX, dragedCornerY));

			}
		}
		drawFrame();
	}

	/**
	 * 拖动选中的线段， 目的是调整房子的高矮胖瘦
	 * 
	 * @param deltaX
	 * @param deltaY
	 */
	private void dragVertex(float deltaX, float deltaY) {
		// Moves the selected wall across its own direction and drags the touching ends of its two
		// neighbours along, so the loop stays closed.
		float startX = groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getStart().getX();
		float startY = groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getStart().getY();
		float endX = groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getEnd().getX();
		float endY = groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getEnd().getY();
		// The first wall's previous neighbour is the last wall, so it wraps.
		if (selectedIndex == 0) {

			// 端点状态垂直移动
			if (Math.abs(startX - endX) > Math.abs(startY - endY)) {
				// A mostly horizontal wall moves only vertically. Example: top wall 100,100 to
				// 600,100 with dy 10 moves to y 110, and the right wall then starts at 600,110 and
				// the left wall ends at 100,110.
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setStart(new Point(startX, startY + deltaY));
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setEnd(new Point(endX, endY + deltaY));

				groups.get(selectedGroup).getWalls().get(selectedIndex + 1)
						.setStart(new Point(endX, endY + deltaY));

				groups.get(selectedGroup)
						.getWalls()
						.get(groups.get(selectedGroup).getWalls().size() - 1)
						.setEnd(new Point(startX, startY + deltaY));
			} else {
				// 端点状态水平移动
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setStart(new Point(startX + deltaX, startY));
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setEnd(new Point(endX + deltaX, endY));

				groups.get(selectedGroup).getWalls().get(selectedIndex + 1)
						.setStart(new Point(endX + deltaX, endY));

				groups.get(selectedGroup)
						.getWalls()
						.get(groups.get(selectedGroup).getWalls().size() - 1)
						.setEnd(new Point(startX + deltaX, startY));
			}

		} else if (selectedIndex == groups.get(selectedGroup).getWalls().size() - 1) {

			// 端点状态垂直移动
			if (Math.abs(startX - endX) > Math.abs(startY - endY)) {
				// The last wall's next neighbour is wall 0, whose start is moved instead.
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setStart(new Point(startX, startY + deltaY));
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setEnd(new Point(endX, endY + deltaY));

				groups.get(selectedGroup).getWalls().get(0)
						.setStart(new Point(endX, endY + deltaY));

				groups.get(selectedGroup).getWalls().get(selectedIndex - 1)
						.setEnd(new Point(startX, startY + deltaY));
			} else {
				// 端点状态水平移动
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setStart(new Point(startX + deltaX, startY));
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setEnd(new Point(endX + deltaX, endY));

				groups.get(selectedGroup).getWalls().get(0)
						.setStart(new Point(endX + deltaX, endY));

				groups.get(selectedGroup).getWalls().get(selectedIndex - 1)
						.setEnd(new Point(startX + deltaX, startY));
			}

		} else {
			// 端点状态垂直移动
			if (Math.abs(startX - endX) > Math.abs(startY - endY)) {
				// Inner walls use their direct neighbours on both sides.
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setStart(new Point(startX, startY + deltaY));
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setEnd(new Point(endX, endY + deltaY));

				groups.get(selectedGroup).getWalls().get(selectedIndex + 1)
						.setStart(new Point(endX, endY + deltaY));
				groups.get(selectedGroup).getWalls().get(selectedIndex - 1)
						.setEnd(new Point(startX, startY + deltaY));
			} else {
				// 端点状态水平移动
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setStart(new Point(startX + deltaX, startY));
				groups.get(selectedGroup).getWalls().get(selectedIndex)
						.setEnd(new Point(endX + deltaX, endY));

				groups.get(selectedGroup).getWalls().get(selectedIndex + 1)
						.setStart(new Point(endX + deltaX, endY));
				groups.get(selectedGroup).getWalls().get(selectedIndex - 1)
						.setEnd(new Point(startX + deltaX, startY));
			}

		}
		// Runs after the move so the check sees the wall's new position.
		validateSelection();
		drawFrame();
	}

	/**
	 * 检查选中墙体是否含有分段
	 */
	private void validateSelection() {
		if (groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getSegments() != null) {

		}
	}

	/**
	 * 拖动选中点， 效果是改变了 房屋的长宽比
	 * 
	 * @param deltaX
	 * @param deltaY
	 */
	private void dragEndpoint(float deltaX, float deltaY) {
		// Moves the start point of the selected wall and the end of the previous wall to the same
		// new spot, so the two walls stay joined there.
		float x = groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getStart().getX();
		float y = groups.get(selectedGroup).getWalls().get(selectedIndex)
				.getStart().getY();

		// Wall 0's start is shared with the end of the last wall; the last index is taken from the
		// initial room's wall count.
		if (selectedIndex == 0) {
			groups.get(selectedGroup).getWalls().get(selectedIndex)
					.setStart(new Point(x + deltaX, y + deltaY));
			groups.get(selectedGroup).getWalls().get(currentLines.size() - 1)
					.setEnd(new Point(x + deltaX, y + deltaY));

		} else if (selectedIndex < groups.get(selectedGroup).getWalls().size()) {
			// Example: wall 2 starting at 600,600 with delta -5, 5 moves to 595,605, and wall 1
			// now ends there too.
			groups.get(selectedGroup).getWalls().get(selectedIndex)
					.setStart(new Point(x + deltaX, y + deltaY));
			groups.get(selectedGroup).getWalls().get(selectedIndex - 1)
					.setEnd(new Point(x + deltaX, y + deltaY));
		}

		drawFrame();

	}

	/**
	 * 选择点
	 * 
	 * @param downX
	 * @param downY
	 */
	private void selectPoint(float downX, float downY) {
		// Scans rooms and walls in order and takes the first wall start within 20 pixels of the
		// touch; only start points are tested, since each end equals the next wall's start.
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < groups.get(i).getWalls().size(); j++) {
				float offsetX = groups.get(i).getWalls().get(j).getStart().x
						- downX;
				float offsetY = groups.get(i).getWalls().get(j).getStart().y
						- downY;
				// A hit selects the point, drops any wall selection and redraws at once.
				if (Math.sqrt(offsetX * offsetX + offsetY * offsetY) < 20) {
					selectedIndex = j;
					pointSelected = true;
					selectedGroup = i;
					this.lineSelected = false;
					drawFrame();
					return;
				}

			}
		}
		if (!(pointSelected | lineSelected)) {
			pointSelected = false;
		}

	}

	/**
	 * 选择线段
	 * 
	 * @param downX
	 * @param downY
	 */
	private void selectLine(float downX, float downY) {
		// Selects the first wall whose infinite line passes within 30 pixels of the touch and
		// whose span covers the touch along the wall's main axis.
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < groups.get(i).getWalls().size(); j++) {
				float startX = groups.get(i).getWalls().get(j).getStart().x;
				float startY = groups.get(i).getWalls().get(j).getStart().y;
				float endX = groups.get(i).getWalls().get(j).getEnd().x;
				float endY = groups.get(i).getWalls().get(j).getEnd().y;
				// a and b are the line normal, and the first two products form c = -(a*startX +
				// b*startY), so distance = |a*x + b*y + c| / sqrt(a*a + b*b). Example: wall
				// 100,100 to 600,100 and touch 300,120 give |-60000 + 50000| / 500 = 20.
				float a = endY - startY;
				float b = startX - endX;
				// 点到直线的距离
				double distance = Math
						.abs(((startY - endY) * startX + (endX - startX)
								* startY + (a * downX + b * downY))
								/ Math.sqrt(a * a + b * b));

				// Mostly horizontal walls test the touch x against the wall's x span, with both
				// ends excluded.
				if (Math.abs(groups.get(i).getWalls().get(j).getStart().x
						- groups.get(i).getWalls().get(j).getEnd().x) > Math
						.abs(groups.get(i).getWalls().get(j).getStart().y
								- groups.get(i).getWalls().get(j).getEnd().y)) {
					// Mostly vertical walls test the touch y against the wall's y span instead; a
					// wall at exactly 45 degrees is tested by neither branch and so is never
					// selected.
					if (downX > Math.min(groups.get(i).getWalls().get(j)
							.getStart().x, groups.get(i).getWalls().get(j)
							.getEnd().x)
							&& downX < Math
									.max(groups.get(i).getWalls().get(j)
											.getStart().x,
											groups.get(i).getWalls().get(j)
													.getEnd().x)) {
						// A hit both sets lineSelected and switches to MOVELINE mode, which sets
						// the same flag.
						if (distance < 30) {

							lineSelected = true;
							selectedIndex = j;
							selectedGroup = i;
							drawFrame();
							this.setMode(YGMode.MOVELINE);
							return;
						}

					}
				} else if (Math.abs(groups.get(i).getWalls().get(j).getStart().x
						- groups.get(i).getWalls().get(j).getEnd().x) < Math
						.abs(groups.get(i).getWalls().get(j).getStart().y
								- groups.get(i).getWalls().get(j).getEnd().y)) {
					if (downY > Math.min(groups.get(i).getWalls().get(j)
							.getStart().y, groups.get(i).getWalls().get(j)
							.getEnd().y)
							&& downY < Math
									.max(groups.get(i).getWalls().get(j)
											.getStart().y,
											groups.get(i).getWalls().get(j)
													.getEnd().y)) {
						if (distance < 30) {
							lineSelected = true;
							selectedIndex = j;
							selectedGroup = i;
							drawFrame();
							this.setMode(YGMode.MOVELINE);
							return;
						}

					}
				}
			}
		}
		// A miss clears the wall selection and redraws without the highlight.
		lineSelected = false;
		selectedIndex = -1;
		drawFrame();

	}

	/**
	 * Runs before onTouch for every event to detect double taps, then hands the event on.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 设置红色转换标志
			pressTime = System.currentTimeMillis();

			float downX = event.getX();
			float downY = event.getY();
			// A press less than 200 ms after the last release counts as a double tap. Example:
			// release at 1000 and press at 1150 give 150, which picks the room under the finger
			// and flips red mode.
			if (pressTime - releaseTime < 200) {
				selectGroup(downX, downY);
				redMode = !redMode;
				drawFrame();
			}

			break;
		case MotionEvent.ACTION_UP:
			releaseTime = System.currentTimeMillis();
			break;
		}
		// onTouch does not read its view argument, so only the event matters here.
		return onTouch(new YGNewDraw(getContext()), event);
	}

	private void selectGroup(float downX, float downY) {

		// Picks the first room, in list order, whose LassoSelector built from its walls reports
		// containing the point.
		for (int i = 0; i < groups.size(); i++) {
			LassoSelector selector = new LassoSelector(groups.get(i).getWalls());
			if (selector.contains(downX, downY)) {
				hoveredGroup = i;
				return;
			}
		}

		// Tapping outside every room clears the pick, so the next translation moves all rooms
		// together.
		hoveredGroup = -1;

	}

	/**
	 * Routes events to onTouchEvent or runs hit-testing first. Hit-testing runs on every action,
	 * not only on down, until handleMove sets lineDragging.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result;
		// With a mode active, no hit-testing happens and the raw event goes straight to the move
		// logic.
		if (addCornerMode | rotating | redMode) {
			result = onTouchEvent(event);
		} else if (lineDragging) {
			result = onTouchEvent(event);
		} else {
			// 先选点--> pointSelected
			// 再选线--> lineSelected
			downX = event.getX();
			downY = event.getY();
			// When a wall is already selected, the point test and wall test run once here before
			// the normal pass below.
			if (lineSelected) {
				selectPoint(downX, downY);
				if (!pointSelected) {
					selectLine(downX, downY);
				}
			}

			// Points are tested before walls, so a tap near a corner selects the corner even
			// though it also lies on two walls.
			selectPoint(downX, downY);
			if (!pointSelected) {
				selectLine(downX, downY);
			}

			// Events that hit nothing are consumed without reaching onTouchEvent, so lastX and
			// lastY are not updated.
			if (!(lineSelected | pointSelected)) {
				result = true;
			} else {
				result = onTouchEvent(event);
			}
		}

		return result;
	}

	/**
	 * 设置模式
	 */
	public void setMode(YGMode model) {

		// Only ADDCORNER and MOVELINE change state here. ADDCORNER keeps selectedIndex, which the
		// corner insert in onTouchEvent and dragCorner rely on.
		switch (model) {
		case ADDCORNER:
			this.addCornerMode = true;
			this.pointSelected = false;
			this.lineSelected = false;
			break;

		// Sets the wall selection flag without touching the point selection.
		case MOVELINE:
			this.lineSelected = true;
			break;
		}

	}
}
