/*
 * Click listener that routes each click through AspectJ around advice before the host activity is
 * finished. The companion builds one static join-point part when the class initializes. onClick
 * wraps this listener, the view and a fresh join point in a FinishActivityInvocation and passes it
 * to AspectManager's aroundOnClick. Only that closure's run reaches finishActivity, so the
 * activity closes only if the advice runs the closure.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FinishActivityClickListener constructor(private val fragment: GoodLibraryFragment) : View.OnClickListener {
    companion object {

        /**
         * Shared by every instance and filled once by initJoinPoints, before any onClick can run.
         */
        private var joinPointSignature: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("GoodLibraryFragment.kt", FinishActivityClickListener::class.java)
            joinPointSignature =
                    factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.list.GoodLibraryFragment\$setupWithHeaderView\$1", "android.view.View", "it", "", "void"), 41)
        }

        @Throws(Throwable::class)
        @JvmStatic
        fun finishActivity(listener: FinishActivityClickListener, view: View, joinPoint: JoinPoint) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the closure runs.
            listener.fragment.requireActivity().finish()
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(joinPointSignature, this, this, view)
        AspectManager.aspectOf()
                .aroundOnClick(
                        FinishActivityInvocation(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
                )
    }
}
