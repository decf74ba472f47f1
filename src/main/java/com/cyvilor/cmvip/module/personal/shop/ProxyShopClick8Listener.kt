/*
 * Click listener that opens the shop about order screen through the aspect rather than directly.
 * init prepares the static part once. Each onClick builds a join point with the clicked view and
 * packs listener, view and join point into a ProxyShopClick7Closure in that order. It then hands
 * the linked join point to aroundOnClick, so onClickBody runs when the closure does.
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
internal object ProxyShopClick8Listener : View.OnClickListener {

    private var clickPointcut: JoinPoint.StaticPart? = null

    init {
        initPointcuts()
    }

    private fun initPointcuts() {
        val factory = Factory("ProxyShopActivity.kt", ProxyShopClick8Listener::class.java)
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.shop.ProxyShopActivity\$initView\$8",
                        "android.view.View", "it", "", "void"), 145)
    }

    override fun onClick(it: View) {
        val clickJp = Factory.makeJP(clickPointcut, this, this, it)
        AspectManager.aspectOf().aroundOnClick(ProxyShopClick7Closure(arrayOf(this, it, clickJp)).linkClosureAndJoinPoint(69648))
    }

    @JvmName("onClickBody")
    fun onClickBody(listener: ProxyShopClick8Listener, it: View, jp: JoinPoint) {
        Navigator.openShopAboutOrder()
    }
}
