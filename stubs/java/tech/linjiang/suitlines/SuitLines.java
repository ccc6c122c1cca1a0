// Stand-in for SuitLines (tech.linjiang.suitlines): a View that draws the fed values as one line;
// only the members this app calls.
package tech.linjiang.suitlines;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SuitLines extends View {

    private List<Unit> mLine = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public SuitLines(Context context) {
        this(context, null);
    }

    public SuitLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#E7BA74"));
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** 线宽，单位 dp */
    public void setLineSize(float size) {
        mPaint.setStrokeWidth(size * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** 喂入一条线的数据；null 或空列表不处理。可在任意线程调用 */
    public void feed(List<Unit> line) {
        if (line == null || line.isEmpty()) {
            return;
        }
        mLine = new ArrayList<>(line);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Unit> line = mLine;
        if (line.isEmpty()) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Unit u : line) {
            min = Math.min(min, u.value);
            max = Math.max(max, u.value);
        }
        float sw = mPaint.getStrokeWidth();
        float left = getPaddingLeft() + sw, top = getPaddingTop() + sw;
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * sw;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * sw;
        float span = max > min ? max - min : 1f;
        float step = line.size() > 1 ? w / (line.size() - 1) : 0;
        mPath.reset();
        for (int i = 0; i < line.size(); i++) {
            float x = left + i * step;
            float y = top + h - (line.get(i).value - min) / span * h;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
