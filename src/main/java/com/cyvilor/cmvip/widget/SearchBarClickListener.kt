/*
 * Handles a click on the search bar without doing the work directly. It packs the listener, the
 * clicked view and a runtime join point into a SearchBarClickWrapper and hands that to
 * AspectManager's aroundClick advice. The input is cleared only when that closure runs, because
 * clearInput is the body it calls.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SearchBarClickListener(private val searchBar: UISearchBar) : View.OnClickListener {

    override fun onClick(view: View) {
        // The actual click work runs through the aspect's around advice
        AspectManager.aspectOf()
            .aroundClick(SearchBarClickWrapper((arrayOf<Any?>(this, view, Factory.makeJP(clickJoinPoint, this, this, view))))
                .linkClosureAndJoinPoint(
                    69648
                ))
    }

    companion object {
        /**
         * Built once by the companion's init block and reused for every click's runtime join
         * point.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("UISearchBar.kt", SearchBarClickListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.widget.UISearchBar\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 60
            )
        }

        fun clearInput(
            t: SearchBarClickListener,
            view: View,
            joinPoint: JoinPoint
        ) {
            // Clears the owning search bar's etInput, then drops its focus.
            t.searchBar.etInput.setText("")
            t.searchBar.etInput.clearFocus()
        }
    }


}
