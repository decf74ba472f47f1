/*
 * Click listener for the share dialog's second button. Every click passes through
 * AspectManager.aroundClick, and the wrapped body, invokeOnClick, dismisses the fragment.
 */
package com.cyvilor.cmvip.module.community

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ShareDialogSecondClickListener  constructor(private val fragment: CommunityShareDialogFragment): View.OnClickListener {

  companion object {

      /**
       * Built once in the companion init and shared by all instances and clicks.
       */
      private var joinPoint: JoinPoint.StaticPart? = null

      init {
          initJoinPoints()
      }

      private fun initJoinPoints() {
          val factory = Factory("CommunityShareDialogFragment.kt", ShareDialogSecondClickListener::class.java)
          joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.community.CommunityShareDialogFragment\$initVariables\$2", "android.view.View", "it", "", "void"), 125)
      }

      // Original click body, invoked through the aspect.
      fun invokeOnClick(`this`: ShareDialogSecondClickListener, v: View, joinPoint: JoinPoint) {
          `this`.fragment.dismiss()
      }

  }

  override fun onClick(v: View) {
      try {
          // Combines the static part with this listener as both this and target, and with the
          // clicked view as the argument.
          val jp = Factory.makeJP(joinPoint, this, this, v)
          // ShareDialogSecondClickAspect.run reads its state as listener, view and join point by
          // index, so the constructor arguments must keep this order. The dismiss runs only when
          // aroundClick runs the closure.
          AspectManager
                  .aspectOf()
                  .aroundClick(ShareDialogSecondClickAspect(
                          this, v, jp)
                          .linkClosureAndJoinPoint(69648))

      } catch (e: Throwable) {

          throw e
      }

  }
}
