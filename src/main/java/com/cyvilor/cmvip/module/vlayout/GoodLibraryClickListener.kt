/*
 * Routes a tap on a goods-library listing button through the click aspect. When the closure runs,
 * it hands the adapter's activity and the bound item to the model's onGoodClick. The static
 * join-point part is built once in the companion, and each click wraps it in its own runtime join
 * point, so handleClick is reached only through GoodLibraryClickClosure.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class GoodLibraryClickListener(
    private val adapter: GoodLibraryAdapter,
    private val item: GoodLibraryItem
) : View.OnClickListener {

    override fun onClick(it: View) {
        // 点击交给切面处理，切面再通过闭包调用 handleClick
        val clickPoint = Factory.makeJP(joinPoint, this, this, it)
        AspectManager.aspectOf().aroundClick(
            GoodLibraryClickClosure(arrayOf(this, it, clickPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Filled by the companion's init. It is declared above init so its null initializer runs
         * first instead of after initJoinPoint.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            var factory =
                Factory("GoodLibraryAdapter.kt", GoodLibraryClickListener::class.java)
            joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.GoodLibraryAdapter\$render\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                45
            )
        }

        fun handleClick(listener: GoodLibraryClickListener, it: View, clickPoint: JoinPoint) {
            listener.adapter.model.onGoodClick(listener.adapter.activity, listener.item)
        }
    }
}
