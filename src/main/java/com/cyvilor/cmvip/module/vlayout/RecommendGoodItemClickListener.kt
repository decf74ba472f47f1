/*
 * Reports a tap on a recommended goods item through the click aspect. onClick builds a join point
 * from the static part made once in the companion and passes the listener, the view and that join
 * point to AspectManager's aroundClick in a closure. The static handleClick reads the item and the
 * adapter's titles from the listener and reports a tag to JumpManager.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class RecommendGoodItemClickListener(
    private val adapter: RecommendGoodsAdapter,
    private val item: GoodListItem
) : View.OnClickListener {
    companion object {
        // static part of the onClick execution join point
        @JvmStatic
        private var pointcut: JoinPoint.StaticPart? = null

        init {
            initPointcut()
        }

        private fun initPointcut() {
            // Made once when the companion initializes; the signature describes a void
            // onClick(View) on the type named below, and every click reuses this static part.
            var factory = Factory("HomeRecommendAdapter.kt", RecommendGoodItemClickListener::class.java)
            pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.HomeRecommendAdapter\$render\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 135
            )
        }

        @JvmStatic
        fun handleClick(listener: RecommendGoodItemClickListener, it: View?, joinPoint: JoinPoint?) {
            JumpManager.getInstance()
                .reportTag(
                    listener.item.type.toInt(),
                    if (listener.item.goodsId.isNotEmpty()) listener.item.goodsId else listener.item.id,
                    listener.item.interface_,
                    listener.adapter.titles?.get() ?: ""
                )
        }
    }

    override fun onClick(view: View?) {
        try {
            // The join point carries this listener as both this and target and the clicked view as
            // its only argument.
            val joinPoint = Factory.makeJP(pointcut, this, this, view)
            // the click aspect decides whether handleClick runs
            AspectManager.aspectOf().aroundClick(
                ModuleClickClosure(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
            )
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }
}
