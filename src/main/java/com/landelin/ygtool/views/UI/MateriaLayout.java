/*
 * Compound RelativeLayout that inflates the materia layout into itself and shows a title. The
 * title's text, color and size come from its XML styleable attributes, and setTitle replaces the
 * text later.
 */
package com.landelin.ygtool.views.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelin.ygtool.Styles;
import com.landelin.ygtool.business.R;

public class MateriaLayout extends RelativeLayout {
    private TextView titleView;

    public MateriaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MateriaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must run before the attributes are applied, because it is what assigns titleView.
        initView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                Styles.TopLayoutStyleable.MateriaLayout);
        String materiaName = ta.getString(0);
        // A missing color attribute yields 0, which is fully transparent text.
        int textColor = ta.getColor(1, 0);
        // The size is read in pixels, defaulting to 20 sp converted, so setTextSize uses
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        float titleTextSize = ta.getDimension(2, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
        ta.recycle();

        titleView.setText(materiaName);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.materia, this);
        titleView = (TextView) findViewById(R.id.text_materia);
    }

    public void setTitle(String materiaName) {
        titleView.setText(materiaName);
    }

}
