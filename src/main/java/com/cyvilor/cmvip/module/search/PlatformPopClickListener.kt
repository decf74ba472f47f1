package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.cmvip.widget.UIPlatformPopView
import com.cyvilor.libaspect.AspectManager

internal class PlatformPopClickListener(private val popView: UIPlatformPopView) :
    View.OnClickListener {

    companion object {

        private var joinPointFactory: i.a.a.a_2.a_3? = null

        @JvmStatic
        fun togglePlatformPop(listener: PlatformPopClickListener, v: View, joinPoint: i.a.a.a_2) {
            if (!listener.popView.isShowing()) {
                listener.popView.show()
            } else {
                listener.popView.hide()
            }
        }

        /**
         * Join point data is built once, before any click.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = i.a.b.b.b_2("SearchListActivity.kt", PlatformPopClickListener::class.java)
            joinPointFactory = factory
                .a("method-execution",
                    factory.a("11", "onClick", "com.cyvilor.cmvip.module.search.SearchListActivity\$initVariables\$3\$4", "android.view.View", "it", "", "void"),
                    140)
        }
    }

    /**
     * The click goes to AspectManager wrapped in SearchButtonInvocation, which calls
     * togglePlatformPop.
     */
    override fun onClick(v: View) {
        try {
            AspectManager.aspectOf().aroundJoinPoint(
                SearchButtonInvocation(
                    arrayOf(
                        this,
                        v,
                        i.a.b.b.b_2.a(joinPointFactory, this, this, v)
                    )
                )
                    .a(69648)
            )
        } catch (t: Throwable) {
            throw t
        }
    }
}
