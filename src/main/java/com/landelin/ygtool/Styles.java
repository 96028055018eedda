package com.landelin.ygtool;

import com.landelin.ygtool.business.R;

/**
 * 自定义控件的属性数组（res/values/attrs.xml的declare-styleable），控件按下标读取
 */
public class Styles {

	public static class TopLayoutStyleable {
		/** 0..2 左标题的文字、字号、颜色；3..5 中间；6..8 右边 */
		public static final int[] YGTopLayout = R.styleable.YGTopLayout;
		/** 0 名称，1 文字颜色，2 字号 */
		public static final int[] MateriaLayout = R.styleable.MateriaLayout;
		/** 0 半径，1 底色，2 字号，3 文字颜色，4 文字 */
		public static final int[] MeasureToolView = R.styleable.MeasureToolView;
		/** 0 倒计时秒数 */
		public static final int[] CountDownButton = R.styleable.CountDownButton;
	}
}
