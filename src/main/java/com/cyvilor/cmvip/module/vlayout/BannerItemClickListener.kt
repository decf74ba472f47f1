/*
 * Handles a tap on one banner page. The tap is routed through the click aspect, and when the
 * closure calls back, the page's banner item is opened. The static join-point part is built once,
 * when the class is initialized, and reused for every click. Each click wraps it in its own
 * runtime join point from Factory.makeJP, so handleClick is reached only through
 * BannerItemClickClosure and never called directly here.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.BannerItem
import com.cyvilor.cmvip.utilities.Navigator
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

internal class BannerItemClickListener(
    private val itemAdapter: BaseHomeBannerAdapter.BannerPageAdapter,
    private val bannerItem: BannerItem
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 点击交给切面处理，切面再通过闭包调用 handleClick
        val clickPoint = Factory.makeJP(joinPoint, this, this, it)
        AspectManager.aspectOf().aroundClick(
            BannerItemClickClosure(arrayOf(this, it, clickPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Declared above the companion's init so that its null initializer runs first and does not
         * overwrite what initJoinPoint stores.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            var factory =
                Factory("BannerAdapter.kt", BannerItemClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.BannerAdapter\$BannerItemAdapter\$render\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"), 154)
        }

        fun handleClick(listener: BannerItemClickListener, it: View, clickPoint: JoinPoint) {
            // Navigation happens only while the page adapter's loopEnabled is true. With it false,
            // the tap does nothing.
            if (listener.itemAdapter.loopEnabled) {
                Navigator.openBanner(listener.bannerItem)
            }
        }

    }


}
