/*
 * Lays out RecyclerView items as wrapping rows of tags, aligned left, right or centered.
 * onLayoutChildren measures every item, computes each position row by row into itemPositions and
 * its bounds into itemRects, and records the content size. layoutVisibleItems then attaches only
 * the items whose bounds meet the visible window. Scrolling clamps the requested distance to the
 * content, scraps all views and lays out the visible set again from the stored bounds.
 */
package com.landelin.ygtool.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.util.ItemRectCache;

public class TagContainerLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 左对齐
     */
    private static final int LEFT = 3;
    /**
     * 右对齐
     */
    private static final int RIGHT = 5;
    /**
     * 居中对齐
     */
    private static final int CENTER = 17;

    /**
     * Holds x then y for item i at indices 2i and 2i + 1, in content coordinates with padding
     * included.
     */
    private int[] itemPositions;
    /**
     * Any value other than RIGHT or CENTER lays out like LEFT.
     */
    private int layoutMode;
    /**
     * Per-position bounds written by onLayoutChildren and read by layoutVisibleItems to decide
     * what is on screen.
     */
    private ItemRectCache<Rect> itemRects;
    private int scrollOffsetY;
    private int scrollOffsetX;
    private int contentHeight;
    private int contentWidth;

    public TagContainerLayoutManager() {
        this(LEFT);
    }

    public TagContainerLayoutManager(int layoutMode) {
        this.layoutMode = layoutMode;
        itemRects = new ItemRectCache<Rect>(new TagBoundsProvider(this));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0 || state.isPreLayout())
            return;
        detachAndScrapAttachedViews(recycler);
        // Height of the tallest item in the current row; a row break adds it to top.
        int line = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // A row breaks once left + width - getPaddingLeft() would exceed dryWidth.
        int dryWidth = getInnerWidth();
        int right = getWidth() - getPaddingRight();
        /* 居中布局中当前行第一个控件的位置 */
        int prePosition = 0;
        itemPositions = new int[getItemCount() * 2];
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRects.get(i);
            /**
             * 测量item的宽高
             */
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            // GONE children take no space; their itemPositions entries stay 0 and their rect is
            // not set in this pass.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);

            // In right alignment each row fills from the right edge toward getPaddingLeft(). A new row starts
            // when the next item would cross getPaddingLeft().
            if (layoutMode == RIGHT) {
                // Example: with width 300, no padding, and widths 100, 120 and 100, the first two
                // items sit at x 200 and 80 in the first row. The third would reach -20, so it
                // wraps and sits at x 200 on the next row.
                if (right - width < getPaddingLeft()) {
                    right = getWidth() - getPaddingRight();
                    top += line;
                    line = height;
                } else if (line < height) {
                    line = height;
                }
                itemPositions[i * 2] = right - width;
                itemPositions[i * 2 + 1] = top;
                right -= width;
            } else if (layoutMode == CENTER) {
                // Center rows are first placed left-aligned, then shifted by half the space left
                // over once the row closes. For example, with view width 300 and getPaddingRight() 0, a row
                // ending at 240 gives offset 60, so every item in it moves right by 30.
                if (left + width - getPaddingLeft() > dryWidth) {
                    // 一行结束,将该行中心偏移,并保存
                    int offset =
                            (getWidth()
                                    - left - getPaddingRight());
                    // 将该行所有控件位置修正
                    for (int j = prePosition; j < i; j++) {
                        itemPositions[j * 2] = itemPositions[j * 2] + offset / 2;
                    }

                    left = getPaddingLeft();
                    top += line;
                    line = height;

                    prePosition = i;
                } else if (line < height) {
                    line = height;
                }
                itemPositions[i * 2] = left;
                itemPositions[i * 2 + 1] = top;
                left += width;
                // The last row never meets a break, so it is centered here; the loop runs to
                // getItemCount() and so includes item i itself.
                if ((i == getItemCount() - 1)) {
                    int offset =
                            (getWidth()
                                    - itemPositions[i * 2]
                                    - child.getMeasuredWidth() - getPaddingRight());
                    // 将最后一行所有控件位置修正
                    for (int j = prePosition; j < getItemCount(); j++) {
                        itemPositions[j * 2] = itemPositions[j * 2] + offset / 2;
                    }
                }
            } else {
                // Example: with inner width 300, no padding, and three items of width 120, the
                // third would end at 360, past 300, so it starts a new row at x 0.
                if (left + width - getPaddingLeft() > dryWidth) {
                    left = getPaddingLeft();
                    // An item wider than the inner width breaks too, but if it is the first item,
                    // line is still 0, so top stays put and no empty row appears.
                    top += line;
                    line = height;
                } else if (line < height) {
                    line = height;
                }
                itemPositions[i * 2] = left;
                itemPositions[i * 2 + 1] = top;
                left += width;
            }
            // Bounds are stored in content coordinates; scrolling offsets are subtracted only when
            // views are laid out.
            rect.set(itemPositions[i * 2], itemPositions[i * 2 + 1],
                    itemPositions[i * 2] + width, itemPositions[i * 2 + 1]
                            + height);
        }

        contentWidth = getInnerWidth();
        // At least the inner height, so the vertical limit contentHeight - getInnerHeight() is
        // never negative; rows totalling 500 in a 400 inner height allow 100 of scroll.
        contentHeight = Math.max(top + line, getInnerHeight());
        layoutVisibleItems(recycler, state);
    }

    private int getInnerWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getInnerHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 优化后的方法,只显示在屏幕上的,提高滑动效果
     */
    private void layoutVisibleItems(RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        if (getItemCount() <= 0 || state.isPreLayout())
            return;
        // The window is the inner size placed at the current scroll offsets, in the same
        // coordinates as itemRects.
        Rect visibleRect = new Rect(scrollOffsetX, scrollOffsetY, scrollOffsetX
                + getInnerWidth(), scrollOffsetY + getInnerHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect itemRect = itemRects.get(i);
            if (Rect.intersects(visibleRect, itemRect)) {
                // 该控件在显示区域内,将显示
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                layoutDecorated(child, itemRect.left - scrollOffsetX,
                        itemRect.top - scrollOffsetY, itemRect.right
                                - scrollOffsetX, itemRect.bottom
                                - scrollOffsetY);
            }
        }

    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        // Clamp example: contentHeight 600, inner height 400 and offset 150 allow at most 50 more,
        // so dy 100 becomes 50. The returned value tells RecyclerView how far it actually
        // scrolled.
        if (scrollOffsetY + dy < 0) {
            dy = -scrollOffsetY;
        } else if (scrollOffsetY + dy > contentHeight - getInnerHeight()) {
            dy = contentHeight - getInnerHeight() - scrollOffsetY;
        }

        offsetChildrenVertical(-dy);
        scrollOffsetY += dy;
        layoutVisibleItems(recycler, state);

        return dy;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        // With contentWidth equal to the inner width and scrollOffsetX at 0, any dx clamps to 0,
        // so horizontal drags never move the content.
        if (scrollOffsetX + dx < 0) {
            dx = -scrollOffsetX;
        } else if (scrollOffsetX + dx > contentWidth - getInnerWidth()) {
            dx = contentWidth - getInnerWidth() - scrollOffsetX;
        }

        offsetChildrenHorizontal(-dx);
        layoutVisibleItems(recycler, state);
        scrollOffsetX += dx;
        return dx;
    }

}
