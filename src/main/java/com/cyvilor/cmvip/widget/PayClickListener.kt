/*
 * Handles the payment dialog's pay button: the dialog's callback receives the chosen payType, and
 * then the dialog closes. onClick builds a join point from the static part made once in the
 * companion init. AspectManager's aroundClick then decides whether PayClickInvocation runs
 * handleClick.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PayClickListener(private val dialog: PaymentDialog) : View.OnClickListener {

    companion object {
        private var pointcut: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("PaymentDialog.kt", PayClickListener::class.java)
            pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.PaymentDialog\$initVariables\$3", "android.view.View", "it", "", "void"), 36)
        }

        fun handleClick(listener: PayClickListener, view: View, joinPoint: JoinPoint) {
            // The callback runs before the dismissal, so it sees the payType last written by
            // PaymentRadioListener. When callback is null, only the dismissal happens.
            listener.dialog.callback?.invoke(listener.dialog.payType)
            listener.dialog.dismissDialog()
        }
    }

    // The click is routed through the aspect, which decides whether the handler runs
    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(PayClickListener.pointcut, this, this, view)

        val aspect = AspectManager.aspectOf()
        val args = arrayOf(this, view, joinPoint)
        aspect.aroundClick(PayClickInvocation(args).linkClosureAndJoinPoint(69648))
    }
}
