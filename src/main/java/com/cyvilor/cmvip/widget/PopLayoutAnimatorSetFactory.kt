/*
 * Function object that returns a new, empty AnimatorSet on every call.
 */
package com.cyvilor.cmvip.widget

import android.animation.AnimatorSet

internal object PopLayoutAnimatorSetFactory : () -> AnimatorSet {
    override fun invoke(): AnimatorSet {
        return AnimatorSet()
    }
}
