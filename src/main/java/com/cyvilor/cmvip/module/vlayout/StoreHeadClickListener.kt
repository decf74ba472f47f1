/*
 * Routes a header click at a fixed position through the AspectJ runtime before it reaches the
 * adapter's onItemClickListener. The companion builds one static join point descriptor when the
 * class first loads. Each onClick wraps this listener, the view and a fresh join point in a
 * ClickAspectRunnable and passes it to AspectManager.aroundClick; that closure's run then calls
 * onClickInternal.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class StoreHeadClickListener(private val adapter: LocalAddressHeadAdapter, private val position: Int) : View.OnClickListener {

    companion object {
        private lateinit var joinPoint: JoinPoint.StaticPart

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("StoreListHeadAdapter.kt", StoreHeadClickListener::class.java)
            val methodSignature = factory.makeMethodSig(
                "11", "onClick",
                "com.cyvilor.cmvip.module.vlayout.StoreListHeadAdapter\$render\$1",
                "android.view.View",
                "it"
                , "", "void"
            )
            joinPoint = factory.makeSJP("method-execution", methodSignature, 43)
        }

        @JvmStatic
        internal fun onClickInternal(monitor: StoreHeadClickListener, view: View, jp: JoinPoint) {
            // If no listener is set, the click does nothing.
            monitor.adapter.onItemClickListener?.invoke(view,monitor.position)
        }
    }

    override fun onClick(view: View?) {
        val jP = Factory.makeJP(joinPoint, this, this, view)
        // hand the click body to the aspect manager, which runs it around the join point
        val aspectManager = AspectManager.aspectOf()
        val aspectOf = ClickAspectRunnable(arrayOf<Any?>(this, view, jP)).linkClosureAndJoinPoint(69648)
        aspectManager.aroundClick(aspectOf)
    }
}
