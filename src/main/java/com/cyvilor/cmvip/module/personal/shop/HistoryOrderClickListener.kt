/*
 * Routes a view click through ClickAspect before acting. onClick builds a join point from a static
 * signature and wraps it, the listener and the view in a ClickAspectInvoker closure, then hands
 * them to the aspect's aroundClick. When the closure runs, it calls handleClick, which shows the
 * activity's pvTime.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import com.cyvilor.libaspect.ClickAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class HistoryOrderClickListener(private val activity: ShopHistoryOrderActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        // the click runs through the aspect, which proceeds into handleClick
        val joinPoint = Factory.makeJP(methodSignature, this, this, it)
        // The array order (this, view, joinPoint) must match the indexes ClickAspectInvoker reads
        // back from its state.
        ClickAspect.aspectOf().aroundClick(ClickAspectInvoker(arrayOf(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set once by the companion's init, before any onClick can pass it to makeJP.
         */
        private lateinit var methodSignature: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = Factory("ShopHistoryOrderActivity.kt",
                    HistoryOrderClickListener::class.java)
            // The signature names onClick on a lambda class of ShopHistoryOrderActivity rather
            // than this listener class.
            methodSignature = factory.makeSJP("method-execution", factory.makeMethodSig("11",
                    "onClick", "com.cyvilor.cmvip.module.personal.shop.ShopHistoryOrderActivity\$initVariables\$3",
                    "android.view.View", "it", "", "void"), 78)
        }

        /**
         * The proxy argument lets the companion reach the listener's private activity field; the
         * view and join point go unused.
         */
        fun handleClick(proxy: HistoryOrderClickListener, it: View, joinPoint: JoinPoint) {
            proxy.activity.pvTime.show()
        }
    }

}
