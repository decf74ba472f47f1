/*
 * Opens the details screen for a withdraw record when its row is clicked, with the click passing
 * through an aspect first. onClick creates a join point from the static part built in the
 * companion, packs the listener, view and join point into a WithdrawRecordClickCall, and hands it
 * to aroundClick. That closure then calls dispatchClick.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class WithdrawRecordClickListener(
    private val adapter: WithdrawRecordAdapter2,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        val aspectManager = AspectManager.aspectOf()
        // The index order must match WithdrawRecordClickCall, which casts entry 0 to this
        // listener, entry 1 to View and entry 2 to JoinPoint.
        val args = arrayOf<Any?>(this, view, joinPoint)
        // the aspect decides whether the click body runs
        aspectManager.aroundClick(WithdrawRecordClickCall(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("WithdrawRecordAdapter.kt", WithdrawRecordClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.WithdrawRecordAdapter\$render\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                41
            )
        }

        @JvmStatic
        internal fun dispatchClick(withdrawRecordClickListener: WithdrawRecordClickListener, view: View, joinPoint: JoinPoint) {
            // The record is looked up at click time, so it is whatever the adapter's data holds at
            // the stored position at that moment.
            val item = withdrawRecordClickListener.adapter.data[withdrawRecordClickListener.position]
            Navigator.openWithdrawDetails(item as WithdrawRecordEntity)
        }
    }
}
