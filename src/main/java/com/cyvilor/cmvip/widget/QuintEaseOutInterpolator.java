/*
 * Quintic ease-out curve (t - 1)^5 + 1: 0 maps to 0 and 1 maps to 1, fast at first, slow at the
 * end.
 */
package com.cyvilor.cmvip.widget;

import android.view.animation.Interpolator;

final class QuintEaseOutInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        input -= 1.0f;
        return input * input * input * input * input + 1;
    }
}
