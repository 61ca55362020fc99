/*
 * The ViewPager calls transformPage for every attached page on each scroll frame, with position 0
 * for the centred page, -1 for one page left and 1 for one page right.
 */
package com.fennolor.jewelleryphotoeditor.model;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page left of the shown one slides as usual; the page on the right fades and shrinks
 * behind it, so the page that leaves sinks away under the one that comes in.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        // A page a full width or more away is out of view, and alpha 0 keeps it hidden whatever
        // scale it was left at.
        if (position <= -1 || position >= 1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            // Resets what the right-hand branch set, since the same page view passes through both
            // branches as it moves.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // Holds the page in place against the pager's own slide.
            page.setTranslationX(page.getWidth() * -position);
            // Shrinks linearly from 1 at position 0 to MIN_SCALE at 1: at 0.5 the scale is 0.75 +
            // 0.25 × 0.5 = 0.875 and the alpha is 0.5.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
