/*
 * Routes a tap on a section through the click aspect instead of acting on it directly. Each
 * onClick builds a join point from the shared static part and passes the listener, the view and
 * that join point to AspectManager's aroundClick in a closure. The static handleClick opens the
 * section held by the listener through JumpManager.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class OptimalSectionClickListener(private val section: Section) : View.OnClickListener {

    companion object {
        // static part of the onClick execution join point
        @JvmStatic
        private var pointcut: JoinPoint.StaticPart? = null

        init {
            initPointcut()
        }

        private fun initPointcut() {
            // Built once when the companion initializes, so every onClick reuses the same static
            // part, which describes a void onClick(View) on the type named below.
            var factory = Factory("OptimalAdapter.kt", OptimalSectionClickListener::class.java)
            pointcut = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.OptimalAdapter\$Adapter\$onBindViewHolder\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 152
            )
        }

        @JvmStatic
        fun handleClick(listener: OptimalSectionClickListener, it: View?, joinPoint: JoinPoint?) {
            // Only the section captured at construction decides where the jump goes.
            JumpManager.getInstance().jump(listener.section)
        }
    }

    override fun onClick(view: View?) {
        try {
            // A fresh join point per click, with this listener as both this and target and the
            // clicked view as its one argument.
            val joinPoint = Factory.makeJP(pointcut, this, this, view)
            // the click aspect decides whether handleClick runs
            AspectManager.aspectOf().aroundClick(
                ModuleClickClosureAlt(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
            )
        } catch (undeclared: Throwable) {
            throw undeclared
        }
    }
}
