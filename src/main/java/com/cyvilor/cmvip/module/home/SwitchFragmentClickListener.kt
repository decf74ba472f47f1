/*
 * Click listener whose onClick wraps itself, the view and a join point in a
 * SwitchFragmentInvocation and hands that closure to AspectManager.aspectOf().aroundClick. When
 * the closure runs, switchToMainTab calls switchFragment(1) on the owner fragment's activity. The
 * join point's static part is built once in the companion initializer from a method signature and
 * kept in staticPart for all later clicks.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SwitchFragmentClickListener(val owner: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The click runs through the around advice of the click aspect
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectManager.aspectOf().aroundClick(
            SwitchFragmentInvocation(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        /**
         * Requires the owner fragment to be attached to a MainActivity; otherwise the cast of its
         * activity throws.
         */
        @JvmStatic
        internal fun switchToMainTab(listener: SwitchFragmentClickListener, view: View?, jp: JoinPoint) {
            (listener.owner.activity as MainActivity).switchFragment(1)
        }

        private fun initJoinPoints() {
            val factory = Factory(
                "HomeContainerFragment.kt",
                SwitchFragmentClickListener::class.java
            )
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.home.HomeContainerFragment\$initOnClickListener\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 153
            )
        }
    }
}
