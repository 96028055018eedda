// Stand-in for the kankan wheel picker library (kankan.wheel.widget): a small working wheel picker.
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * A vertical wheel of items: the adapter's item views are its children, the current item sits in
 * the middle row with two rows shown above and below it. Dragging scrolls the items, a fling keeps
 * them turning until they slow down, and the wheel then settles on the nearest item; a tap on a row
 * selects that row's item. Each change of the current item (also through setCurrentItem) is told to
 * the changing listeners with the old and new index. A data change of the adapter draws the items
 * again and keeps the current index inside the new count.
 *
 * The middle row is marked by the drawable in field g, and the rows above and below are shaded by
 * the gradients in fields h and i; subclasses may replace those three private fields by reflection.
 */
public class WheelView extends ViewGroup {
	private static final int VISIBLE_ITEMS = 5;
	private static final int MIN_ITEM_HEIGHT_DP = 36;
	private static final int SETTLE_MILLIS = 150;

	/** Marks the middle row. */
	private Drawable g;
	/** Shades the rows above the middle one. */
	private GradientDrawable h;
	/** Shades the rows below the middle one. */
	private GradientDrawable i;

	private AbstractWheelAdapter adapter;
	private int currentItem;
	/** How far, in pixels, the items are moved down from their resting place. */
	private int scrollingOffset;
	private int itemHeight;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	/** The item views shown now, by item index, in index order. */
	private Map<Integer, View> shown = new LinkedHashMap<Integer, View>();

	private GestureDetector gestures;
	private Scroller scroller;
	private int lastScrollY;
	private boolean flinging;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onDataChanged();
		}

		@Override
		public void onInvalidated() {
			onDataChanged();
		}
	};

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			stepScroll();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		g = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x22000000, 0x11000000,
				0x22000000 });
		h = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xEEF2F2F2, 0x00F2F2F2 });
		i = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xEEF2F2F2, 0x00F2F2F2 });
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				scrollItems((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startFling((int) velocityY);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				tapAt(e.getY());
				return true;
			}
		});
		itemHeight = (int) (MIN_ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes the item at index the current one. An index outside the items is ignored; a change is
	 * told to the changing listeners.
	 */
	public void setCurrentItem(int index) {
		int count = itemCount();
		if (index < 0 || index >= count) {
			return;
		}
		stopScrolling();
		int old = currentItem;
		currentItem = index;
		scrollingOffset = 0;
		rebuildItems();
		invalidate();
		if (old != index) {
			notifyChangingListeners(old, index);
		}
	}

	public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		shown.clear();
		removeAllViewsInLayout();
		onDataChanged();
	}

	public AbstractWheelAdapter getViewAdapter() {
		return adapter;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	private int itemCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void onDataChanged() {
		int count = itemCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		if (count == 0) {
			stopScrolling();
			scrollingOffset = 0;
		}
		rebuildItems();
		requestLayout();
		invalidate();
	}

	// ---- item views -------------------------------------------------------------------------

	/** Asks the adapter for the views of the rows that can be seen and puts them in place. */
	private void rebuildItems() {
		int count = itemCount();
		if (count == 0) {
			removeAllViewsInLayout();
			shown.clear();
			return;
		}
		int reach = VISIBLE_ITEMS / 2 + 1;
		int first = Math.max(0, currentItem - reach);
		int last = Math.min(count - 1, currentItem + reach);
		Map<Integer, View> old = shown;
		List<View> spare = new ArrayList<View>();
		for (Map.Entry<Integer, View> entry : old.entrySet()) {
			if (entry.getKey() < first || entry.getKey() > last) {
				spare.add(entry.getValue());
			}
		}
		removeAllViewsInLayout();
		Map<Integer, View> now = new LinkedHashMap<Integer, View>();
		for (int index = first; index <= last; index++) {
			View convert = old.get(index);
			if (convert == null && !spare.isEmpty()) {
				convert = spare.remove(spare.size() - 1);
			}
			View view = adapter.getItem(index, convert, this);
			if (view == null) {
				continue;
			}
			ViewParent parent = view.getParent();
			if (parent instanceof ViewGroup && parent != this) {
				((ViewGroup) parent).removeView(view);
			}
			LayoutParams params = view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(view, -1, params, true);
			now.put(index, view);
		}
		shown = now;
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width > 0) {
			measureItems(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
			layoutItems();
		}
	}

	/** Measures the item views at the given width; the row height is the tallest item (at least 36dp). */
	private int measureItems(int widthSpec) {
		int minHeight = (int) (MIN_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
		int tallest = minHeight;
		int widest = 0;
		for (View view : shown.values()) {
			view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			tallest = Math.max(tallest, view.getMeasuredHeight());
			widest = Math.max(widest, view.getMeasuredWidth());
		}
		itemHeight = tallest;
		for (View view : shown.values()) {
			view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
		}
		return widest;
	}

	private int centerTop() {
		return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
	}

	private void layoutItems() {
		int left = getPaddingLeft();
		int top0 = centerTop();
		for (Map.Entry<Integer, View> entry : shown.entrySet()) {
			View view = entry.getValue();
			int top = top0 + (entry.getKey() - currentItem) * itemHeight + scrollingOffset;
			view.layout(left, top, left + view.getMeasuredWidth(), top + itemHeight);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (shown.isEmpty() && itemCount() > 0) {
			rebuildItems();
		}
		int horizontalPadding = getPaddingLeft() + getPaddingRight();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int itemWidthSpec;
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			itemWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			int available = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding);
			itemWidthSpec = MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
		}
		int widest = measureItems(itemWidthSpec);
		int width = resolveSize(Math.max(widest + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
		int height = resolveSize(Math.max(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
				getSuggestedMinimumHeight()), heightMeasureSpec);
		setMeasuredDimension(width, height);
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutItems();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int width = getWidth();
		int top = centerTop();
		if (h != null) {
			h.setBounds(0, 0, width, top);
			h.draw(canvas);
		}
		if (i != null) {
			i.setBounds(0, top + itemHeight, width, getHeight());
			i.draw(canvas);
		}
		if (g != null) {
			g.setBounds(0, top, width, top + itemHeight);
			g.draw(canvas);
		}
	}

	// ---- scrolling ---------------------------------------------------------------------------

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The item views only show the items: every touch turns the wheel.
		return isEnabled() && itemCount() > 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemCount() == 0) {
			return true;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			stopScrolling();
		}
		gestures.onTouchEvent(event);
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
			settle();
		}
		return true;
	}

	/**
	 * Moves the items down by delta pixels (up for a negative delta). Each time an item reaches the
	 * middle row it becomes the current one; at either end the wheel stops.
	 */
	private void scrollItems(int delta) {
		int count = itemCount();
		if (count == 0 || itemHeight <= 0) {
			return;
		}
		int offset = scrollingOffset + delta;
		int steps = offset / itemHeight;
		int rest = offset % itemHeight;
		int item = currentItem - steps;
		if (rest > itemHeight / 2) {
			item--;
			rest -= itemHeight;
		} else if (rest < -itemHeight / 2) {
			item++;
			rest += itemHeight;
		}
		if (item < 0) {
			item = 0;
			rest = 0;
			scroller.forceFinished(true);
		} else if (item >= count) {
			item = count - 1;
			rest = 0;
			scroller.forceFinished(true);
		}
		int old = currentItem;
		currentItem = item;
		scrollingOffset = rest;
		if (old != item) {
			rebuildItems();
		} else {
			layoutItems();
		}
		invalidate();
		if (old != item) {
			notifyChangingListeners(old, item);
		}
	}

	private void startFling(int velocityY) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
		flinging = true;
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	/** Moves the wheel back so that the current item rests exactly in the middle row. */
	private void settle() {
		flinging = false;
		if (scrollingOffset == 0) {
			return;
		}
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_MILLIS);
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	private void stepScroll() {
		boolean running = scroller.computeScrollOffset();
		if (running) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				scrollItems(delta);
			}
		}
		if (running && !scroller.isFinished()) {
			postOnAnimation(scrollStep);
		} else {
			settle();
		}
	}

	private void stopScrolling() {
		scroller.forceFinished(true);
		removeCallbacks(scrollStep);
		flinging = false;
	}

	/** A tap on a row above or below the middle one turns that row's item into the current one. */
	private void tapAt(float y) {
		if (itemHeight <= 0) {
			return;
		}
		float fromMiddle = y - (centerTop() + itemHeight / 2f + scrollingOffset);
		int steps = Math.round(fromMiddle / itemHeight);
		if (steps != 0) {
			int target = Math.max(0, Math.min(itemCount() - 1, currentItem + steps));
			setCurrentItem(target);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopScrolling();
		super.onDetachedFromWindow();
	}
}
