// Stand-in for the AndroidTagView library (co.lujun.androidtagview): a container that lays its tags out in wrapping rows.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one TagView per added tag, left to right, starting a new row when a tag does not fit. A tap
 * on a tag calls the listener's a(position, text), a long press its b(position, text), where
 * position is the tag's place among the container's children.
 */
public class TagContainerLayout extends ViewGroup {
	private final int spacing;
	private TagView.OnTagClickListener listener;

	public TagContainerLayout(Context context) {
		this(context, null);
	}

	public TagContainerLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Gaps between tags and between rows are a fixed 6 dp here, and attrs reach only
		// ViewGroup. The real TagContainerLayout reads its intervals, colours and other tag
		// settings from XML attributes and also offers setters for them.
		spacing = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setOnTagClickListener(TagView.OnTagClickListener listener) {
		this.listener = listener;
	}

	/** Adds a tag with this text at the end. */
	public void addTag(String text) {
		final TagView tag = new TagView(getContext(), text);
		tag.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTagClick(indexOfChild(v), tag.getText().toString());
				}
			}
		});
		tag.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (listener != null) {
					listener.onTagLongClick(indexOfChild(v), tag.getText().toString());
				}
				return true;
			}
		});
		addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void removeAllTags() {
		removeAllViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec);
		int inner = maxWidth == Integer.MAX_VALUE ? Integer.MAX_VALUE
				: Math.max(0, maxWidth - getPaddingLeft() - getPaddingRight());
		int x = 0;
		int rowHeight = 0;
		int height = 0;
		int widest = 0;
		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, MeasureSpec.makeMeasureSpec(inner == Integer.MAX_VALUE ? 0 : inner,
					inner == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			if (x > 0 && x + w > inner) {
				height += rowHeight + spacing;
				x = 0;
				rowHeight = 0;
			}
			x += w + spacing;
			widest = Math.max(widest, x - spacing);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		height += rowHeight;
		int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int inner = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			if (x > 0 && x + w > inner) {
				y += rowHeight + spacing;
				x = 0;
				rowHeight = 0;
			}
			int left = getPaddingLeft() + x;
			child.layout(left, y, left + w, y + child.getMeasuredHeight());
			x += w + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
