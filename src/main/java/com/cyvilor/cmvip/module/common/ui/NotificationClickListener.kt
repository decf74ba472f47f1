/*
 * Handles clicks for NotificationDialogFragment by routing them through AspectManager's
 * around-click advice. onClick builds a join point from a static signature created once at class
 * load. It packs itself, the view and that join point into a NotificationClickInvocation and
 * passes it to the advice. When that closure runs, it calls handleClick, which confirms and then
 * dismisses the fragment.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class NotificationClickListener(private val fragment: NotificationDialogFragment) : View.OnClickListener {
  companion object {
    private val signature: JoinPoint.StaticPart
    private fun createSignature(): JoinPoint.StaticPart {
      val jpFactory = Factory("NotificationDialogFragment.kt", NotificationClickListener::class.java)

      return jpFactory
              .makeSJP("method-execution",
                      jpFactory.makeMethodSig(
                              "11", "onClick", "com.cyvilor.cmvip.module.common.ui.NotificationDialogFragment\$initVariables\$1", "android.view.View", "it", "", "void"
                      ), 39
              )
    }

    init {
      signature = createSignature()
    }

    /**
     * Reached through the closure's state array rather than directly from onClick; onConfirm runs
     * before dismiss.
     */
    fun handleClick(listener: NotificationClickListener, view: View, joinPoint: JoinPoint) {
      listener.fragment.onConfirm()
      listener.fragment.dismiss()
    }
  }

  override fun onClick(view: View) {
    val joinPoint = Factory.makeJP(signature, this, this, view)
    // The click body runs through the aspect's around advice.
    AspectManager.aspectOf().aroundClick(NotificationClickInvocation(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
