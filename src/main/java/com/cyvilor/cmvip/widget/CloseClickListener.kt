/*
 * Closes the payment dialog when its close image is tapped, with the tap routed through an aspect.
 * The companion init builds one static join point when the class loads. Each onClick wraps itself,
 * the view and a fresh join point into a CloseClickInvocation and passes it to AspectManager's
 * aroundClick. The closure's run then calls handleClick, which does the dismissal.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CloseClickListener(private val dialog: PaymentDialog) : View.OnClickListener {

    companion object {
        private var pointcut: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("PaymentDialog.kt", CloseClickListener::class.java)
            pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.PaymentDialog\$initVariables\$2", "android.view.View", "it", "", "void"), 33)
        }

        fun handleClick(listener: CloseClickListener, view: View, joinPoint: JoinPoint) {
            listener.dialog.dismissDialog()
        }
    }

    // The click is routed through the aspect, which decides whether the handler runs
    override fun onClick(view: View) {
        // pointcut is already set here, because the companion init ran when the class loaded.
        val joinPoint = Factory.makeJP(CloseClickListener.pointcut, this, this, view)

        val aspect = AspectManager.aspectOf()
        // The order must match the casts in CloseClickInvocation.run: listener first, then view,
        // then join point.
        val args = arrayOf(this, view, joinPoint)
        aspect.aroundClick(CloseClickInvocation(args).linkClosureAndJoinPoint(69648))
    }

}
