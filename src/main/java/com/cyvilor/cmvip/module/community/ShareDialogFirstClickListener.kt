/*
 * Click listener for CommunityShareDialogFragment that routes each click through
 * AspectManager.aroundClick. The wrapped body, invokeOnClick, dismisses the fragment.
 */
package com.cyvilor.cmvip.module.community

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShareDialogFirstClickListener constructor(private val fragment: CommunityShareDialogFragment): View.OnClickListener {

  companion object {

      private var joinPoint: JoinPoint.StaticPart? = null

      init {
          initJoinPoints()
      }

      private fun initJoinPoints() {
          val factory = Factory("CommunityShareDialogFragment.kt", ShareDialogFirstClickListener::class.java)
          joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.community.CommunityShareDialogFragment\$initVariables\$1", "android.view.View", "it", "", "void"), 114)
      }

      // Original click body, invoked through the aspect.
      fun invokeOnClick(`this`: ShareDialogFirstClickListener, v: View, joinPoint: JoinPoint) {
          `this`.fragment.dismiss()
      }
  }

  override fun onClick(v: View) {
      try {
          // Each click gets its own join point, combining the shared static part with this
          // listener and the clicked view.
          val jp = Factory.makeJP(joinPoint, this, this, v)
          // The closure stores listener, view and join point in that order, and
          // ShareDialogFirstClickAspect.run casts its state by the same indexes, so changing the
          // order breaks the casts. The dismiss happens only if aroundClick runs the closure.
          AspectManager
                  .aspectOf()
                  .aroundClick(ShareDialogFirstClickAspect(
                          this, v, jp)
                          .linkClosureAndJoinPoint(69648))

      } catch (e: Throwable) {

          throw e
      }

  }
}
