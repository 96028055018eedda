package com.landelin.ygtool.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器。
 * <p>
 * A vertical LinearLayout that holds the list or scroll view it wraps (its children from the
 * layout file), with a header above them and a footer below them, both built here and hidden
 * outside the view. When the content is scrolled to its top, pulling down uncovers the header;
 * let go past the header's height and the header stays shown ("正在刷新...") and the
 * {@link OnHeaderRefreshListener} is called. Likewise pulling up at the content's bottom uncovers
 * the footer and calls the {@link OnFooterRefreshListener}. The caller ends the refresh with
 * {@link #onHeaderRefreshComplete()} / {@link #onFooterRefreshComplete()}.
 * <p>
 * {@link #headerRefreshing()} (and its aliases) starts a header refresh from code: the header
 * shows and the header listener is called, once; a call while the header is already refreshing
 * does nothing, so a listener may call it too. {@link #footerRefreshing()} is the same for the
 * footer.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int IDLE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	/** The finger moves twice as far as the header or footer. */
	private static final float RESISTANCE = 0.5f;
	private static final int ANIMATION_MS = 250;

	private static final String HEADER_PULL = "下拉刷新";
	private static final String HEADER_RELEASE = "松开后刷新";
	private static final String HEADER_REFRESHING = "正在刷新...";
	private static final String FOOTER_PULL = "上拉加载更多";
	private static final String FOOTER_RELEASE = "松开后加载";
	private static final String FOOTER_REFRESHING = "正在加载...";

	private LinearLayout headerView;
	private TextView headerText;
	private ProgressBar headerProgress;
	private LinearLayout footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private int headerHeight;
	private int footerHeight;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	private boolean headerEnabled = true;
	private boolean footerEnabled = true;
	private int headerState = IDLE;
	private int footerState = IDLE;

	private int touchSlop;
	private float downX;
	private float downY;
	/** The y at which the current pull started. */
	private float pullStartY;
	private int pullMode = PULL_NONE;
	private ValueAnimator scrollAnimator;

	public PullToRefreshView(Context context) {
		super(context);
		buildBars(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildBars(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		buildBars(context);
	}

	private void buildBars(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = dp(60);
		footerHeight = dp(50);

		headerView = newBar(context);
		headerProgress = newProgress(context);
		headerText = newLabel(context, HEADER_PULL);
		headerView.addView(headerProgress);
		headerView.addView(headerText);
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));

		footerView = newBar(context);
		footerProgress = newProgress(context);
		footerText = newLabel(context, FOOTER_PULL);
		footerView.addView(footerProgress);
		footerView.addView(footerText);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
	}

	private int dp(float value) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics()));
	}

	private static LinearLayout newBar(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		bar.setGravity(Gravity.CENTER);
		return bar;
	}

	private static ProgressBar newProgress(Context context) {
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setIndeterminate(true);
		progress.setVisibility(GONE);
		return progress;
	}

	private TextView newLabel(Context context, String text) {
		TextView label = new TextView(context);
		label.setText(text);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		label.setTextColor(0xFF888888);
		label.setPadding(dp(8), 0, 0, 0);
		return label;
	}

	// ------------------------------------------------------------------ listeners

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public interface OnHeaderRefreshListener {
		/** The header was pulled past its height and let go (or a refresh was started in code). */
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		/** The footer was pulled up past its height and let go (or a load was started in code). */
		void onFooterRefresh(PullToRefreshView view);
	}

	// ------------------------------------------------------------------ refresh from code

	/**
	 * Shows the header as refreshing and calls the header listener. Does nothing while the
	 * header is already refreshing.
	 */
	public void headerRefreshing() {
		if (headerState == REFRESHING) {
			return;
		}
		if (footerState == REFRESHING) {
			setFooterState(IDLE);
		}
		setHeaderState(REFRESHING);
		animateScrollTo(-headerHeight);
		if (headerListener != null) {
			headerListener.onHeaderRefresh(this);
		}
	}

	/** = {@link #headerRefreshing()} */
	public void startHeaderRefresh() {
		headerRefreshing();
	}

	/** = {@link #headerRefreshing()} */
	public void showHeaderRefresh() {
		headerRefreshing();
	}

	/** Redraws the view; starts no refresh (its callers load right after it themselves). */
	public void refresh() {
		invalidate();
	}

	/**
	 * Shows the footer as loading and calls the footer listener. Does nothing while the footer
	 * is already loading.
	 */
	public void footerRefreshing() {
		if (footerState == REFRESHING) {
			return;
		}
		if (headerState == REFRESHING) {
			setHeaderState(IDLE);
		}
		setFooterState(REFRESHING);
		animateScrollTo(footerHeight);
		if (footerListener != null) {
			footerListener.onFooterRefresh(this);
		}
	}

	// ------------------------------------------------------------------ completion

	/** Ends a header refresh: the header slides away. */
	public void onHeaderRefreshComplete() {
		setHeaderState(IDLE);
		if (footerState != REFRESHING) {
			animateScrollTo(0);
		}
	}

	/** Ends a footer load: the footer slides away. */
	public void onFooterRefreshComplete() {
		setFooterState(IDLE);
		if (headerState != REFRESHING) {
			animateScrollTo(0);
		}
	}

	/** Ends whichever of the two is running. */
	public void onRefreshComplete() {
		setHeaderState(IDLE);
		setFooterState(IDLE);
		animateScrollTo(0);
	}

	/** = {@link #onRefreshComplete()} */
	public void finishRefresh() {
		onRefreshComplete();
	}

	// ------------------------------------------------------------------ enabling

	/** Pulling down no longer refreshes (a refresh under way is ended). */
	public void disableHeaderRefresh() {
		headerEnabled = false;
		if (headerState != IDLE) {
			onHeaderRefreshComplete();
		}
	}

	/** Pulling up no longer loads more (a load under way is ended). */
	public void disableFooterRefresh() {
		footerEnabled = false;
		if (footerState != IDLE) {
			onFooterRefreshComplete();
		}
	}

	/** Back to the start: both pulls enabled, nothing refreshing, header and footer hidden. */
	public void setup() {
		headerEnabled = true;
		footerEnabled = true;
		pullMode = PULL_NONE;
		setHeaderState(IDLE);
		setFooterState(IDLE);
		cancelScrollAnimation();
		scrollTo(0, 0);
	}

	/** = {@link #setup()} */
	public void init() {
		setup();
	}

	// ------------------------------------------------------------------ states

	private void setHeaderState(int state) {
		headerState = state;
		headerText.setText(state == REFRESHING ? HEADER_REFRESHING
				: state == RELEASE ? HEADER_RELEASE : HEADER_PULL);
		headerProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
	}

	private void setFooterState(int state) {
		footerState = state;
		footerText.setText(state == REFRESHING ? FOOTER_REFRESHING
				: state == RELEASE ? FOOTER_RELEASE : FOOTER_PULL);
		footerProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
	}

	private boolean isRefreshing() {
		return headerState == REFRESHING || footerState == REFRESHING;
	}

	private void animateScrollTo(int y) {
		cancelScrollAnimation();
		if (getScrollY() == y || !isAttachedToWindow()) {
			scrollTo(0, y);
			return;
		}
		scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
		scrollAnimator.setDuration(ANIMATION_MS);
		scrollAnimator.setInterpolator(new DecelerateInterpolator());
		scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		scrollAnimator.start();
	}

	private void cancelScrollAnimation() {
		if (scrollAnimator != null) {
			ValueAnimator animator = scrollAnimator;
			scrollAnimator = null;
			animator.removeAllUpdateListeners();
			animator.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scrollAnimator != null) {
			cancelScrollAnimation();
			scrollTo(0, headerState == REFRESHING ? -headerHeight
					: footerState == REFRESHING ? footerHeight : 0);
		}
		super.onDetachedFromWindow();
	}

	// ------------------------------------------------------------------ touch

	/** The first child that is neither header nor footer: the list or scroll view. */
	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView && child.getVisibility() != GONE) {
				return child;
			}
		}
		return null;
	}

	private boolean isContentAtTop() {
		View content = getContentView();
		if (content == null) {
			return true;
		}
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return !content.canScrollVertically(-1);
	}

	private boolean isContentAtBottom() {
		View content = getContentView();
		if (content == null) {
			return true;
		}
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			int count = list.getChildCount();
			if (count == 0) {
				return true;
			}
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(count - 1).getBottom()
					<= list.getHeight() - list.getPaddingBottom();
		}
		return !content.canScrollVertically(1);
	}

	/** Which pull (if any) a move of dy (dx sideways) from the touch-down begins. */
	private int pullFor(float dx, float dy) {
		if (isRefreshing() || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
			return PULL_NONE;
		}
		if (dy > 0 && headerEnabled && isContentAtTop()) {
			return PULL_DOWN;
		}
		if (dy < 0 && footerEnabled && isContentAtBottom()) {
			return PULL_UP;
		}
		return PULL_NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				pullMode = PULL_NONE;
				return false;
			case MotionEvent.ACTION_MOVE:
				if (pullMode == PULL_NONE) {
					pullMode = pullFor(ev.getX() - downX, ev.getY() - downY);
					pullStartY = ev.getY();
				}
				return pullMode != PULL_NONE;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Reached only when no child took the touch.
				downX = ev.getX();
				downY = ev.getY();
				pullMode = PULL_NONE;
				return (headerEnabled || footerEnabled) && !isRefreshing();
			case MotionEvent.ACTION_MOVE:
				if (pullMode == PULL_NONE) {
					pullMode = pullFor(ev.getX() - downX, ev.getY() - downY);
					pullStartY = ev.getY();
					return true;
				}
				onPull(ev.getY());
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				onRelease();
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}

	private void onPull(float y) {
		int distance = Math.round((y - pullStartY) * RESISTANCE);
		if (pullMode == PULL_DOWN) {
			int d = Math.max(0, distance);
			cancelScrollAnimation();
			scrollTo(0, -d);
			setHeaderState(d >= headerHeight ? RELEASE : PULL);
		} else if (pullMode == PULL_UP) {
			int d = Math.max(0, -distance);
			cancelScrollAnimation();
			scrollTo(0, d);
			setFooterState(d >= footerHeight ? RELEASE : PULL);
		}
	}

	private void onRelease() {
		int mode = pullMode;
		pullMode = PULL_NONE;
		if (mode == PULL_DOWN) {
			if (headerState == RELEASE) {
				headerRefreshing();
			} else {
				setHeaderState(IDLE);
				animateScrollTo(0);
			}
		} else if (mode == PULL_UP) {
			if (footerState == RELEASE) {
				footerRefreshing();
			} else {
				setFooterState(IDLE);
				animateScrollTo(0);
			}
		}
	}

	// ------------------------------------------------------------------ measure and layout

	/**
	 * The content children are stacked as in a vertical LinearLayout (match_parent and weights
	 * share the view's own height); the header sits just above the top and the footer just below
	 * the bottom, where only scrolling shows them.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int paddingV = getPaddingTop() + getPaddingBottom();
		int paddingH = getPaddingLeft() + getPaddingRight();
		int used = 0;
		int maxWidth = 0;
		float totalWeight = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == headerView || child == footerView || child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (lp.weight > 0 && lp.height == 0 && heightMode != MeasureSpec.UNSPECIFIED) {
				totalWeight += lp.weight;
				used += lp.topMargin + lp.bottomMargin;
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, used);
			used += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
		}
		if (totalWeight > 0) {
			int remaining = Math.max(0, heightSize - paddingV - used);
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child == headerView || child == footerView || child.getVisibility() == GONE) {
					continue;
				}
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (!(lp.weight > 0 && lp.height == 0)) {
					continue;
				}
				int share = (int) (remaining * lp.weight / totalWeight);
				remaining -= share;
				totalWeight -= lp.weight;
				int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
						paddingH + lp.leftMargin + lp.rightMargin, lp.width);
				child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY));
				used += share;
				maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
			}
		}

		int width = resolveSize(Math.max(maxWidth + paddingH, getSuggestedMinimumWidth()),
				widthMeasureSpec);
		int height = resolveSize(Math.max(used + paddingV, getSuggestedMinimumHeight()),
				heightMeasureSpec);
		setMeasuredDimension(width, height);

		int barWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH),
				MeasureSpec.EXACTLY);
		headerView.measure(barWidthSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
		footerView.measure(barWidthSpec, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int left = getPaddingLeft();
		int right = width - getPaddingRight();
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == headerView || child == footerView || child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x;
			int gravity = Gravity.getAbsoluteGravity(lp.gravity, getLayoutDirection())
					& Gravity.HORIZONTAL_GRAVITY_MASK;
			if (gravity == Gravity.CENTER_HORIZONTAL) {
				x = left + (right - left - w) / 2 + lp.leftMargin - lp.rightMargin;
			} else if (gravity == Gravity.RIGHT) {
				x = right - w - lp.rightMargin;
			} else {
				x = left + lp.leftMargin;
			}
			y += lp.topMargin;
			child.layout(x, y, x + w, y + h);
			y += h + lp.bottomMargin;
		}
		int top = getPaddingTop();
		headerView.layout(left, top - headerHeight, right, top);
		int footerTop = Math.max(y, height - getPaddingBottom());
		footerView.layout(left, footerTop, right, footerTop + footerHeight);
	}
}
