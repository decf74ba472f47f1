/*
 * Click listener that also opens the shop about order screen by way of the aspect. The static part
 * is built once in init. Each click makes a join point carrying the view and wraps listener, view
 * and join point, in that order, in a ProxyShopClick8Closure. aroundOnClick gets the linked join
 * point, and onClickBody runs when that closure runs.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * ProxyShopActivity 中经切面织入的点击监听
 */
internal object ProxyShopClick9Listener : View.OnClickListener {

    private var clickPointcut: JoinPoint.StaticPart? = null

    init {
        initPointcuts()
    }

    private fun initPointcuts() {
        val factory = Factory("ProxyShopActivity.kt", ProxyShopClick9Listener::class.java)
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.shop.ProxyShopActivity\$initView\$9",
                        "android.view.View", "it", "", "void"), 148)
    }

    override fun onClick(it: View) {
        val clickJp = Factory.makeJP(clickPointcut, this, this, it)
        AspectManager.aspectOf().aroundOnClick(ProxyShopClick8Closure(arrayOf(this, it, clickJp)).linkClosureAndJoinPoint(69648))
    }

    @JvmName("onClickBody")
    fun onClickBody(listener: ProxyShopClick9Listener, it: View, jp: JoinPoint) {
        Navigator.openShopAboutOrder()
    }
}
