// Stand-in for hedgehog RatingBar (com.hedgehog.ratingbar): a LinearLayout that draws a row of five
// stars, the first N filled; only the members this app calls.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private float mStar;
    private final float mStarSize;
    private final float mGap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 20 * density;
        mGap = 4 * density;
        mPaint.setStrokeWidth(density);
    }

    /** 点亮的星数 */
    public void setStar(float starCount) {
        mStar = starCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = mStarSize / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + i * (mStarSize + mGap) + r;
            float cy = getPaddingTop() + r;
            mPath.reset();
            // 五角星：外点和内点交替
            for (int k = 0; k < 10; k++) {
                float rad = (k % 2 == 0) ? r : r * 0.45f;
                double a = Math.PI / 5 * k - Math.PI / 2;
                float x = cx + (float) (rad * Math.cos(a));
                float y = cy + (float) (rad * Math.sin(a));
                if (k == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            // Fractions are cut off, so setStar(3.7f) fills three stars, whereas the library's
            // setStar shows a half star for the fractional part.
            boolean filled = i < (int) mStar;
            mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(filled ? Color.parseColor("#E7BA74") : Color.GRAY);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
