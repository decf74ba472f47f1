/*
 * Routes the back button click through QuickClickAspect. The click becomes a join point wrapped in
 * a closure, and the activity finishes only if the advice runs that closure.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import com.cyvilor.libaspect.QuickClickAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PDDTagListBackClickListener(private val fragment: PDDTagListFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Each click makes a new join point from the shared static part, with this listener as
        // both this and target.
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, view)
        QuickClickAspect.aspectOf().onClickAdvice(
            ClickAspectTask(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once when the companion is initialized and reused by every click.
         */
        private val onClickStaticPart: JoinPoint.StaticPart = createStaticPart()

        // 织入点的静态信息，供点击切面使用
        private fun createStaticPart(): JoinPoint.StaticPart {
            val factory = Factory("PDDTagListFragment.kt", PDDTagListBackClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.search.list.PDDTagListFragment\$setupWithHeaderView\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                75
            )
        }

        @Throws(Throwable::class)
        fun finishActivity(listener: PDDTagListBackClickListener, view: View?, joinPoint: JoinPoint) {
            // view and joinPoint go unused; requireActivity throws IllegalStateException when the
            // fragment is detached.
            listener.fragment.requireActivity().finish()
        }
    }
}
