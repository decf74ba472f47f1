/*
 * Dismisses the owning MapDialog when its cancel view is clicked. onClick wraps itself, the view
 * and a join point in a MapDialogDismissClosure and hands it to the aspect's aroundClick. The
 * dismissal happens in onCancelClick, which that closure's run calls.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CancelClickListener(private val mapDialog: MapDialog) : View.OnClickListener {
    companion object {

        /**
         * Built once in the companion init, before any onClick can read it.
         */
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        @JvmStatic
        private fun initJoinPoint() {
            val factory = Factory("MapDialog.kt", CancelClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.MapDialog\$initVariables\$1", "android.view.View", "it", "", "void"), 31)
        }

        @JvmStatic
        fun onCancelClick(listener: CancelClickListener, view: View?, joinPoint: JoinPoint) {
            listener.mapDialog.dismiss()
        }

    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        // MapDialogDismissClosure reads these by index, so the order listener, view, join point
        // must stay.
        args[1] = view
        args[2] = joinPoint
        AspectManager.aspectOf().aroundClick(MapDialogDismissClosure(args).linkClosureAndJoinPoint(69648))
    }

}
