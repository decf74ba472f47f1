/*
 * Sends a pop layout's close click through the shared AspectJ aspect before the layout is hidden.
 * onClick builds a join point from a static part made once per class, wraps the listener, view and
 * join point in a PopLayoutClickInvoker, and hands it to aroundClick. When that closure runs,
 * onCloseClick hides the owner.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PopLayoutCloseListener(private val owner: UIPopLayout) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        // This order must match the casts in PopLayoutClickInvoker.run.
        val args = arrayOf<Any>(this, it, joinPoint)
        aspect.aroundClick(PopLayoutClickInvoker(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val clickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("UIPopLayout.kt", PopLayoutCloseListener::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.UIPopLayout\$1", "android.view.View", "it", "", "void"),
                37
            )
        }

        @JvmStatic
        fun onCloseClick(listener: PopLayoutCloseListener, view: View, joinPoint: JoinPoint) {
            listener.owner.hide()
        }
    }
}
