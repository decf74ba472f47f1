/*
 * Dismisses the share dialog fragment on a click, routed through AspectManager's around-advice.
 * onClick combines the view with the companion's static join-point part into a JoinPoint. It packs
 * the listener, the view and that JoinPoint into a DismissClickAction closure and passes it to
 * AspectManager. When the closure runs, it calls dismissFragment, which dismisses the fragment
 * this listener was built with.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class DismissClickListener (private val fragment: ShareWeChatMomentOrQQSpaceDialogFragment) : View.OnClickListener {

  override fun onClick(it: View) {
    val jp = Factory.makeJP(joinPoint, this, this, it)
    AspectManager.getInstance().aroundClosure(DismissClickAction(arrayOf<Any?>(this, it, jp)).linkClosureAndJoinPoint(69648))
  }

  companion object {

    fun dismissFragment(listener: DismissClickListener,
                        it: View,
                        jp: JoinPoint) {
      listener.fragment.dismiss()
    }

    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("ShareWeChatMomentOrQQSpaceDialogFragment.kt", DismissClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.ShareWeChatMomentOrQQSpaceDialogFragment\$initVariables\$3",
        "android.view.View", "it", "", "void"), 44)
    }
  }
}
