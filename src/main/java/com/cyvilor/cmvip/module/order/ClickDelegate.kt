/*
 * Click listener whose body opens the VIP rights page through Navigator. The body runs through the
 * aspect's around advice. The static join point is built once when the object initialises. Each
 * click makes a join point from it and the view, wraps this object, the view and the join point in
 * an OpenClickInvoker, and passes that to AspectManager.aroundClick.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal object ClickDelegate : View.OnClickListener {

    private var onClickJoinPoint: JoinPoint.StaticPart? = null

    init {
        initJoinPoint()
    }

    private fun initJoinPoint() {
        val fac = Factory(
                "ConfirmOrderActivity.kt",
                ClickDelegate::class.java
        )
        onClickJoinPoint = fac.makeSJP("method-execution", fac.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.ConfirmOrderActivity\$initVariables\$3", "android.view.View", "it", "", "void"), 104)
    }

    // The click body runs through the aspect's around advice.
    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view)
        AspectManager.aspectOf().aroundClick(OpenClickInvoker(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    @JvmName("onClickBody")
    fun onClickBody(clickDelegate: ClickDelegate, view: View?, joinPoint: JoinPoint?) {
        Navigator.openVipRights()
    }
}
