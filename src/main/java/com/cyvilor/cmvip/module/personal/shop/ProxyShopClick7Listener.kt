/*
 * Click listener whose body opens the shop history order screen. The static part is prepared once
 * in init. Each onClick builds a join point from it, packs the listener, view and join point into
 * a FooterClickWrapper, and passes the linked join point to AspectManager's aroundOnClick.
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
internal object ProxyShopClick7Listener : View.OnClickListener {

    /**
     * Set once when the object is first accessed, so it is ready before any onClick.
     */
    private var clickPointcut: JoinPoint.StaticPart? = null

    init {
        initPointcuts()
    }

    private fun initPointcuts() {
        val factory = Factory("ProxyShopActivity.kt", ProxyShopClick7Listener::class.java)
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.shop.ProxyShopActivity\$initView\$7",
                        "android.view.View", "it", "", "void"), 142)
    }

    override fun onClick(it: View) {
        // Join point for this click: this object as both this and target, and the clicked view as
        // its argument.
        val clickJp = Factory.makeJP(clickPointcut, this, this, it)
        AspectManager.aspectOf().aroundOnClick(FooterClickWrapper(arrayOf(this, it, clickJp)).linkClosureAndJoinPoint(69648))
    }

    @JvmName("onClickBody")
    fun onClickBody(listener: ProxyShopClick7Listener, it: View, jp: JoinPoint) {
        Navigator.openShopHistoryOrder()
    }
}
