package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.libaspect.AspectManager
import i.a.a.a_2
import i.a.b.b.b_2
import io.github.evnevan.android.utilities.g_2

class ConfirmClickListener(private val dialog: PropertyDialog) : View.OnClickListener {

    companion object {
        /**
         * Assigned once in the companion init, before any onClick can read it.
         */
        private var pointcut: a_2.a_3? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = b_2("PropertyDialog.kt", ConfirmClickListener::class.java)
            pointcut = factory.a("method-execution", factory.a("11", "onClick", "com.cyvilor.cmvip.widget.PropertyDialog\$initVariables\$2", "android.view.View", "it", "", "void"), 78)
        }

        fun handleConfirm(listener: ConfirmClickListener, view: View, joinPoint: a_2) {
            // The callback receives the matched sku and the trimmed count text as a String.
            // Without a complete selection, the dialog stays open and the prompt goes to g_2.b.
            if (listener.dialog.findSelectedSku() != null) {
                listener.dialog.dismissDialog()
                listener.dialog.skuCallback?.invoke(listener.dialog.findSelectedSku(), listener.dialog.countText.text.toString().trim())
            } else {
                g_2.b("请选择商品规格")
            }
        }
    }

    // The click is routed through the aspect, which decides whether the handler runs
    override fun onClick(view: View) {
        // The join point carries this listener and the clicked view.
        val joinPoint = b_2.a(ConfirmClickListener.pointcut, this, this, view)

        val aspect = AspectManager.aspectOf()
        val args = arrayOf(this, view, joinPoint)
        aspect.aroundClick(ConfirmClickInvocation(args).a(69648))
    }
}
