// Stand-in for zyyoona7 WheelView 1.x: a View showing a list with the selected item in the middle;
// drag or fling changes it, and the chosen item is reported on settling. Only the members this app calls.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    /** 可见行数，选中项在正中 */
    private static final int VISIBLE_ITEMS = 5;

    private List<T> mData = new ArrayList<>();
    private OnItemSelectedListener<T> mListener;
    private int mSelected;
    /** 已滚过的像素，mOffset / 行高 = 当前位置 */
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final GestureDetector mDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mScroller = new OverScroller(context);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mOffset = Math.max(0, Math.min(maxOffset(), mOffset + dy));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                mScroller.fling(0, (int) mOffset, 0, (int) -vy, 0, 0, 0, (int) maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setData(List<T> data) {
        mData = data;
        mSelected = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /** 当前选中项，列表为空时返回 null */
    public T getSelectedItemData() {
        return mData.isEmpty() ? null : mData.get(mSelected);
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2;
    }

    private float maxOffset() {
        return Math.max(0, mData.size() - 1) * itemHeight();
    }

    /** 停在最近的一行；位置变了就通知 */
    private void settle() {
        int pos = Math.max(0, Math.min(mData.size() - 1, Math.round(mOffset / itemHeight())));
        mOffset = pos * itemHeight();
        invalidate();
        if (pos != mSelected) {
            mSelected = pos;
            if (mListener != null) {
                mListener.onItemSelected(this, mData.get(pos), pos);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (T item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int w = (int) (textWidth + mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        int nearest = Math.round(mOffset / itemH);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + i * itemH - mOffset;
            if (y < -itemH || y > getHeight() + itemH) {
                continue;
            }
            mPaint.setFakeBoldText(i == nearest);
            mPaint.setColor(i == nearest ? Color.parseColor("#E7BA74") : Color.GRAY);
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y + baseline, mPaint);
        }
        // 选中行上下两条分隔线
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(0, centerY - itemH / 2, getWidth(), centerY - itemH / 2, mPaint);
        canvas.drawLine(0, centerY + itemH / 2, getWidth(), centerY + itemH / 2, mPaint);
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
