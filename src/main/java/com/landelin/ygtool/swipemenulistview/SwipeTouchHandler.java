package com.landelin.ygtool.swipemenulistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * One row of a swipe-menu list: the caller's row view, with its {@link SwipeMenuLayout} laid out
 * just past its right edge. Dragging the row to the left slides both, uncovering the menu.
 * <p>
 * The list feeds the row the events of a horizontal drag through {@link #onSwipe(MotionEvent)}.
 * On release the row opens when it was flung left or dragged past half the menu, else it closes.
 */
public class SwipeTouchHandler extends ViewGroup {

	private static final int ANIMATION_MS = 200;

	private View contentView;
	private SwipeMenuLayout menuView;

	/** Set by SwipeFlingListener: the drag ended in a quick fling to the left. */
	boolean flung;
	/** Read by SwipeFlingListener: a fling must cover this many px ... */
	int minFlingDistance;
	/** ... and be faster to the left than this (px/s, negative = leftwards). */
	int minFlingVelocity;

	private final GestureDetector gestureDetector;

	private boolean swipeEnabled = true;
	private boolean open;
	/** How far (px) the row is slid to the left: 0 closed, menu width open. */
	private int offset;
	private float downX;
	private int downOffset;
	private ValueAnimator animator;
	/** The menu generation of BaseSwipeAdapter this row's menu was made in. */
	int menuVersion;

	SwipeTouchHandler(Context context, View contentView, SwipeMenuLayout menuView) {
		super(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		minFlingDistance = config.getScaledTouchSlop();
		minFlingVelocity = -config.getScaledMinimumFlingVelocity() * 2;
		gestureDetector = new GestureDetector(context, new SwipeFlingListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		setContentView(contentView);
		setMenuView(menuView);
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		if (view == contentView) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		if (view != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			addView(view, 0);
		}
	}

	SwipeMenuLayout getMenuView() {
		return menuView;
	}

	void setMenuView(SwipeMenuLayout menu) {
		if (menuView != null) {
			removeView(menuView);
		}
		menuView = menu;
		menu.setLayout(this);
		addView(menu);
		close(false);
	}

	void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
		if (!enabled) {
			close(false);
		}
	}

	/** Whether a drag can open this row: swipe enabled and a menu with at least one item. */
	boolean canSwipe() {
		return swipeEnabled && menuView != null && menuView.getChildCount() > 0;
	}

	/** Open, or opening. */
	boolean isOpen() {
		return open;
	}

	/** Some of the menu is uncovered (open, or being dragged or animated). */
	boolean isMenuShown() {
		return open || offset > 0;
	}

	/** Whether x (in this row's coordinates) falls on the uncovered menu. */
	boolean isInMenu(float x) {
		return offset > 0 && x >= getWidth() - offset;
	}

	private int menuWidth() {
		return menuView == null ? 0 : menuView.getMeasuredWidth();
	}

	/** Takes the events of a drag that the list has judged horizontal. */
	boolean onSwipe(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				cancelAnimation();
				downX = ev.getX();
				downOffset = offset;
				flung = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (canSwipe()) {
					setOffset(Math.round(downOffset + downX - ev.getX()));
				}
				break;
			case MotionEvent.ACTION_UP:
				if (canSwipe() && (flung || offset > menuWidth() / 2)) {
					open(true);
				} else {
					close(true);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (canSwipe() && offset > menuWidth() / 2) {
					open(true);
				} else {
					close(true);
				}
				break;
			default:
				break;
		}
		return true;
	}

	void open(boolean animate) {
		open = true;
		slideTo(menuWidth(), animate);
	}

	void close(boolean animate) {
		open = false;
		slideTo(0, animate);
	}

	private void slideTo(int target, boolean animate) {
		cancelAnimation();
		if (!animate || offset == target || getWidth() == 0) {
			setOffset(target);
			return;
		}
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(ANIMATION_MS);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		final int end = target;
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				setOffset(end);
			}
		});
		animator.start();
	}

	private void cancelAnimation() {
		if (animator != null) {
			ValueAnimator a = animator;
			animator = null;
			a.removeAllListeners();
			a.removeAllUpdateListeners();
			a.cancel();
		}
	}

	private void setOffset(int value) {
		int clamped = Math.max(0, Math.min(value, menuWidth()));
		int delta = clamped - offset;
		if (delta == 0) {
			return;
		}
		offset = clamped;
		if (contentView != null) {
			contentView.offsetLeftAndRight(-delta);
		}
		if (menuView != null) {
			menuView.offsetLeftAndRight(-delta);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		if (contentView != null) {
			LayoutParams lp = contentView.getLayoutParams();
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
					lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
			int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
					? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			contentView.measure(childWidthSpec, childHeightSpec);
			height = contentView.getMeasuredHeight();
			if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
				width = contentView.getMeasuredWidth();
			}
		}
		if (menuView != null) {
			// The menu is as wide as its items and as high as the row.
			menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
		if (animator == null) {
			// Keep an open row open over a new menu width; onLayout places the children.
			offset = open ? menuWidth() : Math.min(offset, menuWidth());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (contentView != null) {
			contentView.layout(-offset, 0, width - offset, height);
		}
		if (menuView != null) {
			menuView.layout(width - offset, 0, width - offset + menuWidth(), height);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			cancelAnimation();
			setOffset(open ? menuWidth() : 0);
		}
		super.onDetachedFromWindow();
	}
}
