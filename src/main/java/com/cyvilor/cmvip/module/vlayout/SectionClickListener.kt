/*
 * A click listener for a Section that routes the click through an AspectJ around advice. onClick
 * builds a join point from a static part that the companion creates once. It packs the listener,
 * view and join point into a ClickAroundClosure and hands it to the aspect. When the closure runs,
 * trackSectionClick jumps to the listener's section.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SectionClickListener(private val section: Section) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, v)
        val aspect = AspectManager.aspectOf()
        // This order must match the indexes ClickAroundClosure reads: 0 is the listener, 1 the
        // view and 2 the join point.
        val args = arrayOf<Any?>(this, v, joinPoint)
        // the click runs through the aspect's around advice
        aspect.aroundClick(ClickAroundClosure(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        fun trackSectionClick(clicked: SectionClickListener, view: View, joinPoint: JoinPoint) {
            // Only the section is used; the view and join point are ignored.
            JumpManager.getInstance().jump(clicked.section)
        }

        private var clickJoinPoint: JoinPoint.StaticPart? = null

        /**
         * This runs when the companion initializes, so clickJoinPoint is set before any onClick
         * reads it.
         */
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = Factory("CommodityAdapter.kt", SectionClickListener::class.java)
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.CommodityAdapter\$render\$2", "android.view.View", "it", "", "void"), 54)
        }
    }
}
