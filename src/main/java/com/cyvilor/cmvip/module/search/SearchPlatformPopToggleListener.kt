/*
 * Routes clicks on the platform control through the click aspect and toggles the platform popup.
 * onClick builds a join point from the companion's static part, wraps listener, view and join
 * point in a SearchPlatformClickInvoker, and passes it to aroundOnClick. The body in
 * onClick_aroundBody0 decides between show and hide.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SearchPlatformPopToggleListener(private val activity: SearchActivity) :
    View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundOnClick(SearchPlatformClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            // Prepared once, when the companion initializes, and reused by every click.
            val factory = Factory("SearchActivity.kt", SearchPlatformPopToggleListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.cyvilor.cmvip.module.search.SearchActivity\$initSearchBar\$3",
                    "android.view.View", "it", "", "void"
                ),
                188
            )
        }

        // Click body, run by the click aspect through the closure
        @JvmStatic
        fun onClick_aroundBody0(listener: SearchPlatformPopToggleListener, view: View, joinPoint: JoinPoint) {
            // The popup's state is checked on each click: a hidden popup is shown and a showing
            // one is hidden, so two clicks return it to where it began.
            if (!listener.activity.searchPlatformPopView.isShowing()) {
                listener.activity.searchPlatformPopView.show()
            } else {
                listener.activity.searchPlatformPopView.hide()
            }
        }
    }
}
