/*
 * Handles the property dialog's buy button. If the current selection matches a sku, it closes the
 * dialog and reports that sku and the entered count; otherwise it passes a message to g_2.b.
 * onClick wraps the click in a ConfirmClickInvocation for AspectManager's aroundClick, and
 * handleConfirm runs only when that closure is run.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import io.github.evnevan.android.utilities.ToastUtils as g_2

class ConfirmClickListener(private val dialog: PropertyDialog) : View.OnClickListener {

    companion object {
        private var pointcut: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("PropertyDialog.kt", ConfirmClickListener::class.java)
            pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.PropertyDialog\$initVariables\$2", "android.view.View", "it", "", "void"), 78)
        }

        fun handleConfirm(listener: ConfirmClickListener, view: View, joinPoint: JoinPoint) {
            if (listener.dialog.findSelectedSku() != null) {
                listener.dialog.dismissDialog()
                // The sku is looked up twice: once for the test above and again after
                // dismissDialog for the callback argument. The count passed along is the trimmed
                // text of countText.
                listener.dialog.skuCallback?.invoke(listener.dialog.findSelectedSku(), listener.dialog.countText.text.toString().trim())
            } else {
                g_2.b("请选择商品规格")
            }
        }
    }

    // The click is routed through the aspect, which decides whether the handler runs
    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(ConfirmClickListener.pointcut, this, this, view)

        val aspect = AspectManager.aspectOf()
        val args = arrayOf(this, view, joinPoint)
        aspect.aroundClick(ConfirmClickInvocation(args).linkClosureAndJoinPoint(69648))
    }
}
