/*
 * Fills the whole view with a vertical gradient between two fixed colours. onSizeChanged builds a
 * new shader for the current height, so the gradient always runs from the top edge to the bottom
 * edge, and onDraw only paints the view's rectangle with it.
 */
package com.evvatix.lightningsleep.view.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A background that fades from purple at the top to dark purple at the bottom.
 */
public class MyColorGradientInView extends View {
    private static final int COLOR_TOP = 0xFF7972E1;
    private static final int COLOR_BOTTOM = 0xFF544F98;

    private final Paint mPaint = new Paint();

    public MyColorGradientInView(Context context) {
        super(context);
    }

    public MyColorGradientInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from y = 0 to y = h, and CLAMP keeps the end colours beyond that
        // range; for a height of 400 the colour at y = 200 lies halfway between the two.
        mPaint.setShader(new LinearGradient(0, 0, 0, h, COLOR_TOP, COLOR_BOTTOM, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
