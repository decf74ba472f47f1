/*
 * Closes the goods-detail activity on a click, but only through AspectManager's around-advice.
 * onClick builds a JoinPoint from the static part that the companion prepares once. It then wraps
 * the listener, the view and that join point in a CloseClickAction closure and hands the closure
 * to AspectManager. The closure's run calls finishActivity, which finishes the activity the
 * listener holds.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CloseClickListener (private val activity: SelfGoodsDetailActivity) : View.OnClickListener {

  override fun onClick(it: View) {
    val jp = Factory.makeJP(joinPoint, this, this, it)
    AspectManager.getInstance().aroundClosure(CloseClickAction(arrayOf<Any?>(this, it, jp)).linkClosureAndJoinPoint(69648))
  }

  companion object {

    fun finishActivity(listener: CloseClickListener,
                       it: View,
                       jp: JoinPoint) {
      listener.activity.finish()
    }

    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("SelfGoodsDetailActivity.kt", CloseClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity\$initVariables\$1",
        "android.view.View", "it", "", "void"), 51)
    }
  }
}
