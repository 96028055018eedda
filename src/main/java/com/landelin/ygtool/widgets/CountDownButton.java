/*
 * Button that counts down once started. startCountDown disables it and schedules a
 * CountDownTimerTask every 1000 ms, starting at once. tick decrements count and reports onTick; at
 * zero or below it re-enables the button, restores the initial count, reports onFinish and cancels
 * the timer. setshowText must be called first, because tick calls the text listener without a null
 * check.
 */
package com.landelin.ygtool.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.landelin.ygtool.Styles;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时按钮
 */
public class CountDownButton extends Button {

    private Timer timer;
    private TimerTask timerTask;
    private CountDownTextListener textListener;
    Runnable postRunnable = new CountDownTickRunnable(this);

    private int initialCount;
    CountDownClickListener clickListener;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    //当前倒计时数
    private int count;
    Button button;

    public CountDownButton(Context context) {
        super(context);
        button = this;
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = this;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styles.TopLayoutStyleable.CountDownButton);
        // The start value is the first attribute of the CountDownButton styleable and defaults to
        // 0; only this constructor reads it and installs the click handler.
        initialCount = typedArray.getInt(0, 0);
        count = initialCount;
        typedArray.recycle();

        this.setOnClickListener(new com.landelin.ygtool.widgets.CountDownClickListener(this));
    }

    public interface CountDownClickListener {
        void onCountDownClick();
    }

    public void setClickEvent(CountDownClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * With an initial count of 60, the sixtieth tick brings count to 0, so onTick sees 0 before
     * onFinish, and count then returns to 60.
     */
    final void tick() {
        count--;
        textListener.onTick();
        if (count <= 0) {
            button.setEnabled(true);
            count = initialCount;
            textListener.onFinish();
            stopCountDown();
        }
    }

    public void setshowText(CountDownTextListener listener) {
        this.textListener = listener;
    }

    public void startCountDown() {
        // A countdown starts only while count equals its initial value, that is, when none is
        // running; a call mid-count is ignored.
        if (count == initialCount) {
            timer = new Timer();
            timerTask = new CountDownTimerTask(this);
            timer.schedule(timerTask, 0, 1000);
            button.setEnabled(false);
        }
    }

    public void stopCountDown() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }

    public interface CountDownTextListener {
        void onTick();

        void onFinish();
    }

}
