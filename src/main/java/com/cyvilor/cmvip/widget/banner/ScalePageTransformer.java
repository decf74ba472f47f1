/*
 * Shrinks pages as they move off center and hides pages more than one page width away.
 */
package com.cyvilor.cmvip.widget.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        float scaleFactor;
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) {
            // 最左边的一边
            view.setAlpha(0);
        } else if (position <= 1) {
            // [-1,1]时
            scaleFactor = Math.max(MIN_SCALE, MAX_SCALE - Math.abs(position));
            // scaleFactor is 1 at center and stops at 0.8 once |position| reaches 0.2. For
            // example, position 0.1 gives 0.9, so a 1000 by 500 page gets horzMargin 50 and
            // vertMargin 25.
            float vertMargin = pageHeight * (MAX_SCALE - scaleFactor) / 2;
            float horzMargin = pageWidth * (MAX_SCALE - scaleFactor) / 2;
            // Pulls a shrunken page toward the center by horzMargin minus half of vertMargin; in
            // the example that is 37.5 px.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // The zero factor makes this 1 in every case, so pages in range stay fully opaque.
            view.setAlpha((scaleFactor - MIN_SCALE) / (MAX_SCALE - MIN_SCALE) * 0 + 1);

        } else {
            //最右边的一边
            view.setAlpha(0);
        }
    }
}
