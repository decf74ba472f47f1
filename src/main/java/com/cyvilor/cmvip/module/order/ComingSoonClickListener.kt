/*
 * Click listener that shows a fixed toast, routed through the aspect's around advice. The static
 * join point is built once in init. Each onClick wraps this object, the view and a fresh join
 * point in a ConfirmPayClickInvocation and passes it to AspectManager.aroundClick. That closure's
 * run calls back into onClickBody, so the toast appears when the advice runs the closure.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import io.github.evnevan.android.utilities.ToastUtils

internal object ComingSoonClickListener : View.OnClickListener {
    private var onClickJoinPoint: JoinPoint.StaticPart? = null

    init {
        initJoinPoint()
    }

    private fun initJoinPoint() {
        val fac = Factory(
                "ConfirmPayActivity.kt",
                ComingSoonClickListener::class.java
        )
        onClickJoinPoint = fac.makeSJP("method-execution", fac.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.ConfirmPayActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 101)
    }

    // The click body runs through the aspect's around advice.
    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view)
        AspectManager.aspectOf().aroundClick(ConfirmPayClickInvocation(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }


    @JvmStatic
    @JvmName("onClickBody")
    fun onClickBody(comingSoonClickListener: ComingSoonClickListener, view: View?, joinPoint: JoinPoint?) {
        ToastUtils.show("敬请期待")
    }
}
