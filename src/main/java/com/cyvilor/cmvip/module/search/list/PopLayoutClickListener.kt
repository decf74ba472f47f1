/*
 * Click listener that toggles a UIPopLayout, routing each click through AspectJ around advice. The
 * companion builds one static join-point part at class initialization. onClick packs this
 * listener, the view and a new join point into a PopLayoutClickInvocation and hands it to
 * AspectManager's aroundOnClick. handleClick runs only from that closure's run, so the pop layout
 * changes only if the advice runs the closure.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import com.cyvilor.cmvip.widget.UIPopLayout
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PopLayoutClickListener constructor(private val popLayout: UIPopLayout) : View.OnClickListener {
    companion object {

        /**
         * Created once by initJoinPoints and shared by every instance.
         */
        private var joinPointSignature: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("GoodLibraryFragment.kt", PopLayoutClickListener::class.java)
            joinPointSignature =
                    factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.list.GoodLibraryFragment\$init\$3", "android.view.View", "it", "", "void"), 91)
        }

        @Throws(Throwable::class)
        @JvmStatic
        fun handleClick(listener: PopLayoutClickListener, view: View, joinPoint: JoinPoint) {
            // Each click flips the state: a hidden pop layout is shown and a showing one is
            // hidden.
            if (!listener.popLayout.isShowing()) {
                listener.popLayout.show()
            } else {
                listener.popLayout.hide()
            }
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(joinPointSignature, this, this, view)
        AspectManager.aspectOf()
                .aroundOnClick(
                        PopLayoutClickInvocation(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
                )
    }
}
