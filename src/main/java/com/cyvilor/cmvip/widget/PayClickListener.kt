package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import i.a.a.a_2
import i.a.b.b.b_2

class PayClickListener(private val dialog: PaymentDialog) : View.OnClickListener {

    companion object {
        /**
         * Assigned once in the companion init, before any onClick can read it.
         */
        private var pointcut: a_2.a_3? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = b_2("PaymentDialog.kt", PayClickListener::class.java)
            pointcut = factory.a("method-execution", factory.a("11", "onClick", "com.cyvilor.cmvip.widget.PaymentDialog\$initVariables\$3", "android.view.View", "it", "", "void"), 36)
        }

        fun handleClick(listener: PayClickListener, view: View, joinPoint: a_2) {
            // The callback sees payType before dismissal; with no callback set, the dialog just
            // closes.
            listener.dialog.callback?.invoke(listener.dialog.payType)
            listener.dialog.dismissDialog()
        }
    }

    // The click is routed through the aspect, which decides whether the handler runs
    override fun onClick(view: View) {
        // The join point carries this listener and the clicked view.
        val joinPoint = b_2.a(PayClickListener.pointcut, this, this, view)

        val aspect = AspectManager.aspectOf()
        val args = arrayOf(this, view, joinPoint)
        aspect.aroundClick(PayClickInvocation(args).a(69648))
    }
}
