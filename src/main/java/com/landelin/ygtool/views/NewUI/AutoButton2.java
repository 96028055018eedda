/*
 * Draws a two-position slide switch from a background bitmap and a knob bitmap, with the 铺面图 label
 * on the left and the 水电图 label on the right. The view sizes itself to the background and draws
 * the knob at knobOffset, painting the label for the current state white. It handles its own
 * touches: a tap flips the state, and a drag moves the knob with the finger and snaps it to the
 * nearer end on release. Ending unchecked at offset 0 calls the SoftFloorListener and ending
 * checked at maxKnobOffset calls the HydropowerListener, each only if set.
 */
package com.landelin.ygtool.views.NewUI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landelin.ygtool.business.R;

public class AutoButton2 extends View implements View.OnTouchListener {

    private Bitmap backgroundBitmap;
    private Bitmap knobBitmap;
    private Paint paint;

    private boolean dragging;
    private boolean checked;

    float touchX;
    float touchDeltaX;
    float touchDownX;

    /**
     * True from ACTION_DOWN until the finger moves 5 px or more; MOVE clears it whenever it sets
     * dragging, so a release sees at most one of the two.
     */
    private boolean clickPending;

    /** Horizontal offset of the knob */
    private int knobOffset = 0;
    /**
     * Travel of the knob, background width minus knob width; e.g. 200 px and 80 px give offsets
     * from 0 to 120.
     */
    private int maxKnobOffset;

    private SoftFloorListener softFloorListener;
    private HydropowerListener hydropowerListener;

    private final String floorPlanLabel = "铺面图";
    private final String waterElectricLabel = "水电图";

    //left label定位
    float leftLabelWidth;
    float leftLabelX;
    float rightLabelWidth;
    float rightLabelX;
    float labelY;

    public void setSoftFloorListener(SoftFloorListener softFloorListener) {
        this.softFloorListener = softFloorListener;
    }

    public void setHydropowerListener(HydropowerListener hydropowerListener) {
        this.hydropowerListener = hydropowerListener;
    }

    public interface SoftFloorListener {
        void onSoftFloorSelected();
    }

    public interface HydropowerListener {
        void onHydropowerSelected();
    }

    public AutoButton2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    /**
     * Constructor that is called when inflating AutoButton2 from XML.
     *
     * @param context Context context in which switch is created
     * @param attrs AttributeSet XML attributes that describe the view
     */
    public AutoButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up resources and internal variables
     */
    private void initResources() {
        final Resources res = getResources();

        backgroundBitmap = BitmapFactory.decodeResource(res,
                                                        R.drawable.bg_switchbutton);
        knobBitmap = BitmapFactory.decodeResource(res,
                                                  R.drawable.btn_switchbutton);
        paint = new Paint();

        maxKnobOffset = backgroundBitmap.getWidth() - knobBitmap.getWidth();

        paint.setTextSize(35);//left label字体大小
        leftLabelWidth = paint.measureText(floorPlanLabel);
        leftLabelX = knobBitmap.getWidth() / 2 - leftLabelWidth / 2;
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Baseline sits at half the knob height plus half the text height (descent minus ascent);
        // with integer division, a 61 px knob and 40 px text give 30 + 20 = 50.
        labelY = knobBitmap.getHeight() / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2;
        rightLabelWidth = paint.measureText(waterElectricLabel);
        // (2*bgW - knobW)/2 equals bgW - knobW/2, the knob's center at the right end; 200 and 80
        // give 160, minus half the label width.
        rightLabelX = (backgroundBitmap.getWidth() * 2 - knobBitmap.getWidth()) / 2 - rightLabelWidth / 2;

        paint.setAntiAlias(true);

        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs, so the view is always exactly the background
        // bitmap's size.
        setMeasuredDimension(backgroundBitmap.getWidth(),
                             backgroundBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(knobBitmap, knobOffset, 0, paint);
        if (checked) {
            paint.setColor(Color.WHITE);
            canvas.drawText(waterElectricLabel, rightLabelX, labelY, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(floorPlanLabel, leftLabelX, labelY, paint);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawText(floorPlanLabel, leftLabelX, labelY, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(waterElectricLabel, rightLabelX, labelY, paint);
        }

    }

    /**
     * Toggles the switch button.
     */
    private void toggleSwitch() {
        // Flips first, then moves the knob fully to the new end and notifies, so a set listener
        // fires on every call, including the forced flip on a drag release.
        checked = !checked;

        if (checked) {
            knobOffset = maxKnobOffset;
            if (hydropowerListener != null)
                hydropowerListener.onHydropowerSelected();
        } else {
            knobOffset = 0;
            if (softFloorListener != null)
                softFloorListener.onSoftFloorSelected();
        }
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickPending = true;
                touchDownX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchDeltaX = touchX - touchDownX;
                // Moves under 5 px from the reference point are ignored without updating it, so
                // slow motion still adds up until it crosses the threshold.
                if (Math.abs(touchDeltaX) < 5f) {
                    break;
                }
                dragging = true;
                clickPending = false;
                moveKnob();
                // Resets the reference so the next delta measures only the motion since this
                // event.
                touchDownX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                if (clickPending) {
                    toggleSwitch();
                }
                if (dragging) {
                    // checked is set to the opposite of the target so toggleSwitch flips it into
                    // place: with a travel of 120, offset 70 ends checked at the right and offset
                    // 60 ends unchecked at the left.
                    if (knobOffset > maxKnobOffset / 2) {
                        checked = false;
                    } else {
                        checked = true;
                    }
                    toggleSwitch();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this listener after DOWN.
        return true;
    }

    /**
     * Swipe the knob according to the user's finger.
     */
    private void moveKnob() {
        // Compound assignment to an int truncates the float sum toward zero; the result is then
        // clamped to 0..maxKnobOffset.
        knobOffset += touchDeltaX;
        if (knobOffset > maxKnobOffset) {
            knobOffset = maxKnobOffset;
        } else if (knobOffset < 0) {
            knobOffset = 0;
        }

        invalidate();
    }

}
