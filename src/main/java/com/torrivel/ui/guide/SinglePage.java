/*
 * Holds one guide page as two public fields: an optional fragment and a background drawable.
 */
package com.torrivel.ui.guide;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

/**
 * 引导页中的一页：自定义的Fragment，或者只有一张背景图
 */
public class SinglePage {
	public Fragment mCustomFragment;
	public Drawable mBackground;
}
