/*
 * Opens QQ on a click as a single shared object, routed through AspectManager's around-advice.
 * onClick builds a JoinPoint from the static part prepared in init. It wraps the object, the view
 * and the JoinPoint in an OpenQQClickAction closure for AspectManager. The closure's run calls
 * openQQ, which asks ShareManager's lazy instance to open QQ.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object OpenQQClickListener : View.OnClickListener {

  override fun onClick(it: View) {
    val jp = Factory.makeJP(joinPoint, this, this, it)
    AspectManager.getInstance().aroundClosure(OpenQQClickAction(arrayOf<Any?>(this, it, jp)).linkClosureAndJoinPoint(69648))
  }

  fun openQQ(closure: OpenQQClickListener,
             it: View,
             jp: JoinPoint) {
    ShareManager.instanceLazy.openQQ()
  }

  private var joinPoint: JoinPoint.StaticPart? = null

  init {
    initJoinPoints()
  }

  private fun initJoinPoints() {
    val factory = Factory("ShareWeChatMomentOrQQSpaceDialogFragment.kt", OpenQQClickListener::class.java)
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.ShareWeChatMomentOrQQSpaceDialogFragment\$initVariables\$2",
      "android.view.View", "it", "", "void"), 40)
  }

}
