/*
 * Draws a filled circle with a text label centred in it. Radius, colors, text size and text come
 * from the MeasureToolView styleable attributes. onMeasure sizes the view to the circle's diameter
 * unless the parent fixes or caps it, and onDraw paints the circle and then the text.
 */
package com.landelin.ygtool.views.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.landelin.ygtool.Styles;

public class MeasureToolView extends View {
    private Paint circlePaint;
    private Paint textPaint;
    float radius;
    float textSize;
    private String text;

    public MeasureToolView(Context context) {
        this(context, null);
    }

    public MeasureToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureToolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                Styles.TopLayoutStyleable.MeasureToolView);
        // Attribute indices: 0 is the radius (default 50 dp), 1 the background color (green), 2
        // the text size (18 sp), 3 the text color (white) and 4 the label text.
        radius = array.getDimension(0, dpToPx(50));
        textSize = array.getDimension(2, spToPx(18));
        int backColor = array.getColor(1, Color.GREEN);
        int textColor = array.getColor(3, Color.WHITE);
        text = array.getString(4);
        array.recycle();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(backColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle is centred at (radius, radius), so it touches the left and top edges. With a
        // 100 px radius it fills a 200 px square.
        canvas.drawCircle(radius, radius, radius, circlePaint);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        int textHeight = bounds.height();
        // x moves left by half the text bounds width and the baseline down by half its height, so
        // the label sits near the centre; integer division drops odd halves.
        canvas.drawText(text, radius - textWidth / 2, radius + textHeight / 2,
                textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize((int) (radius * 2), widthMeasureSpec);
        int height = measureSize((int) (radius * 2), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * UNSPECIFIED keeps the wanted size, AT_MOST caps it at the parent's limit, and EXACTLY takes
     * the parent's size. For example, 200 px wanted under AT_MOST 150 gives 150.
     */
    private int measureSize(int size, int measureSpec) {
        int result = size;
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getContext().getResources().getDisplayMetrics());
    }

}
