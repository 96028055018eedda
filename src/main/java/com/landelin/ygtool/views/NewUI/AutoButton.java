/*
 * Two-position switch view whose knob sits over the left or the right half of a rounded track.
 * Touch handling sets knobOffset while dragging, and every release ends in setChecked, which snaps
 * the knob to one side and calls that side's listener. onDraw paints the track, the knob and the
 * two labels from knobOffset and checked. Size changes re-snap the knob, because its range depends
 * on the view's width.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 铺面图/水电图切换开关：滑块在左边是铺面图，在右边是水电图。
 * 点击切换，拖动后松手停到较近的一边；每次停下都通知那一边的监听。
 */
public class AutoButton extends View {

	public interface SoftFloorListener {
		void onSelected();
	}

	public interface HydropowerListener {
		void onSelected();
	}

	private static final String LEFT_LABEL = "铺面图";
	private static final String RIGHT_LABEL = "水电图";
	private static final int TRACK_COLOR = Color.parseColor("#E0E0E0");
	private static final int KNOB_COLOR = Color.parseColor("#289EEF");

	/**
	 * One Paint is reused for the track, the knob and both labels; its text size is fixed in the
	 * constructor, which onMeasure relies on.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float density;

	private SoftFloorListener softFloorListener;
	private HydropowerListener hydropowerListener;

	/** true：水电图（滑块在右边） */
	private boolean checked;
	/** 滑块左边的偏移，0..maxOffset */
	private float knobOffset;
	/**
	 * downX is where the touch began, used for the drag threshold; lastX is the previous move
	 * position, used for incremental knob movement.
	 */
	private float downX;
	private float lastX;
	/**
	 * Set once a move passes 5 dp; it decides whether the release snaps to a side or counts as a
	 * click.
	 */
	private boolean dragging;

	public AutoButton(Context context) {
		this(context, null);
	}

	public AutoButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(14 * density);
		// Clickable so performClick and accessibility click handling apply.
		setClickable(true);
	}

	public void setSoftFloorListener(SoftFloorListener listener) {
		softFloorListener = listener;
	}

	public void setHydropowerListener(HydropowerListener listener) {
		hydropowerListener = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * 设为水电图(true)或铺面图(false)，并通知对应的监听
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		// Before layout the width is 0, so maxOffset is 0; onSizeChanged moves the knob to the
		// right place once the size is known.
		knobOffset = checked ? maxOffset() : 0;
		invalidate();
		// The listener is called on every call, even when the value does not change, such as a
		// drag released back on the same side.
		if (checked) {
			if (hydropowerListener != null) {
				hydropowerListener.onSelected();
			}
		} else if (softFloorListener != null) {
			softFloorListener.onSelected();
		}
	}

	private float knobWidth() {
		return getWidth() / 2f;
	}

	private float maxOffset() {
		// The knob is half the width, so its travel equals the other half: a 200 px view has a 100
		// px knob and an offset range of 0 to 100.
		return Math.max(0, getWidth() - knobWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float labelWidth = Math.max(paint.measureText(LEFT_LABEL), paint.measureText(RIGHT_LABEL));
		// Each half fits the wider label plus 24 dp of room: a 42 px label at density 2 gives 2 ×
		// (42 + 48) = 180 px wide and 72 px high before the parent's constraints.
		int width = (int) (2 * (labelWidth + 24 * density));
		int height = (int) (36 * density);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		knobOffset = checked ? maxOffset() : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth(), h = getHeight(), radius = h / 2f;
		paint.setColor(TRACK_COLOR);
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(KNOB_COLOR);
		rect.set(knobOffset, 0, knobOffset + knobWidth(), h);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// 滑块盖住的那一边文字是白色
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Subtracting the average of ascent (negative) and descent centers the text vertically on
		// the track.
		float baseline = h / 2f - (metrics.ascent + metrics.descent) / 2f;
		float half = knobWidth();
		// The label under the knob is drawn white and the other black; this follows checked, not
		// the knob's position during a drag.
		paint.setColor(checked ? Color.BLACK : Color.WHITE);
		canvas.drawText(LEFT_LABEL, (half - paint.measureText(LEFT_LABEL)) / 2f, baseline, paint);
		paint.setColor(checked ? Color.WHITE : Color.BLACK);
		canvas.drawText(RIGHT_LABEL, half + (half - paint.measureText(RIGHT_LABEL)) / 2f, baseline, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				dragging = false;
				// Keeps a scrolling parent from taking the gesture once a horizontal drag begins.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(event.getX() - downX) > 5 * density) {
					dragging = true;
				}
				if (dragging) {
					// Moves by the change since the last event, clamped to 0..maxOffset.
					knobOffset = Math.max(0, Math.min(maxOffset(), knobOffset + event.getX() - lastX));
					lastX = event.getX();
					invalidate();
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					// Snaps to the nearer side: in a 200 px view, releasing at offset 60 is above
					// 50, so the switch turns checked.
					setChecked(knobOffset > maxOffset() / 2f);
				} else {
					// A touch that never passed the threshold toggles the switch through
					// performClick.
					performClick();
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture puts the knob back on the current side without calling any
				// listener.
				knobOffset = checked ? maxOffset() : 0;
				invalidate();
				return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		// Toggles after the normal click handling, so both the click listener and the side's
		// listener run.
		setChecked(!checked);
		return handled;
	}
}
