package com.cyvilor.cmvip.module.personal.captain

import android.view.animation.Interpolator
import kotlin.math.sqrt

internal object CircleEaseInterpolator : Interpolator {

    // Rises to 0.5 along a parabola, then falls back to 0 along a circular arc.
    override fun getInterpolation(input: Float): Float {
        // Examples: 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, and 1 gives 0.
        return if (input <= 0.5)
            (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
        else
            (0.5 - sqrt(((input - 0.5f) * (1.5f - input)).toDouble())).toFloat()
    }
}
