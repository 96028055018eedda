/*
 * AdapterView that creates a child view for every adapter item, measures each to one column width
 * and places it under the shortest column. All items stay laid out; scrolling only moves scrollY
 * between 0 and content height minus view height, by drag or by an OverScroller fling driven from
 * computeScroll. A data change just sets mDataChanged, and the rebuild happens in the next
 * onLayout. A release that never passed the touch slop becomes an item click found by hit-testing
 * child bounds.
 */
package com.landelin.ygtool.sdk.waterfallview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流：item按顺序放进当前最短的一列，各列高度不同；可上下滑动，点击item回调OnItemClickListener
 */
public class StaggeredGridView extends AdapterView<ListAdapter> {
	private static final int DEFAULT_COLUMN_COUNT = 2;

	private ListAdapter mAdapter;
	private final DataSetObserver mObserver = new StaggeredDataSetObserver(this);
	private int mColumnCount = DEFAULT_COLUMN_COUNT;
	/**
	 * Gap in pixels between columns and below each item, fixed at 4 dp in the constructor.
	 */
	private int mItemMargin;
	/**
	 * The item views are rebuilt from the adapter on the next layout pass.
	 */
	boolean mDataChanged;
	/**
	 * Laid-out height including padding; it bounds scrolling, the fling range and the scrollbar
	 * range.
	 */
	private int mContentHeight;
	/**
	 * Views of the last build with their view types, handed back to getView as convertView.
	 */
	private final List<View> mItemViews = new ArrayList<View>();
	private final List<Integer> mItemTypes = new ArrayList<Integer>();

	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;
	private final OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private float mDownY;
	private float mLastY;
	private boolean mDragging;

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mScroller = new OverScroller(context);
		// 4 dp rounded to pixels, e.g. density 2.75 gives 11 + 0.5 = 11.5, truncated to 11.
		mItemMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
		setVerticalScrollBarEnabled(true);
		setFocusable(true);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// The old adapter's views are dropped so none of them reach the new adapter as
		// convertView.
		mItemViews.clear();
		mItemTypes.clear();
		mDataChanged = true;
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are rebuilt only after a data change; any other layout pass just repositions
		// the existing children.
		if (mDataChanged) {
			buildItemViews();
		}
		layoutItems(r - l);
	}

	/**
	 * Asks the adapter for every item view, reusing the view of the same position and type from the
	 * last build.
	 */
	private void buildItemViews() {
		// The in-layout variants add and remove without requesting another layout, since this runs
		// inside onLayout.
		removeAllViewsInLayout();
		List<View> oldViews = new ArrayList<View>(mItemViews);
		List<Integer> oldTypes = new ArrayList<Integer>(mItemTypes);
		mItemViews.clear();
		mItemTypes.clear();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			int type = mAdapter.getItemViewType(i);
			View convertView = null;
			// Reuse needs the same position and view type: if item 3 changes from type 0 to type
			// 1, getView receives null for it.
			if (i < oldViews.size() && oldTypes.get(i) == type) {
				convertView = oldViews.get(i);
			}
			View child = mAdapter.getView(i, convertView, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(child, -1, lp, true);
			mItemViews.add(child);
			mItemTypes.add(type);
		}
		mDataChanged = false;
	}

	/**
	 * Each item goes below the shortest column, so the columns grow to different heights.
	 */
	private void layoutItems(int width) {
		// E.g. width 720, no padding, margin 11, two columns: (720 - 11) / 2 = 354 each, the half
		// pixel dropped by integer division.
		int columnWidth = (width - getPaddingLeft() - getPaddingRight() - mItemMargin * (mColumnCount - 1))
				/ mColumnCount;
		if (columnWidth < 0) {
			columnWidth = 0;
		}
		int[] columnBottoms = new int[mColumnCount];
		for (int c = 0; c < mColumnCount; c++) {
			columnBottoms[c] = getPaddingTop();
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// A fixed lp.height is measured exactly; MATCH_PARENT and WRAP_CONTENT are negative
			// and measure with no height limit.
			int heightSpec = lp != null && lp.height >= 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), heightSpec);
			int column = 0;
			// Only a strictly smaller bottom wins, so ties go to the lower-index column and equal
			// columns fill left to right.
			for (int c = 1; c < mColumnCount; c++) {
				if (columnBottoms[c] < columnBottoms[column]) {
					column = c;
				}
			}
			int left = getPaddingLeft() + column * (columnWidth + mItemMargin);
			int top = columnBottoms[column];
			child.layout(left, top, left + columnWidth, top + child.getMeasuredHeight());
			columnBottoms[column] = top + child.getMeasuredHeight() + mItemMargin;
		}
		int bottom = getPaddingTop();
		for (int c = 0; c < mColumnCount; c++) {
			// The margin added below each column's last item is taken off again, so it does not
			// count as content.
			bottom = Math.max(bottom, columnBottoms[c] - (getChildCount() > 0 ? mItemMargin : 0));
		}
		mContentHeight = bottom + getPaddingBottom();
		// The list may have become shorter than the current scroll position.
		int clamped = clampScrollY(getScrollY());
		if (clamped != getScrollY()) {
			scrollTo(0, clamped);
		}
	}

	private int getMaxScrollY() {
		return Math.max(0, mContentHeight - getHeight());
	}

	private int clampScrollY(int y) {
		return Math.max(0, Math.min(y, getMaxScrollY()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				mLastY = ev.getY();
				// A touch during a fling stops it and keeps the gesture as a drag.
				mDragging = !mScroller.isFinished();
				mScroller.abortAnimation();
				break;
			case MotionEvent.ACTION_MOVE:
				// mLastY restarts here so the first scroll step after interception does not jump
				// by the slop distance.
				if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
					mDragging = true;
					mLastY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				break;
		}
		// Returning true sends the child a cancel and routes the rest of the gesture to
		// onTouchEvent.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Keep the drag state the intercept step set for a touch that stopped a fling.
				mDragging = mDragging || !mScroller.isFinished();
				mScroller.abortAnimation();
				mDownY = ev.getY();
				mLastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
					mDragging = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (mDragging) {
					// A finger moving up gives a positive dy and scrolls the content forward, e.g.
					// from y 300 to 280 scrolls by +20.
					int dy = (int) (mLastY - ev.getY());
					scrollTo(0, clampScrollY(getScrollY() + dy));
					mLastY = ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mDragging) {
					mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
					int velocity = (int) mVelocityTracker.getYVelocity();
					if (Math.abs(velocity) > mMinimumVelocity) {
						// Velocity is negated because a downward finger has positive velocity but
						// must lower scrollY; the fling is confined to 0..getMaxScrollY().
						mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScrollY());
						postInvalidateOnAnimation();
					}
				} else {
					clickItemAt(ev.getX(), ev.getY());
				}
				endTouch();
				break;
			case MotionEvent.ACTION_CANCEL:
				endTouch();
				break;
		}
		return true;
	}

	private void endTouch() {
		mDragging = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/**
	 * The child index is the adapter position, since every item has a view.
	 */
	private void clickItemAt(float x, float y) {
		// Touch points are in view coordinates; adding the scroll offset matches the children's
		// content-space bounds.
		int contentX = (int) x + getScrollX();
		int contentY = (int) y + getScrollY();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (contentX >= child.getLeft() && contentX < child.getRight()
					&& contentY >= child.getTop() && contentY < child.getBottom()) {
				performItemClick(child, i, mAdapter.getItemId(i));
				return;
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, clampScrollY(mScroller.getCurrY()));
			postInvalidateOnAnimation();
		}
	}

	@Override
	protected int computeVerticalScrollRange() {
		// Never less than the view height, so a short list reports a range that needs no
		// scrolling.
		return Math.max(mContentHeight, getHeight());
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return getScrollY();
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return getHeight();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mScroller.abortAnimation();
	}
}
