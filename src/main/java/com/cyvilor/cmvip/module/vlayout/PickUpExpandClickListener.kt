/*
 * Expands a collapsed pickup-order row when its more control is clicked. onClick creates an
 * AspectJ join point and passes an ItemTapWrapper to the aspect's aroundClick; the wrapper holds
 * this listener, the view and the join point. expandItem sets isOpen on the adapter's entry and
 * notifies that row. PickUpListAdapter.render then runs again and lists every good with the hide
 * control showing.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PickUpExpandClickListener(private val adapter: PickUpListAdapter,
                                         private val position: Int
) : View.OnClickListener {

    override fun onClick(it: View) {
        // the click body runs through the aspect's around advice
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(ItemTapWrapper(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("PickUpListAdapter.kt", PickUpExpandClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.vlayout.PickUpListAdapter\$render\$5",
                    "android.view.View", "it", "", "void"
                ), 129
            )
        }

        @JvmStatic
        internal fun expandItem(hotItemListener: PickUpExpandClickListener, view: View, joinPoint: JoinPoint) {
            // position is the one captured when the row was bound, and it must still index the
            // same order in items.
            hotItemListener.adapter.items[hotItemListener.position].isOpen = true
            hotItemListener.adapter.notifyItemChanged(hotItemListener.position)
        }
    }

}
