/*
 * Click listener that answers every click with a fixed toast message. onClick builds a join point
 * from the static part made once in init, then passes a WaitOnClickClosure holding this listener,
 * the view and that join point to AspectManager's aroundClick; the closure's run calls
 * handleWaitClick. As an object, one instance and one static part are shared by every view that
 * uses it.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils

object WaitOnClickListener: View.OnClickListener{
    private var joinPointSignature: JoinPoint.StaticPart? = null

    init {
        makeJoinPoints()
    }

    // Builds the static join point for the woven onClick.
    private fun makeJoinPoints() {
        val factory = Factory("CaptainInfoActivity.kt", WaitOnClickListener::class.java)
        joinPointSignature = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11",
                "onClick",
                "com.cyvilor.cmvip.module.personal.captain.CaptainInfoActivity\$initView\$waitOnClickListener\$1",
                "android.view.View",
                "it",
                "",
                "void"
            ),
            81
        )
    }

    @JvmStatic
    fun handleWaitClick(listener: WaitOnClickListener, view: View, joinPoint: JoinPoint) {
        // The listener, view and join point arguments are not used, so every click gives the same
        // message.
        ToastUtils.show("敬请期待")
    }

    override fun onClick(p0: View?) {
        try {
            val joinPoint = Factory.makeJP(joinPointSignature, this, this, p0)
            // The click body runs through the aspect's around advice.
            AspectManager.aspectOf().aroundClick(
                WaitOnClickClosure(arrayOf<Any?>(this, p0, joinPoint)).linkClosureAndJoinPoint(69648)
            )
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

}
