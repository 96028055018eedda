/*
 * Builds a title bar from the top_view layout, with left, middle and right text views whose text,
 * size and colour come from the YGTopLayout styled attributes and can later be changed through the
 * setters. The views must be inflated before the attributes are read, because the colour defaults
 * come from the inflated views. The left and right titles get click listeners built around this
 * layout, and the listener setters only store the callbacks.
 */
package com.landelin.ygtool.views.UI;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.business.R;
import com.landelin.ygtool.Styles;

public class YGTopLayout extends RelativeLayout {
	private TextView leftTitle;
	private TextView middleTitle;
	private TextView rightTitle;

	public YGTopLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public YGTopLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
		applyAttributes(context, attrs);

	}

	/**
	 * Reads nine attributes by index, three per title in the order text, size, colour: 0–2 for the
	 * left title, 3–5 for the middle and 6–8 for the right. A missing text gives null, which
	 * leaves that title empty.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styles.TopLayoutStyleable.YGTopLayout);
		String bgText, mdText, taText;
		int bgColor, mdColor, taColor;
		float bgSize, mdSize, taSize;

		bgText = a.getString(0);
		// A missing colour keeps the colour from the inflated layout.
		bgColor = a.getColor(2, leftTitle.getCurrentTextColor());
		// Default sizes are converted from sp to match getDimension, which returns pixels; with a
		// scaled density of 2, 12 sp gives 24 px.
		bgSize = a.getDimension(1, spToPx(12.0f));

		mdText = a.getString(3);
		mdColor = a.getColor(5, middleTitle.getCurrentTextColor());
		mdSize = a.getDimension(4, spToPx(22.0f));

		taText = a.getString(6);
		taColor = a.getColor(8, rightTitle.getCurrentTextColor());
		taSize = a.getDimension(7, spToPx(12.0f));
		// Recycled only after every value has been read, because the array must not be used
		// afterwards.
		a.recycle();
		leftTitle.setText(bgText);
		// Set in pixel units because the values are already converted; passing them as sp would
		// scale them twice.
		leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, bgSize);
		leftTitle.setTextColor(bgColor);

		middleTitle.setText(mdText);
		middleTitle.setTextColor(mdColor);
		middleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mdSize);

		rightTitle.setText(taText);
		rightTitle.setTextColor(taColor);
		rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, taSize);
	}

	private float spToPx(float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				getResources().getDisplayMetrics());
	}

	private void initViews(Context context) {
		inflate(context, R.layout.top_view, this);
		leftTitle = (TextView) findViewById(R.id.title_left);
		middleTitle = (TextView) findViewById(R.id.title_middle);
		rightTitle = (TextView) findViewById(R.id.title_right);
		// Only the left and right titles react to clicks.
		leftTitle.setOnClickListener(new TopLayoutFirstClickListener(this));
		rightTitle.setOnClickListener(new TopLayoutSecondClickListener(this));
	}

	public void setLeftTitle(String title) {
		leftTitle.setText(title);
	}

	/**
	 * Package-visible and only stored by this class.
	 */
	LeftClickListener leftClickListener;

	public void setLeftClickListener(LeftClickListener listener) {
		this.leftClickListener = listener;
	}

	public void setMiddleTitle(String title) {
		middleTitle.setText(title);
	}

	RightClickListener rightClickListener;

	public void setRightClickListener(RightClickListener listener) {
		this.rightClickListener = listener;
	}

	public void setRightTitle(String title) {
		rightTitle.setText(title);
	}

	public void setLeftDrawable(int Resid) {
		Resources res = getContext().getResources();
		Drawable drawable = res.getDrawable(Resid);
		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
		// drawable's minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftTitle.setCompoundDrawables(drawable, null, null, null);
	}

	public interface LeftClickListener {
		void onClick();
	}

	public interface RightClickListener {
		void onClick();
	}
}
