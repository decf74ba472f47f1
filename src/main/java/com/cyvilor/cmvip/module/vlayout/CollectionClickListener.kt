/*
 * Sends a click on a collection item to the item click listener held by CollectionAdapter, passing
 * through an aspect first. onClick builds a join point from the shared static part and wraps the
 * listener, view and join point in a ClickInvoker closure for aroundClick. dispatchClick is the
 * click body.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CollectionClickListener(
    private val adapter: CollectionAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        val aspectManager = AspectManager.aspectOf()
        // The order of this array (listener, then view, then join point) matches the parameter
        // order of dispatchClick.
        val args = arrayOf<Any?>(this, view, joinPoint)
        // the aspect decides whether the click body runs
        aspectManager.aroundClick(ClickInvoker(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            // This runs once, when the class is initialized, so staticPart is set before any
            // onClick passes it to makeJP.
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("CollectionAdapter.kt", CollectionClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.CollectionAdapter\$render\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                64
            )
        }

        @JvmStatic
        internal fun dispatchClick(collectionClickListener: CollectionClickListener, view: View, joinPoint: JoinPoint) {
            // With a null listener the click does nothing. Otherwise the listener gets the view
            // and the position that was fixed when this object was built.
            val itemClickListener = collectionClickListener.adapter.getItemClickListener()
            if (itemClickListener != null) {
                itemClickListener(view, collectionClickListener.position)
            }
        }
    }
}
