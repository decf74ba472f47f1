/*
 * Sends the return-home broadcast when clicked, passing the click through the AspectManager click
 * aspect first. onClick wraps listener, view and a fresh JoinPoint in a
 * CollectionReturnHomeJoinPoint closure, whose run calls returnHome. CollectionFinishConsumer then
 * finishes the activity when that action arrives.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

class CollectionReturnHomeClickListener(
    private val activity: CollectionActivity
) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundClick(CollectionReturnHomeJoinPoint(arrayOf<Any>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun returnHome(listener: CollectionReturnHomeClickListener, view: View, joinPoint: JoinPoint) {
            run {
                // A new LifecycleBroadcast is built from the activity on each click.
                LifecycleBroadcast(listener.activity).sendBroadcast("action_return_home_first")
            }
        }

        @JvmStatic
        private fun initStaticPart() {
            val factory = Factory("CollectionActivity.kt", CollectionReturnHomeClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.personal.CollectionActivity\$initView\$2",
                    "android.view.View", "\$noName_0", "", "void"
                ),
                141
            )
        }

        /**
         * clickStaticPart is lateinit and has no initializer, so running this init before its
         * declaration still leaves the value set when onClick reads it.
         */
        init {
            initStaticPart()
        }

        // AspectJ Fields
        private lateinit var clickStaticPart: JoinPoint.StaticPart
    }
}
