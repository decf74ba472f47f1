/*
 * Handles a title bar back click by calling onBackPressed on the held context when that context is
 * an Activity. Any other context is ignored. onClick wraps itself, the view and a join point in a
 * TitleBarClickClosure for the aspect's aroundClick. The back action happens in onBackClick, which
 * that closure's run calls.
 */
package com.cyvilor.cmvip.widget

import android.app.Activity
import android.content.Context
import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class UITitleBarBackListener(val context:Context) : View.OnClickListener {
    companion object {

        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        @JvmStatic
        private fun initJoinPoint() {
            val factory = Factory("UITitleBar.kt", UITitleBarBackListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.UITitleBar\$1", "android.view.View", "it", "", "void"), 43)
        }

        @JvmStatic
        fun onBackClick(listener: UITitleBarBackListener, view: View?, joinPoint: JoinPoint) {
            val context = listener.context
            if (context is Activity) {
                context.onBackPressed()
            }
        }

    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(staticPart, this,this,view)
        // TitleBarClickClosure reads these by index, so the order listener, view, join point must
        // stay.
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        args[2] = joinPoint
        AspectManager.aspectOf().aroundClick(TitleBarClickClosure(args).linkClosureAndJoinPoint(69648))
    }
}
