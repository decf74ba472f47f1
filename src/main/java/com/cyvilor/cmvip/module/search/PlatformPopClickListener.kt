/*
 * Toggles the platform pop-up view on click. onClick packs this listener, the view and a new
 * JoinPoint into a SearchButtonInvocation and passes it to AspectManager's aroundJoinPoint; that
 * invocation's run calls togglePlatformPop with the same values. The companion builds the static
 * join point part once, when the class is initialized.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.cmvip.widget.UIPlatformPopView
import com.cyvilor.libaspect.AspectManager

internal class PlatformPopClickListener(private val popView: UIPlatformPopView) :
    View.OnClickListener {

    companion object {

        private var joinPointFactory: org.aspectj.lang.JoinPoint.StaticPart? = null

        @JvmStatic
        fun togglePlatformPop(listener: PlatformPopClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // Shows the pop-up when isShowing() is false and hides it otherwise, so each completed
            // call flips its visibility.
            if (!listener.popView.isShowing()) {
                listener.popView.show()
            } else {
                listener.popView.hide()
            }
        }

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("SearchListActivity.kt", PlatformPopClickListener::class.java)
            joinPointFactory = factory
                .makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.SearchListActivity\$initVariables\$3\$4", "android.view.View", "it", "", "void"),
                    140)
        }
    }

    override fun onClick(v: View) {
        try {
            AspectManager.aspectOf().aroundJoinPoint(
                SearchButtonInvocation(
                    arrayOf(
                        this,
                        v,
                        org.aspectj.runtime.reflect.Factory.makeJP(joinPointFactory, this, this, v)
                    )
                )
                    .linkClosureAndJoinPoint(69648)
            )
        } catch (t: Throwable) {
            throw t
        }
    }
}
