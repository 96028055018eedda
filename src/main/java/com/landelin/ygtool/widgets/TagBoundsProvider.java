/*
 * Bounds provider for ItemRectCache whose get hands out a new empty Rect, with all sides zero, on
 * every call, so no caller shares or changes another's rectangle.
 */
package com.landelin.ygtool.widgets;

import android.graphics.Rect;

import com.landelin.ygtool.util.ItemRectCache;

class TagBoundsProvider implements ItemRectCache.BoundsProvider {
    final TagContainerLayoutManager layoutManager;

    TagBoundsProvider(TagContainerLayoutManager tagContainerLayoutManager) {
        this.layoutManager = tagContainerLayoutManager;
    }

    @Override
    public Object get() {
        return getBounds();
    }

    public Rect getBounds() {
        return new Rect();
    }

}
