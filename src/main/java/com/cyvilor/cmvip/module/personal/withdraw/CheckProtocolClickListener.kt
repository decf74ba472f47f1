/*
 * Handles taps on the withdraw screen's protocol checkbox by routing them through AspectManager's
 * around-click advice instead of acting directly. onClick builds a join point from the shared
 * static pointcut and wraps the listener, view and join point in CheckProtocolClickInvocation.
 * When the advice proceeds with that closure, it calls toggleProtocolCheck.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import android.widget.ImageView
import com.cyvilor.cmvip.R
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CheckProtocolClickListener(private val activity: VIPWithdrawActivity) : View.OnClickListener {

  override fun onClick(it: View?) {
    // The click body runs through the aspect's around advice
    val joinPoint = Factory.makeJP(pointcut, this, this, it)
    AspectManager.aspectOf().aroundClick(
        CheckProtocolClickInvocation(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private val pointcut: JoinPoint.StaticPart = initPointcut()

    private fun initPointcut(): JoinPoint.StaticPart {
      val factory = Factory("VIPWithdrawActivity.kt", CheckProtocolClickListener::class.java)
      return factory.makeSJP("method-execution",
          factory.makeMethodSig("11",
              "onClick", "com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawActivity\$subscribeOnUI\$6", "android.view.View", "it", "", "void"),
          100)
    }

    fun toggleProtocolCheck(listener: CheckProtocolClickListener, v: View?, joinPoint: JoinPoint) {
      listener.activity.checkPactrotocol.set(!listener.activity.checkPactrotocol.get())

      // The image reads the flag back after the set, so its selected state always matches the
      // stored value, whatever it was before.
      listener.activity.findViewById<ImageView>(R.id.checkView).isSelected = listener.activity.checkPactrotocol.get()
    }
  }
}
