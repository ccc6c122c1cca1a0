package com.evvatix.lightningsleep.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager inside a scroll view. A scroll view gives no height, so the pager takes the full
 * content height of its current page, and measures again when the page changes.
 */
public class PersonalViewPager extends ViewPager {
    private int mHeight;

    public PersonalViewPager(Context context) {
        super(context);
        init();
    }

    public PersonalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only once the scroll has settled does the current page sit at getScrollX().
                if (state == SCROLL_STATE_IDLE) {
                    requestLayout();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass creates the pages and fixes the width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The current page is laid out at the scroll position. Before the first layout every
            // page is still at 0, so the tallest of them is taken.
            if (((LayoutParams) child.getLayoutParams()).isDecor
                    || child.getLeft() - getPaddingLeft() != getScrollX()) {
                continue;
            }
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Mid-scroll no page sits at the scroll position: the last height is kept until it settles.
        if (height >= 0) {
            mHeight = height;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
