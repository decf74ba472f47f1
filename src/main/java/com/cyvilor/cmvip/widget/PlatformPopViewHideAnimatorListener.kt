/*
 * When the hide animation ends, takes the popup out of layout with GONE and clears its showing
 * flag.
 */
package com.cyvilor.cmvip.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PlatformPopViewHideAnimatorListener(private val owner: UIPlatformPopView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        owner.visibility = View.GONE
        owner.showing = false
    }
}
