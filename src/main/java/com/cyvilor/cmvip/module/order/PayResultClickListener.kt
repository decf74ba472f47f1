/*
 * A single shared click listener that sends the user to the main screen through
 * Navigator.openMain. The click is wrapped in AspectManager's around-click advice via
 * PayResultBackInvocation, so navigation happens only when that advice proceeds.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object PayResultClickListener : View.OnClickListener {
  private var clickJoinPoint: JoinPoint.StaticPart? = null

  private fun initJoinPoint() {
      val factory = Factory("PayResultActivity.kt",PayResultClickListener::class.java)
      clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.PayResultActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 56)
  }


  @JvmStatic
  fun callUtilityAction(listener: PayResultClickListener, it: View, joinPoint: JoinPoint) {
    Navigator.openMain()
  }

  /**
   * This init must stay below the clickJoinPoint declaration. Object members initialise in text
   * order, so placing it above would let the null initializer wipe out the join point.
   */
  init {
      initJoinPoint()
  }


  override fun onClick(it: View) {
      val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
      val aspectManager = AspectManager.aspectOf()
      aspectManager.aroundClick(PayResultBackInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
