/*
 * Sends each click through AspectManager's aroundClick, wrapped in a FansClickInvocation whose run
 * calls selectFirstTab. That method binds the selector to the clicked view and moves the
 * activity's viewPager to page 0. The companion builds the static join point once, when the class
 * loads, and every click creates a dynamic join point from it.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class FansClickListener(val activity: FansActivity) : View.OnClickListener {
    companion object {
        // static join point of onClick, used by the click aspect
        private var joinPointInfo: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("FansActivity.kt", FansClickListener::class.java)
            joinPointInfo = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.FansActivity\$initView\$1", "android.view.View", "it", "", "void"),
                89
            )
        }

        fun selectFirstTab(listener: FansClickListener, view: View, joinPoint: JoinPoint) {
            listener.activity.run {
                bindSelector(view)
                viewPager.currentItem = 0
            }
        }

    }

    override fun onClick(view: View) {
        // The array order (listener, view, join point) must match the indexes FansClickInvocation
        // reads back.
        AspectManager.aspectOf().aroundClick(FansClickInvocation(arrayOf(this, view, Factory.makeJP(FansClickListener.joinPointInfo, this, this, view))).linkClosureAndJoinPoint(69648))
    }
}
