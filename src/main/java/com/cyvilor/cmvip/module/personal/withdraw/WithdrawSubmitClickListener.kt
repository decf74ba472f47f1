/*
 * Handles taps on the withdraw submit button through AspectManager's around-click advice. onClick
 * wraps the listener, view and join point in WithdrawSubmitInvocation, and when the advice
 * proceeds it calls submitWithdraw. That method sends withdrawValue as a string to
 * personalService.applyCash and applies the activity's lifecycle and scheduler transformer. It
 * then subscribes WithdrawSubmitObserver, which gets this listener so it can reach the activity.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class WithdrawSubmitClickListener(val activity: VIPWithdrawActivity) : View.OnClickListener {

  override fun onClick(it: View?) {
    // The click body runs through the aspect's around advice
    val joinPoint = Factory.makeJP(pointcut, this, this, it)
    AspectManager.aspectOf().aroundClick(
        WithdrawSubmitInvocation(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Built once when the companion object loads, and shared by the join point of every click.
     */
    private val pointcut: JoinPoint.StaticPart = initPointcut()

    private fun initPointcut(): JoinPoint.StaticPart {
      val factory = Factory("VIPWithdrawActivity.kt", WithdrawSubmitClickListener::class.java)
      return factory.makeSJP("method-execution",
          factory.makeMethodSig("11", "onClick",
              "com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawActivity\$subscribeOnUI\$8", "android.view.View", "it", "", "void"),
          128)
    }

    fun submitWithdraw(listener: WithdrawSubmitClickListener, view: View?, joinPoint: JoinPoint) {
      listener.activity.personalService.applyCash(listener.activity.withdrawValue.get().toString())
          .compose(listener.activity.observableBindLifecycleWithSwitchSchedule())
          .subscribe(WithdrawSubmitObserver(listener))
    }
  }
}
