package com.evvatix.lightningsleep.view.card;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card effect: the centred page is full size, its neighbours shrink and fade with distance.
 */
public class CardTransformer1 implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - offset * (1f - MIN_SCALE);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - offset * (1f - MIN_ALPHA));
    }
}
