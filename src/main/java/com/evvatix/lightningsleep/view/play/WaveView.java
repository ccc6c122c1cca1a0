/*
 * Draws rings that expand from the view's centre and fade out. start() runs mCreateCircle, which
 * records the current time in mCircles, invalidates the view and reposts itself every SPEED ms
 * while mIsRunning holds. onDraw turns each recorded time into a fraction of mDuration, drops
 * circles that have reached 1 and redraws every 16 ms while any remain, so the list empties on its
 * own after stop().
 */
package com.evvatix.lightningsleep.view.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles that grow from the centre and fade out, a new one every second while started. Each
 * circle lives for the set duration. After stop() the circles already drawn finish fading.
 */
public class WaveView extends View {
    /**
     * Gap between new circles; with the default 2000 ms duration, about two circles are on screen
     * at a time.
     */
    private static final long SPEED = 1000;

    private long mDuration = 2000;
    private Interpolator mInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.WHITE;
    /**
     * Start time of each circle still on screen.
     */
    private final List<Long> mCircles = new ArrayList<>();
    private boolean mIsRunning;

    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                mCircles.add(System.currentTimeMillis());
                invalidate();
                postDelayed(this, SPEED);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    /**
     * Takes an ARGB colour or a colour resource id (ids start with 0x7f).
     */
    public void setColor(int color) {
        if ((color >>> 24) == 0x7f) {
            color = ContextCompat.getColor(getContext(), color);
        }
        mColor = color;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            // The first circle is made at once on the caller's thread, and later ones arrive
            // through the view's message queue via postDelayed.
            mCreateCircle.run();
        }
    }

    public void stop() {
        mIsRunning = false;
        removeCallbacks(mCreateCircle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles end at half the smaller side; for example, a 300 by 200 view gives a final
        // radius of 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = mCircles.iterator();
        while (iterator.hasNext()) {
            // With the 2000 ms default and a linear interpolator, a circle 500 ms old has fraction
            // 0.25, so its radius is a quarter of maxRadius and an alpha of 255 becomes 191.
            float fraction = (now - iterator.next()) / (float) mDuration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float value = mInterpolator.getInterpolation(fraction);
            // setColor also replaces the paint's alpha, so it has to come before setAlpha on every
            // circle.
            mPaint.setColor(mColor);
            mPaint.setAlpha((int) ((mColor >>> 24) * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, mPaint);
        }
        if (!mCircles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
