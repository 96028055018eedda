/*
 * Draws a solid divider after every item of a RecyclerView except the last one. getItemOffsets
 * reserves size pixels below each item, or to its right, and onDraw paints a rectangle into
 * exactly that gap using the same isLast test, so the space and the line always match.
 */
package com.landelin.ygtool.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：纯色、固定粗细
 * <p>
 * orientation 是线的方向：{@link #HORIZONTAL_LINE}(0) 在每一项下面画横线（竖直列表），
 * {@link #VERTICAL_LINE}(1) 在每一项右边画竖线（横向列表）。最后一项后面不画。
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

	public static final int HORIZONTAL_LINE = 0;
	public static final int VERTICAL_LINE = 1;

	private final int orientation;
	private final int size;
	private final Paint paint;

	/**
	 * @param size  线的粗细（像素）
	 * @param color 线的颜色
	 */
	public ListDividerDecoration(Context context, int orientation, int size, int color) {
		// Any value other than VERTICAL_LINE falls back to HORIZONTAL_LINE, and a negative size
		// becomes 0.
		this.orientation = orientation == VERTICAL_LINE ? VERTICAL_LINE : HORIZONTAL_LINE;
		this.size = Math.max(0, size);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	private boolean isLast(View view, RecyclerView parent) {
		int position = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = parent.getAdapter();
		// A missing adapter or an item with no adapter position, such as a view being removed, is
		// treated as last, so it gets no gap and no line.
		return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (isLast(view, parent)) {
			outRect.set(0, 0, 0, 0);
		} else if (orientation == HORIZONTAL_LINE) {
			outRect.set(0, 0, 0, size);
		} else {
			outRect.set(0, 0, size, 0);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// With zero thickness there is nothing to paint, although offsets are still zero-sized.
		if (size == 0) {
			return;
		}
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = parent.getChildAt(i);
			if (isLast(child, parent)) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (orientation == HORIZONTAL_LINE) {
				// Adding translationY makes the line follow an item while it animates; for
				// example, bottom 100 with size 2 fills y 100 to 102 between the parent's left and
				// right padding.
				int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
				c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
			} else {
				// Likewise, for vertical lines the rectangle starts at the child's right edge plus
				// margin and translation, and spans the parent's height inside its padding.
				int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
				c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
			}
		}
	}
}
