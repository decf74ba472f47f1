/*
 * Routes the search screen's back click through the click aspect. onClick builds a join point from
 * the companion's static part, wraps listener, view and join point in a SearchBackClickInvoker,
 * and passes it to aroundOnClick. The click body in onClick_aroundBody0 finishes the
 * SearchActivity.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SearchBackClickListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundOnClick(SearchBackClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            // Prepared once, when the companion initializes, and reused by every click.
            val factory = Factory("SearchActivity.kt", SearchBackClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.cyvilor.cmvip.module.search.SearchActivity\$initVariables\$3",
                    "android.view.View", "it", "", "void"
                ),
                76
            )
        }

        // Click body, run by the click aspect through the closure
        @JvmStatic
        fun onClick_aroundBody0(listener: SearchBackClickListener, view: View, joinPoint: JoinPoint) {
            listener.activity.finish()
        }
    }
}
