/*
 * Routes a tap on a point-of-interest row through the click aspect. When the closure runs, it
 * calls the adapter's onItemClick with the view and the position recorded when the row was bound.
 * The join point's static part is built once in the companion, and each click wraps it in a fresh
 * runtime join point.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PoiClickListener(private val adapter: MapPoiAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(it: View) {
        // 点击交给切面处理，切面再通过闭包调用 handleClick
        val clickPoint = Factory.makeJP(joinPoint, this, this, it)
        AspectManager.aspectOf().aroundClick(
            PoiClickClosure(arrayOf(this, it, clickPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Declared above the companion's init so the null initializer does not run after
         * initJoinPoint and erase its value.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            var factory = Factory("MapPoiAdapter.kt", PoiClickListener::class.java)
            joinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.MapPoiAdapter\$render\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                34
            )
        }

        fun handleClick(listener: PoiClickListener, it: View, clickPoint: JoinPoint) {
            // When onItemClick is null the call is skipped and the tap does nothing.
            listener.adapter.onItemClick?.invoke(it, listener.position)
        }
    }
}
