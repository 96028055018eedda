package com.landelin.ygtool.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮：标题、图标、背景、宽度(px)、标题字号(sp)与颜色，或一个自定义布局。
 */
public class SwipeMenuItem {

	private final Context context;
	private String title;
	private Drawable icon;
	private Drawable background;
	private int titleColor = 0xFFFFFFFF;
	private int titleSize = 15;
	private int width;
	private int layoutResId = -1;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public String getTitle() {
		return title;
	}

	/** The title from a string resource. */
	public void setTitle(int resId) {
		this.title = context.getString(resId);
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/** In sp. */
	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	/** In px; the menu is as wide as the sum of its items. */
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/** A layout inflated into the item, or -1 for none. */
	public int getLayoutResId() {
		return layoutResId;
	}

	public void setLayout(int layoutResId) {
		this.layoutResId = layoutResId;
	}
}
