/*
 * When the hide animation ends, takes the layout out of layout with GONE and clears its showing
 * flag.
 */
package com.cyvilor.cmvip.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class PopLayoutHideAnimatorListener(private val owner: UIPopLayout) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        owner.visibility = View.GONE
        owner.showing = false
    }
}
