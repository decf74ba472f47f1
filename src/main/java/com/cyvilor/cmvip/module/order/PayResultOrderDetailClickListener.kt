/*
 * Handles the order-detail tap on the pay result screen. onClick packs the listener, the view and
 * a join point, in that order, into a PayResultClickExecutor and hands it to the aspect's
 * aroundClick. The executor unpacks them and calls copyOrderId, which opens the order detail for
 * the stored orderId.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PayResultOrderDetailClickListener(private val orderId: String) : View.OnClickListener {
  // The click body runs through the aspect's around advice.
  override fun onClick(view: View) {
    val clickPoint = Factory.makeJP(joinPoint, this, this, view)
    AspectManager.aspectOf()
        .aroundClick(PayResultClickExecutor(arrayOf<Any?>(this, view, clickPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Built once when the companion initializes, before the first onClick reads it.
     */
    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("PayResultActivity.kt", PayResultOrderDetailClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.PayResultActivity\$initVariables\$2", "android.view.View", "it", "", "void"), 59)
    }

    @JvmStatic
    internal fun copyOrderId(listener: PayResultOrderDetailClickListener, view: View, joinPoint: JoinPoint) {
      Navigator.openOrderDetail(listener.orderId)
    }
  }
}
