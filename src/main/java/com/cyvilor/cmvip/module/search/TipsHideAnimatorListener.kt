/*
 * Once the hide animation ends, removes the tips view from layout and marks it not showing, so
 * back presses no longer target it.
 */
package com.cyvilor.cmvip.module.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class TipsHideAnimatorListener internal constructor(private val tipsView: SearchTipsView) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator?) {
    tipsView.visibility = View.GONE
    tipsView.setShowing(false)
  }
}
