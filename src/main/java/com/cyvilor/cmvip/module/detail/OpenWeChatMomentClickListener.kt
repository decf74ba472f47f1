/*
 * Opens WeChat on a click as one shared object, with AspectManager's around-advice in between.
 * onClick makes a JoinPoint from the static part that init prepares. It puts the object, the
 * clicked view and that JoinPoint into an OpenWeChatMomentClickAction closure for AspectManager.
 * When the closure runs, it calls openWeChatMoment, which calls openWechat on ShareManager's lazy
 * instance.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object OpenWeChatMomentClickListener : View.OnClickListener {

  override fun onClick(it: View) {
    val jp = Factory.makeJP(joinPoint, this, this, it)
    AspectManager.getInstance().aroundClosure(OpenWeChatMomentClickAction(arrayOf<Any?>(this, it, jp)).linkClosureAndJoinPoint(69648))
  }

  fun openWeChatMoment(closure: OpenWeChatMomentClickListener,
                       it: View,
                       jp: JoinPoint) {
    ShareManager.instanceLazy.openWechat()
  }

  private var joinPoint: JoinPoint.StaticPart? = null

  init {
    initJoinPoints()
  }

  private fun initJoinPoints() {
    val factory = Factory("ShareWeChatMomentOrQQSpaceDialogFragment.kt", OpenWeChatMomentClickListener::class.java)
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.ShareWeChatMomentOrQQSpaceDialogFragment\$initVariables\$1",
      "android.view.View", "it", "", "void"), 34)
  }

}
