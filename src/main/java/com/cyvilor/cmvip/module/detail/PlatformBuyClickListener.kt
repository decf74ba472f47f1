/*
 * Routes a buy click through the click aspect: onClick wraps the listener, the view and a fresh
 * join point in a DispatchClickCall closure and hands it to aroundViewClick. handlePlatformBuy
 * holds the body and calls the activity's handler for the model's platform code.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PlatformBuyClickListener(private val activity: GoodDetailActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        // The aspect decides whether the click body runs
        AspectManager.aspectOf().aroundViewClick(
            DispatchClickCall(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        // Join point metadata handed to the click aspect
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once at class load, so staticPart is set before any onClick reads it.
         */
        init {
            val factory = Factory("GoodDetailActivity.kt", PlatformBuyClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.detail.GoodDetailActivity\$subscribeOnUI\$4",
                    "android.view.View", "it", "", "void"
                ),
                174
            )
        }

        @JvmStatic
        fun handlePlatformBuy(listener: PlatformBuyClickListener, it: View, joinPoint: JoinPoint) {
            // Only codes 2, 4 and 8 are handled, and any other value throws
            // IllegalArgumentException, so a new platform needs a branch here.
            when (listener.activity.model.platform) {
                2 -> listener.activity.TaoBaoOnClickListener(it, listener.activity.model)
                4 -> listener.activity.PinDuoDuoOnClickListener(it, listener.activity.model)
                8 -> listener.activity.JinDongOnClickListener(it, listener.activity.model)
                else -> throw IllegalArgumentException("not support this platform")
            }
        }
    }
}
